/*
 * Vertical LinearLayout that shows the references quoted by a Comment. setReferences clears the
 * view, then adds the view built by CommentRefers.createReferViews from the comment's refer array,
 * starting at index 0.
 */
package com.bravevia.eth.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bravevia.eth.bean.comment.Comment;
import com.bravevia.eth.bean.comment.Refer;

public class CommentReferView extends LinearLayout {
    public CommentReferView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentReferView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CommentReferView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public final void setReferences(Comment item) {
        // Clearing first keeps a repeat call for another comment from stacking the old references.
        removeAllViews();

        Refer[] refers = item.refer;
        if (refers != null && refers.length > 0) {
            View view = CommentRefers.createReferViews(LayoutInflater.from(getContext()), refers, 0);
            // The view is not yet a child, so indexOfChild returns -1, and addView with -1 appends
            // it at the end.
            addView(view, indexOfChild(view));
        }
    }

}

/*
 * Builds the nested quote views shown under a comment and fills text views with comment or quoted
 * text. The two create methods recurse: each call inflates one refer layout, sets its text from
 * the array counted from the end, and inserts the next deeper call's view above that text. The
 * newest reference is therefore outermost and older ones nest inside it. setCommentText turns HTML
 * content into plain text with emoji and link spans. setQuotedText runs the text through RankUtil
 * and EmojiParser, and for the first level frames it with quote icons and scales its size.
 */
package com.bravevia.eth.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.bean.comment.Refer;
import com.bravevia.eth.bean.comment.Reply;
import com.bravevia.eth.ui.emoji.EmojiParser;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.util.text.RankUtil;
import com.bravevia.eth.widget.MyURLSpan;
import com.bravevia.eth.widget.SpanTouchMovementMethod;
import com.bravevia.eth.widget.TweetTextView;

public final class CommentRefers {
    /**
     * Precondition: refers holds at least one entry, since index 0 reads refers[length - 1]. Trace
     * with three refers: index 0 shows refers[2] and recurses to index 1, which shows refers[1].
     * Index 2 then shows refers[0], and recursion stops there because index equals childrenSize 2.
     */
    static View createReferViews(LayoutInflater inflater, Refer[] refers, int index) {
        final Context context = inflater.getContext();
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.lay_comment_item_refer, null, false);
        // The root block and the text view get separate ShapeDrawables of one colour. They are
        // built from RectFs that differ only in which side is non-zero: left is 1dp in pixels
        // here, and bottom is 1 for the text view below.
        final RectF rectF = new RectF(KeyboardUtil.dpToPx(context.getResources(), 1), 0, 0, 0);
        final ShapeDrawable shape = new ShapeDrawable(new net.oschina.common.widget.a.a.a_2(rectF));
        shape.getPaint().setColor(0xffd7d6da);
        view.findViewById(R.id.lay_blog_detail_comment_refer).setBackgroundDrawable(shape);
        TextView tvRefer = (TextView) view.findViewById(R.id.tv_blog_detail_comment_refer);
        final RectF rectF2 = new RectF(0, 0, 0, 1);
        final ShapeDrawable shape2 = new ShapeDrawable(new net.oschina.common.widget.a.a.a_2(rectF2));
        shape2.getPaint().setColor(0xffd7d6da);
        tvRefer.setBackgroundDrawable(shape2);
        // Author and content are joined with no separator between them.
        CommentRefers.setCommentText(context.getResources(),
                tvRefer,
                refers[refers.length - 1 - index].author + "" + refers[refers.length - 1 - index].content);
        // nest at most five levels of references
        int childrenSize = refers.length < 5 ? refers.length - 1 : 4;
        // With seven refers childrenSize is 4, so indices 0 to 4 show refers[6] down to refers[2],
        // and refers[0] and refers[1] are never drawn. A single refer gives childrenSize 0 and no
        // recursion.
        if (index < childrenSize) {
            View child = createReferViews(inflater, refers, index + 1);
            // Inserting at tvRefer's position places the older reference above this level's text
            // inside the same container.
            view.addView(child, view.indexOfChild(tvRefer));
        }
        return view;
    }

    /**
     * Same recursion, ordering and five-level limit as createReferViews, but for Reply entries,
     * whose author is an object, so the shown name comes from getName().
     */
    static View createCommentReferViews(LayoutInflater inflater, Reply[] refers, int index) {
        final Context context = inflater.getContext();
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.lay_comment_item_refer, null, false);
        final RectF rectF = new RectF(KeyboardUtil.dpToPx(context.getResources(), 1), 0, 0, 0);
        final ShapeDrawable shape = new ShapeDrawable(new net.oschina.common.widget.a.a.a_2(rectF));
        shape.getPaint().setColor(0xffd7d6da);
        view.findViewById(R.id.lay_blog_detail_comment_refer).setBackgroundDrawable(shape);
        TextView tvRefer = (TextView) view.findViewById(R.id.tv_blog_detail_comment_refer);
        final RectF rectF2 = new RectF(0, 0, 0, 1);
        final ShapeDrawable shape2 = new ShapeDrawable(new net.oschina.common.widget.a.a.a_2(rectF2));
        shape2.getPaint().setColor(0xffd7d6da);
        tvRefer.setBackgroundDrawable(shape2);

        CommentRefers.setCommentText(context.getResources(),
                tvRefer,
                refers[refers.length - 1 - index].author.getName() + "" + refers[refers.length - 1 - index].content);

        int childrenSize = refers.length < 5 ? refers.length - 1 : 4;
        if (index < childrenSize) {
            View child = createCommentReferViews(inflater, refers, index + 1);
            view.addView(child, view.indexOfChild(tvRefer));
        }
        return view;
    }

    /**
     * A null content returns at once and leaves the view's current text untouched.
     */
    public static void setCommentText(Resources resources, TextView textView, String content) {
        if (content == null)
            return;

        content = content.trim();
        // The movement method handles touches on link spans. The view itself is made non-focusable
        // and non-clickable so that other taps are left to the parent row, and a TweetTextView
        // also forwards them to its parent.
        textView.setMovementMethod(SpanTouchMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);

        if (textView instanceof TweetTextView)
            ((TweetTextView) textView).setDispatchToParent(true);

        // toString() keeps only the plain text of the parsed HTML, so HTML formatting is dropped
        // and the emoji and link spans are then built fresh on that text.
        Spanned html = Html.fromHtml(TweetTextView.formatHtml(content));
        Spannable span = EmojiParser.parse(resources, html.toString());
        textView.setText(span);
        MyURLSpan.parseLinkText(textView, span);
    }

    /**
     * Unlike setCommentText, clickable is left as it is, and the text goes through RankUtil.parse
     * instead of HTML parsing.
     */
    public static void setQuotedText(Resources resources, TextView tweetBodyTextView, String content, boolean isFirstLevel) {
        if (content == null)
            return;

        content = content.trim();
        tweetBodyTextView.setMovementMethod(SpanTouchMovementMethod.getInstance());
        tweetBodyTextView.setFocusable(false);
        tweetBodyTextView.setLongClickable(false);

        if (tweetBodyTextView instanceof TweetTextView)
            ((TweetTextView) tweetBodyTextView).setDispatchToParent(true);

        RankUtil.getInstance();
        Spannable span = RankUtil.parse(tweetBodyTextView.getContext(), content);

        if (isFirstLevel) {
            //第一层
            Drawable leftDrawable = resources
                    .getDrawable(R.mipmap.ic_quote_left);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
                    leftDrawable.getIntrinsicHeight());
            ImageSpan leftImg = new ImageSpan(leftDrawable,
                    ImageSpan.ALIGN_BASELINE);

            Drawable rightDrawable = resources
                    .getDrawable(R.mipmap.ic_quote_right);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(),
                    rightDrawable.getIntrinsicHeight());
            ImageSpan rightImg = new ImageSpan(rightDrawable,
                    ImageSpan.ALIGN_BASELINE);

            // toString() discards the spans RankUtil produced before the emoji spans are added;
            // the else branch does the same.
            Spannable span2 = EmojiParser.parse(resources, span.toString());

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            // Each "[icon]" marker is six characters, which is why the image spans below cover
            // offsets 0 to 6 and the last six characters; the two spaces keep the icons apart from
            // the text.
            spanBuilder.append("[icon]  ");
            spanBuilder.append(span2);
            spanBuilder.append("  [icon]");

            spanBuilder.setSpan(leftImg,
                    0,
                    6,
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(rightImg,
                    spanBuilder.length() - 6,
                    spanBuilder.length(),
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);


            tweetBodyTextView.setText(spanBuilder);

            // shrink the text size for longer quotes, but not below 16
            int spanLength = spanBuilder.length() / 32;
            float textSize = 26;
            // Integer division counts blocks of 32 characters. A length of 127 gives 3 and keeps
            // 26; 130 gives 4, so 26 / 4 * 3 = 19.5; 200 gives 6 and 13, which the floor below
            // raises to 16.
            if (spanLength > 3) {
                textSize = textSize / spanLength * 3;
            }

            textSize = Math.max(16, textSize);
            tweetBodyTextView.setTextSize(textSize);
        } else {
            // Deeper levels get plain emoji text at a fixed 14sp, without quote icons.
            Spannable span2 = EmojiParser.parse(resources, span.toString());
            tweetBodyTextView.setText(span2);
            tweetBodyTextView.setTextSize(14);
            tweetBodyTextView.setText(span2);
        }
    }
}

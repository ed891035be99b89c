/*
 * Shows a dialog anchored to the bottom of the screen with a comment field and a send button. On
 * each dismissal, any non-blank text is saved to AppState.sessionCache under a key built from
 * targetType and targetId. Callers create the bar, set the target, call setup, then call
 * setOnSendListener and show. editText and sendButton stay null until setup has run.
 */
package com.bravevia.eth.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.enums.ReportTargetType;

/**
 * 页面底部弹出的评论输入框。收起时未发送的文字按getCacheKey()存为草稿。
 */
public class CommentBar {

    /**
     * Read only when the dialog is dismissed, through getCacheKey, so changing the target after
     * setup changes where the draft is saved.
     */
    public ReportTargetType targetType;
    public String targetId;
    public EditText editText;

    private final Activity activity;
    private Dialog dialog;
    private View sendButton;

    private CommentBar(Activity activity) {
        this.activity = activity;
    }

    public static CommentBar create(Activity activity) {
        return new CommentBar(activity);
    }

    /**
     * 创建输入框，须在show之前、设置targetType和targetId之后调用
     */
    public void setup() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_comment_bar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Opens the keyboard together with the dialog and resizes the window so the bar stays
            // above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        editText = (EditText) dialog.findViewById(R.id.et_comment);
        sendButton = dialog.findViewById(R.id.btn_send);
        // A dialog's dismiss listener fires on every dismissal: the back key, a touch outside and
        // dismiss() alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                String text = getCommentText();
                // Blank text is not stored, and it does not clear an earlier draft under the same
                // key.
                if (text.length() > 0) {
                    AppState.sessionCache.put(getCacheKey(), text);
                }
            }
        });
    }

    public void setOnSendListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public void show(String hint) {
        editText.setHint(hint);
        dialog.show();
        // Focus is requested after show, once the field is in an attached window.
        editText.requestFocus();
    }

    public void dismiss() {
        // The keyboard is hidden before the dialog closes, while the field still has its window
        // token.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        dialog.dismiss();
    }

    public String getCommentText() {
        // The text is trimmed, so text of only spaces counts as empty.
        return editText.getText().toString().trim();
    }

    /**
     * 草稿的键：评论对象类型和id
     */
    public String getCacheKey() {
        // Example: targetId "7" gives "comment_" + targetType + "_7"; a null target shows as
        // "null" in the key.
        return "comment_" + targetType + "_" + targetId;
    }
}

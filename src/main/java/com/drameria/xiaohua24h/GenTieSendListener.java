/*
 * Handles the send button on the comment screen. It reads and trims the typed text and hides the
 * soft keyboard. Empty text is rejected with a toast; any other text makes loadingLayout visible
 * and is posted on a new thread through PostCommentTask.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class GenTieSendListener implements View.OnClickListener {
    final GenTieActivity activity;

    GenTieSendListener(GenTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String content = activity.commentInput.getText().toString().trim();
        InputMethodManager inputMethodService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the text is checked, so it closes even when the input is
        // rejected.
        inputMethodService.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        if (content.equals("")) {
            Toast.makeText(activity, "内容不能为空！", Toast.LENGTH_SHORT).show();
            activity.loadingLayout.setVisibility(View.GONE);
        } else {
            // loadingLayout stays visible until PostCommentTask's success or error runnable hides
            // it.
            activity.loadingLayout.setVisibility(View.VISIBLE);
            new Thread(new PostCommentTask(this, content)).start();
        }
    }
}

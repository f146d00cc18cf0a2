/*
 * Shows the dialog_share layout. Its send button builds an ACTION_SEND text intent and opens the
 * system chooser from the given activity. The subject is the title, and the text is text and url
 * joined by a space, with the image's URL appended when it has one. Both buttons dismiss the
 * dialog.
 */
package com.veltera.miyou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.media.UMImage;
import com.veltera.miyou.R;

/**
 * Shares a title, a text and a link through Android's share sheet.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final String title;
    private final String text;
    private final String url;
    private final UMImage image;

    public ShareDialog(Context context, Activity activity, String title, String text, String url, UMImage image) {
        super(context);
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.url = url;
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.btn_share_send).setOnClickListener(this);
        findViewById(R.id.btn_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_share_send) {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, text + " " + url);
            // Replaces EXTRA_TEXT rather than adding a second one. With text "Hi", url "u" and
            // image URL "p", the shared text is "Hi u p".
            if (image != null && image.toUrl() != null) {
                send.putExtra(Intent.EXTRA_TEXT, text + " " + url + " " + image.toUrl());
            }
            // Started from the given activity rather than the dialog's own context. The chooser's
            // heading is the share title.
            activity.startActivity(Intent.createChooser(send, title));
        }
        // Runs for every click, so the cancel button only dismisses.
        dismiss();
    }
}

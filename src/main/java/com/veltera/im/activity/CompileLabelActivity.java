/*
 * Edits the label of one collected message, passed in as extra "info", with the input prefilled
 * from its current label. Save trims the input, stores it through IMChatManager and returns it as
 * result extra "label" with RESULT_OK. Back and save both finish the screen.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.im.R;

/**
 * 编辑一条收藏（extra "info"）的标签：保存到收藏并以 "label" 交回
 */
public class CompileLabelActivity extends BaseActivity implements View.OnClickListener {

    private ChatMessage msg;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_compile_label);
        ((TextView) findViewById(R.id.exo_overlay)).setText("编辑标签");
        // The extra is required, because msg is dereferenced two lines later.
        msg = (ChatMessage) getIntent().getSerializableExtra("info");
        input = (EditText) findViewById(R.id.im_label_input);
        input.setText(msg.getLabel());
        findViewById(R.id.FUNCTION).setOnClickListener(this);
        findViewById(R.id.im_label_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, here the back view, finishes without setting a result, so the
        // caller gets the default cancelled result.
        if (v.getId() == R.id.im_label_save) {
            // An empty trimmed input is saved as an empty label rather than rejected.
            String label = input.getText().toString().trim();
            IMChatManager.getInstance(this).updateCollectLabel(msg, label);
            setResult(RESULT_OK, new Intent().putExtra("label", label));
        }
        finish();
    }
}

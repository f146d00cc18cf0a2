/*
 * Hosts a MessageFragment inside message_container and copies three URL extras from the launching
 * intent into public fields that code holding this activity can read. onActivityResult acts only
 * on an OK result for request code RESULT_CONTACTS with a non-null extras bundle, and then reads
 * the "userInfo" serializable.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.R;
import com.veltera.im.fragment.MessageFragment;

public class MessageListActivity extends BaseActivity {
    private static final String TAG = "ChatNewsActivity";
    /**
     * Request code matched in onActivityResult; a request started with another code falls to the
     * default branch.
     */
    private static final int RESULT_CONTACTS = 100;

    public String remindUrl;
    public String friendUrl;
    public String deleFriendUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // getStringExtra returns null for any extra the intent lacks, so each of these fields may
        // be null.
        remindUrl = getIntent().getStringExtra("remindUrl");
        friendUrl = getIntent().getStringExtra("friendUrl");
        deleFriendUrl = getIntent().getStringExtra("deleFriendUrl");
        initFragment();
    }

    private void initFragment() {
        MessageFragment messageListFragment = new MessageFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.message_container, messageListFragment)
                .commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored whatever their request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CONTACTS:
                    if (data != null) {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                UserInfo select = (UserInfo) bundle.getSerializable("userInfo");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

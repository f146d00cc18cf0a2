package com.apicloud;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the scanner module's screen (com.apicloud.CommonScanActivity): there is no camera
 * to scan with here, so it only shows that the scanner opened, in the mode asked for (extra
 * "ScanMode"), and returns no result.
 */
public class CommonScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("扫一扫 (" + getIntent().getIntExtra("ScanMode", 0) + ")");
        setContentView(view);
    }
}

// Stand-in for the com.example.qrcode module's ScannerActivity: the camera QR scanner. There is
// no camera, so it shows "相机不可用" and "返回" ends with RESULT_CANCELED. Input for tests and
// tools: when started with the string extra "stub_result_content", it ends at once with
// RESULT_OK, "result_content" = that text and "result_code_type" = "QR_CODE", as a scan would.
package com.example.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scanner screen. The caller's frame extras (scan_frame_width, scan_frame_height,
 * scan_frame_top_padding, is_enable_scan_from_pic) only shape the camera view, which is absent.
 */
public class ScannerActivity extends Activity {

    /** Optional input: the text a scan would have read. */
    private static final String EXTRA_STUB_RESULT_CONTENT = "stub_result_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(EXTRA_STUB_RESULT_CONTENT);
        if (content != null) {
            Intent data = new Intent();
            data.putExtra("result_code_type", "QR_CODE");
            data.putExtra("result_content", content);
            setResult(RESULT_OK, data);
            finish();
            return;
        }

        TextView message = new TextView(this);
        message.setText("相机不可用");
        message.setGravity(Gravity.CENTER);

        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(message);
        root.addView(back);
        setContentView(root);
    }
}

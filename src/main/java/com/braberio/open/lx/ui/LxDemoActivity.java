package com.braberio.open.lx.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 路由 /pages/demo/demo 的演示页：路由不带任何参数，页面只显示它的名字。
 */
public final class LxDemoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("demo");
        setContentView(text);
    }
}

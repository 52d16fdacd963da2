/*
 * Device-type picker: shows device_types in a three-column grid and opens AddRemoteActivity with
 * the tapped position as the int extra "type". That index is the same 0–5 code stored in Remote
 * and passed to each RemoteActivity subclass, so the order of the array must match it.
 */
package com.branodor.control.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branodor.control.R;
import com.branodor.control.ui.adapter.RemenSearchAdapter;

import java.util.Arrays;

/**
 * 选择设备类型：0空调 1电视 2热水器 3音响 4投影仪 5风扇
 */
public class ChooseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        View back = findViewById(R.id.toolBar_onBack);
        // The shared layout's back button is made visible here; MainActivity uses the same layout
        // without showing it.
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.toolBar_title)).setText("选择设备类型");
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RemenSearchAdapter adapter = new RemenSearchAdapter(this, Arrays.asList(getResources().getStringArray(R.array.device_types)));
        recyclerView.setAdapter(adapter);
        adapter.setOnListener(position -> {
            Intent intent = new Intent(ChooseActivity.this, AddRemoteActivity.class);
            // The position is used directly as the device type code, e.g. tapping the second cell
            // sends 1 (电视).
            intent.putExtra("type", position);
            startActivity(intent);
        });
    }
}

/*
 * Home page with two tiles in a two-column grid: position 0 opens ChooseActivity to add a remote,
 * and position 1 opens AddListActivity for the saved ones. It also starts an update check through
 * RequestManager.requestApk on every creation, passing this for both arguments.
 */
package com.branodor.control.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branodor.control.R;
import com.branodor.control.https.RequestManager;
import com.branodor.control.ui.adapter.RemenSearchAdapter;

import java.util.Arrays;

/**
 * 首页：添加遥控器、我的遥控器，并检查更新
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        ((TextView) findViewById(R.id.toolBar_title)).setText(R.string.app_name);
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        RemenSearchAdapter adapter = new RemenSearchAdapter(this, Arrays.asList("添加遥控器", "我的遥控器"));
        recyclerView.setAdapter(adapter);
        // Any position other than 0 opens AddListActivity; only two tiles exist.
        adapter.setOnListener(position -> startActivity(new Intent(MainActivity.this,
                position == 0 ? ChooseActivity.class : AddListActivity.class)));
        RequestManager.getInstance().requestApk(this, this);
    }
}

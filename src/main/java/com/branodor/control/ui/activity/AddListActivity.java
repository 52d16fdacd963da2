/*
 * Shows the remotes stored in RemoteDb as a single-column list, and opens the control screen that
 * matches the tapped entry's type. The list loaded in initAdapter is shared by the adapter and the
 * click handler, so a tapped position indexes the same entry the row displayed. The toolbar's left
 * icon leads to ChooseActivity rather than just closing this screen.
 */
package com.branodor.control.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branodor.control.R;
import com.branodor.control.db.RemoteDb;
import com.branodor.control.entity.Remote;
import com.branodor.control.ui.adapter.AddListAdapter;

import java.util.List;

public class AddListActivity extends AppCompatActivity {
    private AddListAdapter addListAdapter;
    /**
     * Loaded once in initAdapter and not reloaded on return to this screen, so the rows show the
     * stored remotes as they were when the adapter was built.
     */
    private List<Remote> list;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        // Must run before initToolbar and initAdapter, because the @BindView fields they use stay
        // null until bind fills them.
        ButterKnife.bind(this);
        initToolbar();
        initAdapter();
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorWhite);
        toolBarOnBack.setVisibility(View.VISIBLE);
        /**
         * 返回
         */
        toolBarOnBack.setOnClickListener(view -> {
            Intent intent = new Intent(AddListActivity.this, ChooseActivity.class);
            // CLEAR_TOP closes any screens above an existing ChooseActivity in this task instead
            // of stacking another one on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // The back control is given the add icon, though its click still leads to ChooseActivity.
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarTitle.setText("已添加的遥控器");

    }

    public void initAdapter() {
        list = RemoteDb.getInstance(AddListActivity.this).searAll();
        // A span count of 1 makes the grid a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AddListActivity.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        addListAdapter = new AddListAdapter(AddListActivity.this, list);
        recyclerView.setAdapter(addListAdapter);
        // position indexes list, and the stored type picks the screen: 0 AirActivity, 1
        // MovieActivity, 2 HotWaterActivity, 3 SoundActivity, 4 ProjctorActivity, 5 FunActivity;
        // any other type opens nothing.
        addListAdapter.setOnListener(position -> {
            switch (list.get(position).getType()) {
                case 0:
                    Intent intent = new Intent(AddListActivity.this, AirActivity.class);
                    // Each target gets the saved entry's "title" and "brandId" extras, whereas
                    // AddRemoteActivity sends "name" rather than "title" to these same screens.
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("brandId", list.get(position).getBrandId());
                    // CLEAR_TOP closes any screens above an existing instance of the target in
                    // this task instead of stacking on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent1 = new Intent(AddListActivity.this, MovieActivity.class);
                    intent1.putExtra("title", list.get(position).getTitle());
                    intent1.putExtra("brandId",list.get(position).getBrandId());
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent(AddListActivity.this, HotWaterActivity.class);
                    intent2.putExtra("title", list.get(position).getTitle());
                    intent2.putExtra("brandId",list.get(position).getBrandId());
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent(AddListActivity.this, SoundActivity.class);
                    intent3.putExtra("title", list.get(position).getTitle());
                    intent3.putExtra("brandId",list.get(position).getBrandId());
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent3);
                    break;
                case 4:
                    Intent intent4 = new Intent(AddListActivity.this, ProjctorActivity.class);
                    intent4.putExtra("title", list.get(position).getTitle());
                    intent4.putExtra("brandId",list.get(position).getBrandId());
                    intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                    break;
                case 5:
                    Intent intent5 = new Intent(AddListActivity.this, FunActivity.class);
                    intent5.putExtra("title", list.get(position).getTitle());
                    intent5.putExtra("brandId",list.get(position).getBrandId());
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent5);
                    break;
            }
        });
    }
}

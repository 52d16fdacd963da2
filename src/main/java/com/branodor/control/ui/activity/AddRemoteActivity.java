/*
 * Lets the user pick a brand for one device category, then opens that category's control screen
 * with the chosen name and brandId. The "type" extra picks the category: initData fills the
 * hot-name grid and requests the RemotePinpai list for that category, and onPinpaiSuccess builds
 * parallel name and id lists and then a sorted, letter-indexed ListView. A tap on either list
 * looks the name up in brandNameList to find its id before initOnClick launches the screen. A
 * failed request shows a toast and reruns initData and initHotAdapter after a delay on mHandler,
 * which onDestroy empties.
 */
package com.branodor.control.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branodor.control.R;
import com.branodor.control.bean.HaoHan;
import com.branodor.control.entity.RemotePinpai;
import com.branodor.control.https.RequestManager;
import com.branodor.control.listener.OnRemotePinpaiListener;
import com.branodor.control.ui.adapter.MainListViewAdapter;
import com.branodor.control.ui.adapter.RemenSearchAdapter;
import com.branodor.control.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddRemoteActivity extends AppCompatActivity implements OnRemotePinpaiListener {

    private ImageView mIv_back;
    private ListView mListView;
    private QuickIndexBar quickIndexBar;
    private TextView tvHint;
    /**
     * Filled by initHHListData from brandNames and then sorted; it backs the ListView rows and the
     * letter search.
     */
    private List<HaoHan> hhList = new ArrayList<>();
    private List<String[]> mList = new ArrayList<>();
    /**
     * Hot names for the grid, filled per type in initData; the RemenSearchAdapter is built over
     * this same list object.
     */
    private List<String> mHotList = new ArrayList<>();
    /*品牌*/
    private String mRemote_name = null;
    private TextView mTv_title;
    /**
     * Category read from the "type" extra; initData and initOnClick handle the values 0 to 5.
     */
    private int type;
    private RemenSearchAdapter hotAdapter;
    private RecyclerView recyclerView;
    /**
     * Stays null until onPinpaiSuccess runs, which is why the hot-grid click checks it before
     * searching.
     */
    private List<String> brandNameList;
    /**
     * Array copy of brandNameList that initHHListData turns into HaoHan entries.
     */
    private String[] brandNames;
    /**
     * Parallel to brandNameList: index j in both lists refers to the same brand.
     */
    private List<String> brandIdList = new ArrayList<>();
    /**
     * Null unless the chosen name matches a loaded brand.
     */
    private String brandId;
    /** Runs the paced retry after a failed brand request; emptied when the screen is destroyed. */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote);
        tvHint = findViewById(R.id.tv_hint);
        mListView = findViewById(R.id.listview);
        quickIndexBar = findViewById(R.id.quickindexbar);
        mIv_back = findViewById(R.id.iv_back);
        mTv_title = findViewById(R.id.tv_addremote_title);
        recyclerView = findViewById(R.id.RecyclerView);
        mIv_back.setOnClickListener(view -> AddRemoteActivity.this.finish());
        // initData runs first, so mHotList is already filled when initHotAdapter builds the grid
        // adapter over it.
        initData();
        initHotAdapter();
    }

    private void initData() {
        // A missing "type" extra falls back to 0.
        type = getIntent().getIntExtra("type", 0);
        // A retry after onPinpaiFail comes here again: start the hot brands afresh.
        mHotList.clear();
        // Each case sets the title, lists the hot names and requests RemotePinpai data with that
        // case's category code; the answer comes back to onPinpaiSuccess or onPinpaiFail. A type
        // outside 0 to 5 sets nothing and sends no request.
        switch (type) {
            case 0:
                mTv_title.setText("选择空调品牌");
                mHotList.add("格力");
                mHotList.add("美的");
                mHotList.add("海尔");
                mHotList.add("奥克斯");
                mHotList.add("志高");
                mHotList.add("TCL");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("科龙");
                RequestManager.getInstance().requestPinpai(1, this);
                break;
            case 1:
                mTv_title.setText("选择电视品牌");
                mHotList.add("创维");
                mHotList.add("索尼");
                mHotList.add("小米");
                mHotList.add("长虹");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("三星");
                RequestManager.getInstance().requestPinpai(2, this);
                break;
            case 2:
                mTv_title.setText("选择热水器品牌");
                mHotList.add("澳柯玛");
                mHotList.add("西门子");
                mHotList.add("海尔");
                mHotList.add("美的");
                mHotList.add("阿里斯顿");
                RequestManager.getInstance().requestPinpai(10, this);
                break;
            case 3:
                mTv_title.setText("选择音响品牌");
                mHotList.add("漫步者");
                mHotList.add("惠威");
                mHotList.add("山水");
                RequestManager.getInstance().requestPinpai(9, this);
                break;
            case 4:
                mTv_title.setText("选择投影仪品牌");
                mHotList.add("爱普生");
                mHotList.add("坚果");
                mHotList.add("极米");
                mHotList.add("明基");
                mHotList.add("优派");
                mHotList.add("奥图码");
                RequestManager.getInstance().requestPinpai(8, this);
                break;
            case 5:
                mTv_title.setText("选择风扇品牌");
                mHotList.add("美的");
                mHotList.add("艾美特");
                mHotList.add("奥克斯");
                mHotList.add("格力");
                mHotList.add("赛亿");
                mHotList.add("澳柯玛");
                mHotList.add("美菱");
                RequestManager.getInstance().requestPinpai(5, this);
                break;
        }
    }

    public void initHotAdapter() {
        // Three columns of hot names.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AddRemoteActivity.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        hotAdapter = new RemenSearchAdapter(AddRemoteActivity.this, mHotList);
        recyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnListener(position -> {
                // brandId is reset so that an id from an earlier pick is never sent with this
                // name.
                mRemote_name = mHotList.get(position);
                brandId = null;
                // 品牌列表尚未加载时跳过查找
                if (brandNameList != null) {
                    for (int j = 0; j < brandNameList.size(); j++) {
                        // The match is an exact string comparison, so a hot name spelled
                        // differently from the server's name leaves brandId null.
                        if (mRemote_name.equals(brandNameList.get(j))) {
                            brandId = brandIdList.get(j);
                            break;
                        }
                    }
                }
                // Runs even when no id was found, so the screen then opens with a null "brandId"
                // extra.
                initOnClick();
        });
    }

    public void initOnClick() {
            // Each case passes "name" and "brandId" to the screen for its type, and any other type
            // launches nothing. Only type 2 also finishes this activity, so going back from
            // HotWaterActivity skips this picker.
            switch (type) {
                case 0:
                    Intent intent = new Intent(AddRemoteActivity.this, AirActivity.class);
                    intent.putExtra("name", mRemote_name);
                    intent.putExtra("brandId",brandId);
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent1 = new Intent(AddRemoteActivity.this, MovieActivity.class);
                    intent1.putExtra("name", mRemote_name);
                    intent1.putExtra("brandId",brandId);
                    startActivity(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent(AddRemoteActivity.this, HotWaterActivity.class);
                    intent2.putExtra("name", mRemote_name);
                    intent2.putExtra("brandId",brandId);
                    startActivity(intent2);
                    AddRemoteActivity.this.finish();
                    break;
                case 3:
                    Intent intent3 = new Intent(AddRemoteActivity.this, SoundActivity.class);
                    intent3.putExtra("name", mRemote_name);
                    intent3.putExtra("brandId",brandId);
                    startActivity(intent3);
                    break;
                case 4:
                    Intent intent4 = new Intent(AddRemoteActivity.this, ProjctorActivity.class);
                    intent4.putExtra("name", mRemote_name);
                    intent4.putExtra("brandId",brandId);
                    startActivity(intent4);
                    break;
                case 5:
                    Intent intent5 = new Intent(AddRemoteActivity.this, FunActivity.class);
                    intent5.putExtra("name", mRemote_name);
                    intent5.putExtra("brandId",brandId);
                    startActivity(intent5);
                    break;
            }
    }

    private void initHHListData() {
        // brandNames is wrapped as the only element, and only index 0 is read.
        mList = new ArrayList<>();
        mList.add(brandNames);
        // Builds one HaoHan per loaded name; the letter search later reads each entry's pinyin
        // field.
        for (int i = 0; i < mList.get(0).length; i++) {
            HaoHan hh = new HaoHan(mList.get(0)[i]);
            hhList.add(hh);
                    }
                // Sorting uses HaoHan's natural order. The list and index bar below use positions
                // in this sorted hhList, not in brandNameList.
                Collections.sort(hhList);
                // The adapter is created over hhList after sorting, so rows appear in the sorted
                // order.
                mListView.setAdapter(new MainListViewAdapter(AddRemoteActivity.this, hhList));
                mListView.setOnItemClickListener((adapterView, view, i, l) -> {
                        // i is a position in the sorted hhList, not in brandNameList, so the name
                        // is searched in brandNameList to find the matching brandIdList entry.
                        mRemote_name = hhList.get(i).name;
                        // Linear search by name in load order: if the server sent the same name
                        // twice, the first index wins and its id is used.
                        for (int j = 0; j < brandNameList.size(); j++) {
                        if (TextUtils.equals(mRemote_name, brandNameList.get(j))) {
                        brandId = brandIdList.get(j);
                        break;
                        }
                        }
                            initOnClick();
                });
                // While a letter is held, the hint shows it and the list jumps to the matching
                // group; onReset hides the hint again.
                quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(letter);
                // The first character of each pinyin is compared as a one-character string with
                // letter, so case must match exactly: for example, "B" matches a pinyin starting
                // with 'B' but not one starting with 'b'. If nothing matches, the list position is
                // left unchanged.
                for (int i = 0; i < hhList.size(); i++) {
                    String str = hhList.get(i).pinyin;
                    char catalog = str.charAt(0);
                    if (("" + catalog).equals(letter)) {
                        mListView.setSelection(i);
                        break;//定位第一次出现的
                    }
                }
            }

            @Override
            public void onReset() {
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPinpaiSuccess(List<RemotePinpai> pinpaiData) {
        // Makes the hot-name grid visible once brand data has arrived.
        recyclerView.setVisibility(View.VISIBLE);
        // A fresh name list is created on each successful response.
        brandNameList = new ArrayList<>();
        // Names and ids are added in the same order, which keeps index j aligned across
        // brandNameList and brandIdList.
        for (int i = 0; i < pinpaiData.size(); i++) {
            brandNameList.add(pinpaiData.get(i).getBn());
            brandIdList.add(pinpaiData.get(i).getId());
        }
        // toArray fills the pre-sized array; for example, three RemotePinpai entries give a
        // three-element brandNames for initHHListData.
        brandNames = new String[brandNameList.size()];
        brandNameList.toArray(brandNames);
        initHHListData();
    }

    @Override
    public void onPinpaiFail(int errorCode, String errString) {
        /**访问网络失败*/
        RequestManager.getInstance().requestMAC(this);
        // Retry after a pause, not at once, so a network that stays down is not asked in a loop.
        mHandler.postDelayed(() -> {
            initData();
            initHotAdapter();
        }, 3000);
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on mHandler, so a scheduled
        // retry cannot run initData after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

}

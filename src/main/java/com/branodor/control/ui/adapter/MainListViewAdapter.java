/*
 * ListView adapter over HaoHan items that must already be sorted by pinyin. Each row shows the
 * name, and a letter header appears only on the first row whose pinyin starts with a new
 * character, found by comparing with the previous item.
 */
package com.branodor.control.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branodor.control.R;
import com.branodor.control.bean.HaoHan;

import java.util.List;

/**
 * 按拼音排好序的品牌列表，每个字母的第一行显示该字母
 */
public class MainListViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<HaoHan> list;

    public MainListViewAdapter(Context context, List<HaoHan> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so visibility is set on every bind; this hides the header again when
        // a reused header row lands mid-group.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_letter);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        // An empty name gives an empty pinyin, and substring then throws
        // StringIndexOutOfBoundsException.
        String letter = list.get(position).pinyin.substring(0, 1);
        // For example, with pinyins ANA, BAI, BEN: BAI shows "B" because ANA starts differently,
        // and BEN hides its header because BAI also starts with B.
        boolean first = position == 0 || !list.get(position - 1).pinyin.startsWith(letter);
        tvLetter.setText(letter);
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        tvName.setText(list.get(position).name);
        return convertView;
    }
}

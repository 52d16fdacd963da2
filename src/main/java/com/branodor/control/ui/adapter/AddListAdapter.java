/*
 * Turns saved Remote records into the string grid of RemenSearchAdapter. The labels are built once
 * in the constructor, so later changes to the list are not shown.
 */
package com.branodor.control.ui.adapter;

import android.content.Context;

import com.branodor.control.R;
import com.branodor.control.entity.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加的遥控器列表：每行显示品牌名和设备类型
 */
public class AddListAdapter extends RemenSearchAdapter {

    public AddListAdapter(Context context, List<Remote> list) {
        super(context, toLabels(context, list));
    }

    private static List<String> toLabels(Context context, List<Remote> list) {
        String[] types = context.getResources().getStringArray(R.array.device_types);
        List<String> labels = new ArrayList<>();
        for (Remote remote : list) {
            // type indexes device_types directly, so it must lie within that array's length; title
            // "X" with type 1 shows "X  电视".
            labels.add(remote.getTitle() + "  " + types[remote.getType()]);
        }
        return labels;
    }
}

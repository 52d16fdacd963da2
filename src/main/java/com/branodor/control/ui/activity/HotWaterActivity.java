/*
 * Water-heater remote: type 2, server category 10, keys_water labels; all behaviour is inherited.
 */
package com.branodor.control.ui.activity;

import com.branodor.control.R;

/**
 * 热水器遥控器
 */
public class HotWaterActivity extends RemoteActivity {

    public HotWaterActivity() {
        super(2, 10, R.array.keys_water);
    }
}

/*
 * TV remote: type 1, server category 2, labels from keys_tv; all behaviour is inherited.
 */
package com.branodor.control.ui.activity;

import com.branodor.control.R;

/**
 * 电视遥控器
 */
public class MovieActivity extends RemoteActivity {

    public MovieActivity() {
        super(1, 2, R.array.keys_tv);
    }
}

/*
 * Fan remote: type 5, server category 5, key labels from keys_fan; all behaviour is inherited.
 */
package com.branodor.control.ui.activity;

import com.branodor.control.R;

/**
 * 风扇遥控器
 */
public class FunActivity extends RemoteActivity {

    public FunActivity() {
        super(5, 5, R.array.keys_fan);
    }
}

/*
 * Speaker remote: type 3, server category 9, keys_sound labels; all behaviour is inherited.
 */
package com.branodor.control.ui.activity;

import com.branodor.control.R;

/**
 * 音响遥控器
 */
public class SoundActivity extends RemoteActivity {

    public SoundActivity() {
        super(3, 9, R.array.keys_sound);
    }
}

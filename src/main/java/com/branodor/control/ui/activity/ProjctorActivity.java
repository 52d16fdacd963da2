/*
 * Projector remote: type 4, server category 8, labels from keys_projector; all behaviour is
 * inherited.
 */
package com.branodor.control.ui.activity;

import com.branodor.control.R;

/**
 * 投影仪遥控器
 */
public class ProjctorActivity extends RemoteActivity {

    public ProjctorActivity() {
        super(4, 8, R.array.keys_projector);
    }
}

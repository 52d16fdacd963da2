/*
 * Template for activities: onCreate inflates the layout id a subclass returns, binds ButterKnife
 * fields, then passes savedInstanceState to initData.
 */
package com.branodor.control.ad.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the content view from getContentId, binds the views, then calls initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding must come after setContentView, so the annotated views already exist.
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    protected abstract int getContentId();

    /**
     * Empty by default; overrides run with the views already bound.
     */
    protected void initData(Bundle savedInstanceState) {
    }
}

package com.hjq.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for hjq base's BaseActivity: the AppCompatActivity the app's screens stand on. */
public abstract class BaseActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }
}

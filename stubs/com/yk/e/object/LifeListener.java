// Stand-in for the yk ad SDK's (com.yk.e) host lifecycle listener.
package com.yk.e.object;

import android.os.Bundle;

public interface LifeListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}

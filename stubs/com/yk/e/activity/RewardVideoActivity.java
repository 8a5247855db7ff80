// Stand-in for the yk ad SDK's (com.yk.e) reward video screen.
package com.yk.e.activity;

public class RewardVideoActivity extends BaseVideoActivity {
}

package com.telteza.player;

/**
 * 直播：播放 extra "url" 的直播流，与点播同一播放界面
 */
public class LiveModeActivity extends VodModeActivity {
}

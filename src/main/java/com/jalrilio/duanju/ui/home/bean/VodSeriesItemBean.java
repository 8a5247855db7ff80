/*
 * Minimal Serializable record of another video in the same series: id, picture, name and theme.
 */
package com.jalrilio.duanju.ui.home.bean;

import java.io.Serializable;

/**
 * 同系列的其他影片
 */
public class VodSeriesItemBean implements Serializable {

    public int id;
    public String vod_pic;
    public String vod_name;
    public String theme;
}

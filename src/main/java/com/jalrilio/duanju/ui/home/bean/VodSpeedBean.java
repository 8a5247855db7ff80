/*
 * A speed option whose selectors flag is mutable and rewritten in place by
 * VodSpeedAdapter.setSelected; unlike the other beans it is not Serializable.
 */
package com.jalrilio.duanju.ui.home.bean;

/**
 * 倍速选项
 */
public class VodSpeedBean {

    public int id;
    public String name;
    public boolean selectors;

    public VodSpeedBean(int id, String name, boolean selectors) {
        this.id = id;
        this.name = name;
        this.selectors = selectors;
    }
}

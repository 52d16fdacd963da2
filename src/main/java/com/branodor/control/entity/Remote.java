/*
 * Immutable record of one saved remote. RemoteDb writes and reads these three fields, and
 * AddListAdapter uses type as an index into device_types.
 */
package com.branodor.control.entity;

/**
 * 已添加的遥控器：品牌名、品牌id和设备类型（0空调 1电视 2热水器 3音响 4投影仪 5风扇）
 */
public class Remote {
    private String title;
    private String brandId;
    private int type;

    public Remote(String title, String brandId, int type) {
        this.title = title;
        this.brandId = brandId;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getType() {
        return type;
    }
}

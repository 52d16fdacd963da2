/*
 * Holds the infrared code string returned for one key press; RemoteActivity transmits it.
 */
package com.branodor.control.entity;

/**
 * 非空调设备按键的红外码
 */
public class OtherDevice {
    private String irdata;

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}

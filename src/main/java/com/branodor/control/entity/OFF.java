/*
 * Holds the OFF backend reply: code and data are ints, message is a String, and each is read only
 * through its getter.
 */
package com.branodor.control.entity;

/**
 * OFF后台的返回：code为1时data有效，否则message说明原因
 */
public class OFF {
    private int code;
    private int data;
    private String message;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Reports the outcome of an on/off request: adSwitch on success, or an error code and text on
 * failure.
 */
package com.branodor.control.listener;

public interface OnOFFListener {
    void onOffSuccess(int adSwitch);

    void onOffFail(int errorCode, String errString);
}

/*
 * Reports an OtherDevice result on success, or an error code and text on failure.
 */
package com.branodor.control.listener;

import com.branodor.control.entity.OtherDevice;

public interface OnOtherDeviceListener {
    void onOtherSuccess(OtherDevice otherDevice);

    void onOtherFail(int errorCode, String errString);
}

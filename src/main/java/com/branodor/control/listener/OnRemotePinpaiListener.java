/*
 * Reports a list of RemotePinpai entries on success, or an error code and text on failure.
 */
package com.branodor.control.listener;

import com.branodor.control.entity.RemotePinpai;

import java.util.List;

public interface OnRemotePinpaiListener {
    void onPinpaiSuccess(List<RemotePinpai> pinpaiData);

    void onPinpaiFail(int errorCode, String errString);
}

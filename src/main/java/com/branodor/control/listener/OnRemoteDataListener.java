/*
 * Reports a RemoteData result on success, or an error code and text on failure.
 */
package com.branodor.control.listener;

import com.branodor.control.entity.RemoteData;

public interface OnRemoteDataListener {
    void onDataSuccess(RemoteData remoteData);

    void onDataFail(int errorCode, String errString);
}

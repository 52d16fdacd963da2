/*
 * Reports a list of RemoteXinghao entries on success, or an error code and text on failure.
 */
package com.branodor.control.listener;

import com.branodor.control.entity.RemoteXinghao;

import java.util.List;

public interface OnRemoteXinghaoListener {
    void onXinghaoSuccess(List<RemoteXinghao> remoteXinghaoData);

    void onXinghaoFail(int errorCode, String errString);
}

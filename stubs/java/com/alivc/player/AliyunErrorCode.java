// Stand-in for the Aliyun VOD player's AliyunErrorCode (not served by any registry): only the members the app calls.
package com.alivc.player;

public enum AliyunErrorCode {
    ALIVC_ERR_INVALID_INPUTFILE(4003);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

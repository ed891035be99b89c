// Stand-in for the Aliyun VOD player's AliyunVidSts (not served by any registry): only the members the app calls.
package com.aliyun.vodplayer.media;

/**
 * A video given by its VOD id and the STS credentials to fetch it with.
 */
public class AliyunVidSts {
    private String vid;
    private String acId;
    private String akSceret;
    private String securityToken;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAkSceret(String akSceret) {
        this.akSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getVid() {
        return vid;
    }
}

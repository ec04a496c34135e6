// Stand-in for the vendor's social SDK (not available here): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE, SINA, RENREN
}

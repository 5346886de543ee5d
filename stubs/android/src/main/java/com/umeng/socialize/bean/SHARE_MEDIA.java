// Stands in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the platforms a share panel lists.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}

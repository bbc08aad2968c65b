// Stand-in for the QQ SDK's QQShare: the share type constants ("req_type" values).
package com.tencent.connect.share;

/**
 * Share types for Tencent.shareToQQ.
 */
public class QQShare {

    /** Text and link share. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /** Image-only share. */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
}

/*
 * Builds and sends a share request for a web page through the app-wide API object. A lazily
 * created singleton keeps the application context, which is used only for the not-installed toast.
 * shareUrl first checks that the WeChat app is present. It then wraps the URL in a page object,
 * sets the title, description and thumbnail, and chooses the target from the scene argument.
 */
package com.sollevia.guoxuetrain.client.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page link to a WeChat chat (scene 0) or to Moments (scene 1).
 */
public class WeChatShareUtil {

    private static WeChatShareUtil instance;

    private Context context;

    private WeChatShareUtil(Context context) {
        // Keeps the application context rather than the caller's, so the singleton holds no
        // Activity; later getInstance calls ignore their context argument.
        this.context = context.getApplicationContext();
    }

    public static WeChatShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtil(context);
        }
        return instance;
    }

    /**
     * 分享网页
     *
     * @param url   网页地址
     * @param title 标题
     * @param thumb 缩略图
     * @param desc  描述
     * @param scene 0：微信会话，1：朋友圈
     * @return 是否已发送到微信
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String desc, int scene) {
        if (!BaseApplication.iwxapi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects Moments; 0 and any other value send to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Returns the SDK's answer on whether the request was handed over, not whether the share
        // was completed.
        return BaseApplication.iwxapi.sendReq(req);
    }
}

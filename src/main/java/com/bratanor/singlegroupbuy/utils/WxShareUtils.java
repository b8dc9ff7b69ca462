/*
 * Builds a WeChat web-page message with a url, title, description and optional thumbnail, and
 * sends it through the WeChat Open SDK to the chat scene. It first checks that the WeChat app is
 * installed.
 */
package com.bratanor.singlegroupbuy.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {

    /**
     * Shares a web page to a WeChat chat; tells the user when WeChat is not installed.
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.makeToast(context, "您还未安装微信客户端");
            return;
        }
        // Registration with appId happens before sendReq so the request goes out under that app
        // id.
        api.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The thumbnail is scaled to a fixed 120 by 120 pixels, which stretches any non-square
            // image.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in the id keeps transaction ids of successive calls apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}

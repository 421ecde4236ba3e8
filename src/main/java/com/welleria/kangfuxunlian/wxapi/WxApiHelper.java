/*
 * Shares a web page through a caller-supplied IWXAPI by wrapping the URL, title, description and
 * thumbnail in a message request.
 */
package com.welleria.kangfuxunlian.wxapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiHelper {
    /**
     * Instance field that copies the SDK's session scene constant. The static method below takes
     * the scene as a plain int instead.
     */
    public final int WXSceneSession = SendMessageToWX.Req.WXSceneSession;



    // 发送微信分享
    public static boolean ShareWebMessage(IWXAPI api, String targetUrl, String title, String description, byte[] thumbData, int scene) {
        WXWebpageObject webpage = new WXWebpageObject(targetUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // scene picks the share target, for example WXSceneSession.
        req.scene = scene;
        // Returns sendReq's result, whether the SDK accepted the request, not whether the share
        // completed.
        return api.sendReq(req);
    }


}

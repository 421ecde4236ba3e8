/*
 * Tests the WeChat entry activities and WxApiHelper under Robolectric by playing WeChat's part.
 * deliver packs a response into a Bundle, sends it with the SDK's MMessageActV2 to the named
 * activity, checks that the manifest exports that activity and creates it from the recorded
 * intent. The callbacks append to the shared events list, and each test ends by comparing the
 * whole list, so both the order and the number of calls matter. tearDown clears the static OAuth
 * callback so that it cannot reach another test.
 */
package com.welleria.kangfuxunlian.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The WeChat app is another program: its part, delivering responses and taking requests, is played here. */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        WXEntryActivity.ClearOAuthCallback();
    }

    /** Sends the response the way WeChat does and runs the activity that it starts. */
    private Activity deliver(Class<? extends Activity> entry, BaseResp resp) throws Exception {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Adds the token that WeChat puts on its own messages, so the entry activity treats the
        // bundle as a WeChat response.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://response";
        // Robolectric records started activities instead of running them, so the intent is taken
        // from the queue next.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The manifest lets WeChat, another app, start it.
        assertTrue(app.getPackageManager().getActivityInfo(intent.getComponent(), 0).exported);
        // Only create() runs, which is where the entry activity handles the intent; the activity
        // is returned so tests can check isFinishing.
        return Robolectric.buildActivity(entry, intent).create().get();
    }

    /**
     * Returns the same object so a response can be built inline in a deliver call.
     */
    private static BaseResp response(BaseResp resp, int errCode, String errStr) {
        resp.errCode = errCode;
        resp.errStr = errStr;
        return resp;
    }

    @Test
    public void loginResultReachesTheOAuthCallback() throws Exception {
        WXEntryActivity.SetOAuthCallback(new WXEntryActivity.IOAuthCallback() {
            @Override
            public void onResp(BaseResp baseResp) {
                // The cast would throw on any response that is not a SendAuth.Resp, so the passing
                // PayResp delivery shows that such responses never reach onResp.
                events.add(baseResp.errCode + " " + ((SendAuth.Resp) baseResp).code);
            }

            @Override
            public void onDispose() {
                events.add("dispose");
            }
        });
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "auth-code";
        // The entry activity finishes itself once it has handled the response.
        assertTrue(deliver(WXEntryActivity.class, granted).isFinishing());
        deliver(WXEntryActivity.class, response(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED, "denied"));
        // A denied login shows its errStr as a toast.
        assertEquals("denied", ShadowToast.getTextOfLatestToast());
        deliver(WXEntryActivity.class, new PayResp());
        WXEntryActivity.ClearOAuthCallback();
        deliver(WXEntryActivity.class, granted);

        // Four deliveries give five entries. Each SendAuth response records its errCode and code,
        // and the denied one has no code; changing when onDispose fires changes this list.
        assertEquals(Arrays.asList("0 auth-code", "dispose", "-4 null", "dispose", "dispose"), events);
    }

    @Test
    public void payResultReachesTheCallbackRegisteredForIt() throws Exception {
        WXPayEntryActivity.IPayCallback callback = new WXPayEntryActivity.IPayCallback() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                events.add("success");
            }

            @Override
            public void onError(String errStr) {
                events.add("error " + errStr);
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        };
        WXPayEntryActivity.RegisterPayResp(callback);
        // A PayResp with the default errCode 0 counts as success.
        assertTrue(deliver(WXPayEntryActivity.class, new PayResp()).isFinishing());
        deliver(WXPayEntryActivity.class, response(new PayResp(), BaseResp.ErrCode.ERR_USER_CANCEL, null));
        // This cancel arrives without a new registration: the toast still shows, but the list gets
        // no entry for it, so a registration serves one response only.
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        // Registered again before each later delivery for that reason.
        WXPayEntryActivity.RegisterPayResp(callback);
        deliver(WXPayEntryActivity.class, response(new PayResp(), BaseResp.ErrCode.ERR_USER_CANCEL, null));
        WXPayEntryActivity.RegisterPayResp(callback);
        deliver(WXPayEntryActivity.class, response(new PayResp(), BaseResp.ErrCode.ERR_COMM, "sign error"));
        // A failed payment shows its errStr as a toast and passes it to onError.
        assertEquals("sign error", ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("success", "cancel", "error sign error"), events);
    }

    @Test
    public void shareWebMessageHandsThePageToWeChat() {
        // Installing a package under WeChat's package name lets the API find WeChat on the device.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The false argument turns off the signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, "wx-app-id", false);

        assertTrue(WxApiHelper.ShareWebMessage(api, "https://example.com/plan", "Plan", "Today's exercises",
                null, SendMessageToWX.Req.WXSceneTimeline));
        // The share leaves as an intent to the WeChat package, and its extras are turned back into
        // a Req so each field can be checked.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals("Plan", req.message.title);
        assertEquals("Today's exercises", req.message.description);
        assertEquals("https://example.com/plan", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);

        // An empty URL is refused with false.
        assertFalse(WxApiHelper.ShareWebMessage(api, "", "Plan", "Today's exercises", null,
                SendMessageToWX.Req.WXSceneSession));
    }
}

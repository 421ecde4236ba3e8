/*
 * Receives results that the WeChat open SDK delivers to this activity and passes sign-in (auth)
 * results to a caller-supplied static callback. The SDK handler parses the launching intent in
 * onCreate, or a later one in onNewIntent, and calls onResp. onResp logs the result and shows a
 * toast on errors. It forwards auth-type responses to the callback and then finishes. Finishing
 * calls onDispose on the callback, so the caller must set it before starting auth and clear it
 * itself.
 */
package com.welleria.kangfuxunlian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Static so it reaches whichever instance the SDK launches, and finish never clears it.
     */
    private static IOAuthCallback _oAuthCallback;
    private IWXAPI api;

    public static void SetOAuthCallback(IOAuthCallback callback) {
        _oAuthCallback = callback;
    }

    public static void ClearOAuthCallback() {
        _oAuthCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id and used here only to decode incoming intents.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one that ends onResp.
        if (_oAuthCallback != null)
            _oAuthCallback.onDispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onOAuthFinish, errCode = " + baseResp.errCode);
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            Log.e(TAG, "onResp" + baseResp.errCode);
            Log.e(TAG, "onResp" + baseResp.errStr);
            Log.e(TAG, "onResp" + baseResp.openId);
            Toast.makeText(UnityPlayer.currentActivity, baseResp.errStr, Toast.LENGTH_LONG).show();
        }
        // Auth failures still reach the callback after the toast, while other response types only
        // finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (_oAuthCallback != null)
                _oAuthCallback.onResp(baseResp);
        }
        finish();
    }

    public interface IOAuthCallback {
        void onResp(BaseResp baseResp);
        void onDispose();
    }
}

/*
 * Receives WeChat pay results and reports them to one static callback. The SDK handler decodes the
 * intent and calls onResp, which sorts the error code into success, cancel or other failure. It
 * shows a toast for the last two, notifies the callback and finishes. Finishing clears the
 * callback, so RegisterPayResp must be called before each payment.
 */
package com.welleria.kangfuxunlian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;

    /**
     * Set by RegisterPayResp and nulled in finish, so it serves one response at a time.
     */
    private static IPayCallback _payCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null app id is enough here because the API only parses intents.
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	public static void RegisterPayResp(IPayCallback callback) {
        _payCallback = callback;
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

    @Override
    public void finish() {
        super.finish();
        _payCallback = null;
    }

    @Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // An OK response of any other type notifies nobody.
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    if (_payCallback != null)
                        _payCallback.onSuccess(resp);
                }
                break;
            // Cancel and other failures notify the callback whatever the response type.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(UnityPlayer.currentActivity, "用户取消支付", Toast.LENGTH_LONG).show();
                if (_payCallback != null)
                    _payCallback.onCancel();
                break;
            default:
                Toast.makeText(UnityPlayer.currentActivity, resp.errStr, Toast.LENGTH_LONG).show();
                if (_payCallback != null)
                    _payCallback.onError(resp.errStr);
        }
        // Every path ends here, which also drops the callback.
        finish();
	}

    public interface IPayCallback {
        void onSuccess(BaseResp baseResp);
        void onError(String errStr);
        void onCancel();
    }
}

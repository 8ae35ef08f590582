/*
 * Receives callbacks from the WeChat SDK. `onCreate` hands the launching intent to the API, which
 * calls `onReq` or `onResp`. `onResp` reports the share result in a toast.
 */
package com.fennonex.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, Constants.APP_ID, false).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
	    String message;
	    // Success, cancel and denial each get their own message (share succeeded, cancelled,
	    // rejected); every other code shows a generic "share returned" text.
	    switch (resp.errCode) {
	    case BaseResp.ErrCode.ERR_OK:
	    	message = "分享成功";
	        break;
	    case BaseResp.ErrCode.ERR_USER_CANCEL:
	    	message = "分享取消";
	        break;
	    case BaseResp.ErrCode.ERR_AUTH_DENIED:
	    	message = "分享被拒绝";
	        break;
        default:
        	message = "分享返回";
            break;
	    }
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}

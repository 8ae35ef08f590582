// Stand-in for the WeChat SDK's WXAPIFactory, which no registry serves: its IWXAPI reads the error code
// that WeChat's answer carries in the Intent, under ERR_CODE, into a BaseResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	public static final String ERR_CODE = "_wxapi_baseresp_errcode";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// This stub ignores context, appId and checkSignature and calls only onResp. The SDK's
		// IWXAPI uses them and also dispatches requests to onReq.
		return (intent, handler) -> {
			if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(ERR_CODE, 0);
			handler.onResp(resp);
			return true;
		};
	}
}

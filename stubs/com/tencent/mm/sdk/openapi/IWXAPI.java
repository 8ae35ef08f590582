// Stand-in for the WeChat SDK's IWXAPI, which no registry serves.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Only handleIntent here; the SDK's IWXAPI also has registerApp and sendReq.
 */
public interface IWXAPI {
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

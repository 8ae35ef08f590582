// Stand-in for the WeChat SDK's BaseResp, which no registry serves: only what WXEntryActivity reads.
package com.tencent.mm.sdk.modelbase;

/**
 * Only errCode here; the SDK's BaseResp also has errStr and transaction.
 */
public class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}

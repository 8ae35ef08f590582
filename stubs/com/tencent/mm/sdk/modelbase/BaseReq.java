// Stand-in for the WeChat SDK's BaseReq, which no registry serves: WXEntryActivity only names it.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here; the SDK's BaseReq carries transaction and openId.
 */
public abstract class BaseReq {
}

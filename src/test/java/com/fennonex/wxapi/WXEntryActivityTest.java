/*
 * Starts WXEntryActivity under Robolectric with an intent carrying a share result code and reads
 * the latest toast, expecting distinct texts for success and for a denied share.
 */
package com.fennonex.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private String toastFor(int errCode) {
		// handleIntent reads the code from this extra and passes it on as a response's errCode.
		Intent intent = new Intent().putExtra(WXAPIFactory.ERR_CODE, errCode);
		Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void showsShareResult() {
		assertEquals("分享成功", toastFor(BaseResp.ErrCode.ERR_OK));
		assertEquals("分享被拒绝", toastFor(BaseResp.ErrCode.ERR_AUTH_DENIED));
	}
}

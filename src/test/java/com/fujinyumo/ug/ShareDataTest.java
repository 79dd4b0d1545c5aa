/*
 * Checks two share helpers. umSharePlatformToPlatform must number WEIXIN, WEIXIN_CIRCLE, SINA, QQ
 * and QZONE as 1 to 5 and reject any other platform with IllegalArgumentException. extractUMImage
 * must build the image from the entry's URL, or from the app logo resource when the entry has
 * none.
 */
package com.fujinyumo.ug;

import static com.zenlemex.chatapp.common.share.ShareDataKt.extractUMImage;
import static com.zenlemex.chatapp.common.share.ShareDataKt.umSharePlatformToPlatform;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.gj.basemodule.danmu.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareDataTest {
    @Test
    public void platformCodesAndImage() {
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        for (int i = 0; i < platforms.length; i++) {
            // The code is one above the array index: WEIXIN at 0 expects 1 and QZONE at 4 expects
            // 5.
            assertEquals(i + 1, umSharePlatformToPlatform(platforms[i]));
        }
        assertThrows(IllegalArgumentException.class, () -> umSharePlatformToPlatform(SHARE_MEDIA.EMAIL));

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("http://127.0.0.1/a.png", extractUMImage(context, new ShareEntity(null, null, null, "http://127.0.0.1/a.png")).url);
        assertEquals(R.drawable.icon_logo, extractUMImage(context, new ShareEntity()).resId);
    }
}

package com.pelmetia.tenant;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The numeric resource ids that the code passes as literals resolve to their resources. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    @Test
    public void aPinnedStringIdResolvesToItsText() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("تعذّر الوصول إلى الخادم، تحقّق من الاتصال", context.getString(2131624268));
        assertEquals("session_server_unreachable", context.getResources().getResourceEntryName(2131624268));
    }
}

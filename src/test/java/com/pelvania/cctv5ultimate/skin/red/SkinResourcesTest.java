/*
 * Checks that the skin APK, loaded through SkinHost the way the host app loads it, holds every
 * resource that R declares. Each test resolves names through skinId, which asserts that the
 * resource is present and has the same entry number as in R, and then reads colours, drawables,
 * mipmaps or a style's text colour from the skin's Resources. The skin is loaded again before each
 * test.
 */
package com.pelvania.cctv5ultimate.skin.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loads target/skin-red.apk through SkinHost, as the host app does, and reads each kind of resource from it. */
@RunWith(RobolectricTestRunner.class)
public class SkinResourcesTest {
    private Resources skin;

    @Before
    public void loadSkin() throws Exception {
        skin = SkinHost.loadSkin();
    }

    /** The skin's id for R's field; its entry number must be R's, so a missing, extra or misordered resource fails. */
    private int skinId(Class<?> type, String name) throws Exception {
        int id = skin.getIdentifier(name, type.getSimpleName(), SkinHost.PACKAGE);
        // getIdentifier returns 0 for a name that the skin lacks, so this check reports a missing
        // resource by name.
        assertNotEquals(type.getSimpleName() + "/" + name + " is not in the skin", 0, id);
        // Only the low 16 bits, the entry index, are compared, so 0x7f050012 and 0x7f060012 both
        // give 0x0012 and pass, while a resource shifted one place gives 0x0013 and fails.
        assertEquals(type.getSimpleName() + "/" + name, type.getField(name).getInt(null) & 0xffff, id & 0xffff);
        return id;
    }

    @Test
    public void everyColourResolvesAndHexNamedOnesCarryTheirValues() throws Exception {
        for (Field field : R.color.class.getFields()) {
            skinId(R.color.class, field.getName());
        }
        // getColor returns ARGB, so a name's six hex digits gain an opaque FF alpha byte.
        assertEquals(0xFF06114C, skin.getColor(skinId(R.color.class, "color_06114C"), null));
        assertEquals(0xFFCD160B, skin.getColor(skinId(R.color.class, "color_CD160B"), null));
        assertEquals(0xFF118FEE, skin.getColor(skinId(R.color.class, "skin_303_118fee"), null));
        assertEquals(0xFF8A4927, skin.getColor(skinId(R.color.class, "skin_newyear_red_8a4927"), null));
        assertEquals(0xFFD33D24, skin.getColor(skinId(R.color.class, "skin_newyear_red_D33D24"), null));
        assertEquals(0xFFFFFFFF, skin.getColor(skinId(R.color.class, "skin_tint_white"), null));
    }

    @Test
    public void everyDrawableResolvesToADrawable() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), skin.getDrawable(skinId(R.drawable.class, field.getName()), null));
        }
    }

    @Test
    public void everyMipmapResolvesToADrawable() throws Exception {
        for (Field field : R.mipmap.class.getFields()) {
            assertNotNull(field.getName(), skin.getDrawable(skinId(R.mipmap.class, field.getName()), null));
        }
    }

    @Test
    public void styleGivesTheSelectedTextColour() throws Exception {
        // The colour the style applies through android:textColor must equal the colour resource
        // resolved directly.
        assertEquals(skin.getColor(skinId(R.color.class, "skin_tv_select_color"), null),
                SkinHost.textColor(skin, skinId(R.style.class, "tv_day_text_style_select")));
    }
}

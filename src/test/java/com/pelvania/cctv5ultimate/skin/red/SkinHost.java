package com.pelvania.cctv5ultimate.skin.red;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the host app that loads this skin; it plays that app's part and no more.
 * Loads target/skin-red.apk as a host does and prints each resource named in skin.resources
 * (type/name, comma-separated; every entry of R when not given):
 * mvn -q test -Dtest=SkinHost -Dskin.resources=color/chatroom_bg_color,drawable/china_00000
 */
@RunWith(RobolectricTestRunner.class)
public class SkinHost {
    static final String APK = "target/skin-red.apk";
    static final String PACKAGE = R.class.getPackage().getName();

    /** The host's loading: a new AssetManager on the skin file, Resources on the host's metrics and configuration. */
    public static Resources load(Resources host, String apkPath) throws Exception {
        AssetManager assets = new AssetManager();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apkPath);
        return new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
    }

    static Resources loadSkin() throws Exception {
        return load(RuntimeEnvironment.getApplication().getResources(), new File(APK).getAbsolutePath());
    }

    /** R's entries as type/name. */
    static List<String> entries() {
        List<String> entries = new ArrayList<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                entries.add(type.getSimpleName() + "/" + field.getName());
            }
        }
        return entries;
    }

    /** The android:textColor that the style gives when applied to a theme of the skin's Resources. */
    static int textColor(Resources skin, int styleId) {
        Resources.Theme theme = skin.newTheme();
        theme.applyStyle(styleId, true);
        TypedArray attrs = theme.obtainStyledAttributes(new int[] {android.R.attr.textColor});
        int color = attrs.getColor(0, 0);
        attrs.recycle();
        return color;
    }

    static String describe(Resources skin, String entry) {
        String type = entry.substring(0, entry.indexOf('/'));
        int id = skin.getIdentifier(entry.substring(type.length() + 1), type, PACKAGE);
        if (id == 0) {
            return entry + ": not in skin";
        }
        String value;
        switch (type) {
            case "color":
                value = String.format("#%08X", skin.getColor(id, null));
                break;
            case "style":
                value = String.format("#%08X", textColor(skin, id));
                break;
            default:
                Drawable drawable = skin.getDrawable(id, null);
                value = drawable.getClass().getSimpleName() + " "
                        + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
        }
        return String.format("%s 0x%08x %s", entry, id, value);
    }

    @Test
    public void printResources() throws Exception {
        Resources skin = loadSkin();
        String names = System.getProperty("skin.resources");
        for (String entry : names == null ? entries() : List.of(names.split(","))) {
            System.out.println(describe(skin, entry));
        }
    }
}

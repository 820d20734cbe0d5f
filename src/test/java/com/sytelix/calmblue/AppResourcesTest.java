/*
 * Robolectric tests that check the app's compiled resources. They confirm that app_name resolves
 * through every R class and that the drawables load. They check that each theme gives the expected
 * window flags and that the manifest's application entry uses the expected ids. They also check
 * that every generated R id maps back to its own type and entry name. All tests read through the
 * shared Application and its Resources.
 */
package com.sytelix.calmblue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appNameResolvesThroughEveryRClass() {
        // The ids come from five R classes in different packages, and each must resolve through
        // the same Resources to the identical "App" string.
        for (int id : new int[] {R.string.app_name, com.sytelix.thinkandfeel.R.string.app_name,
                com.garvavio.calmnfc.R.string.app_name, com.sytelix.android.R.string.app_name,
                com.example.sytelix.urlschemeplugin.R.string.app_name}) {
            assertEquals("App", res.getString(id));
        }
    }

    @Test
    public void artLoadsAsDrawables() {
        for (int id : new int[] {R.drawable.app_banner, R.drawable.app_icon,
                R.drawable.app_icon_round, R.drawable.unity_static_splash}) {
            assertNotNull(app.getDrawable(id));
        }
    }

    @Test
    public void themesGiveAFullScreenWindowWithNoTitleTranslucentOnlyWhenAsked() {
        assertWindow(R.style.BaseUnityTheme, false);
        assertWindow(R.style.UnityThemeSelector, false);
        // Only the Translucent variant should set windowIsTranslucent; the base theme and the
        // selector should not.
        assertWindow(R.style.UnityThemeSelector_Translucent, true);
    }

    private void assertWindow(int style, boolean translucent) {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(style, true);
        // The returned TypedArray follows the order of this attribute array, so index 0 is
        // windowNoTitle, 1 is windowIsTranslucent and 2 is windowFullscreen.
        TypedArray window = theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle,
                android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
        // With a default of false, an attribute the theme leaves unset fails every check that
        // expects true.
        assertEquals(true, window.getBoolean(0, false));
        assertEquals(translucent, window.getBoolean(1, false));
        assertEquals(true, window.getBoolean(2, false));
    }

    @Test
    public void manifestApplicationTakesItsLabelIconsBannerAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_icon_round, info.roundIconRes);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void everyIdInEveryRClassNamesItsCompiledResource() throws Exception {
        for (String pkg : new String[] {"com.sytelix.calmblue", "com.sytelix.thinkandfeel",
                "com.garvavio.calmnfc", "com.sytelix.android", "com.example.sytelix.urlschemeplugin"}) {
            for (String type : new String[] {"drawable", "string", "style"}) {
                for (Field field : Class.forName(pkg + ".R$" + type).getFields()) {
                    // R fields are static, so getInt takes null as its instance.
                    int id = field.getInt(null);
                    // Style fields are named with underscores where the style has dots, so
                    // UnityThemeSelector_Translucent is compared as
                    // UnityThemeSelector.Translucent.
                    String name = type.equals("style") ? field.getName().replace('_', '.') : field.getName();
                    assertEquals(type, res.getResourceTypeName(id));
                    assertEquals(name, res.getResourceEntryName(id));
                }
            }
        }
    }
}

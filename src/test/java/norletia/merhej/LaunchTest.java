/*
 * Robolectric tests that check the app's manifest offers exactly two launcher activities and that
 * the aboutUs screen displays its string resource.
 */
package norletia.merhej;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEntriesResolveToStartAndAboutUs() {
        // Limiting the query to this package keeps launcher activities of other installed apps out
        // of the result.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("norletia.merhej");
        // A set makes the check ignore the order in which the query returns activities.
        Set<String> names = new HashSet<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
        }
        assertEquals(Set.of(Start.class.getName(), aboutUs.class.getName()), names);
    }

    @Test
    public void aboutUsShowsItsText() {
        aboutUs a = Robolectric.buildActivity(aboutUs.class).setup().get();
        // The test expects the first child of the content frame to be a TextView carrying
        // about_text.
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        assertEquals(a.getString(R.string.about_text),
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}

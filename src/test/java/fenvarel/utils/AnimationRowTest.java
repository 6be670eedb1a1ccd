/*
 * Builds a vertical layout by hand, with a hidden text row above two views of 400 pixels each, and
 * checks AnimationRow's three helpers. expand makes the hidden view visible at once and leaves it
 * at wrap_content once the looper runs. The two slides start their views away from their places on
 * the first layout pass and end them back in place. A listener of the test's own records the
 * offsets of that first pass.
 */
package fenvarel.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationRowTest {

    @Test
    public void expandOpensAHiddenViewAndTheSlidesComeBackIntoPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(parent);
        TextView hidden = new TextView(activity);
        hidden.setText("Ringtone");
        hidden.setVisibility(View.GONE);
        parent.addView(hidden, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        final View down = new View(activity);
        parent.addView(down, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 400));
        final View up = new View(activity);
        parent.addView(up, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 400));

        AnimationRow.expand(hidden);
        // Before any layout runs, expand has given the view a height of 1 and made it visible.
        assertEquals(1, hidden.getLayoutParams().height);
        assertEquals(View.VISIBLE, hidden.getVisibility());

        AnimationRow.animateViewFromBottomToTop(down);
        AnimationRow.animateViewFromTopToBottom(up);
        // Added after AnimationRow's listeners, so it sees the offsets that the first layout pass set.
        final float[] firstPass = new float[2];
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so only the first layout pass is recorded.
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                firstPass[0] = down.getTranslationY();
                firstPass[1] = up.getTranslationY();
            }
        });

        // Runs the layout pass and the work that it posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LayoutParams.WRAP_CONTENT, hidden.getLayoutParams().height);
        // On that first pass, down sat 100 pixels above its place and up 100 pixels below it.
        assertArrayEquals(new float[] {-100f, 100f}, firstPass, 0f);
        // Both views end with no offset.
        assertArrayEquals(new float[] {0f, 0f}, new float[] {down.getTranslationY(), up.getTranslationY()}, 0f);
        // Both slid views stay visible once done.
        assertEquals(View.VISIBLE, down.getVisibility());
        assertEquals(View.VISIBLE, up.getVisibility());
    }
}

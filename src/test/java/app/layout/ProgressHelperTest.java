/*
 * Robolectric tests for ProgressHelper, run through a bare subclass. One test checks that
 * setProgress stores the value and maps each referenced id onto the parent's child with that id.
 * The other checks that init reads the onShow and onHide attributes into two flags.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressHelperTest {
    /**
     * Adds nothing to ProgressHelper; the tests build it from a context alone.
     */
    static class Helper extends ProgressHelper {
        Helper(Context context) {
            super(context);
        }
    }

    Context context = RuntimeEnvironment.getApplication();

    /**
     * Gives a new plain view the id and adds it to the parent, so a referenced id has a child to
     * resolve to.
     */
    View child(android.view.ViewGroup parent, int id) {
        View view = new View(context);
        view.setId(id);
        parent.addView(view);
        return view;
    }

    @Test
    public void setProgressResolvesReferencedIdsToTheParentsViews() {
        ConstraintLayout parent = new ConstraintLayout(context);
        View first = child(parent, 11);
        View second = child(parent, 12);
        Helper helper = new Helper(context);
        parent.addView(helper);
        // Id 99 matches no child, and the ids are not in the order the children were added. The
        // expected array shows each slot follows the ids array, with null where no child matches.
        helper.setReferencedIds(new int[] {12, 99, 11});
        helper.setProgress(0.5f);
        assertEquals(0.5f, helper.getProgress(), 0);
        assertArrayEquals(new View[] {second, null, first}, helper.referencedViews);

        // A FrameLayout parent and no referenced ids: setProgress must still store the value.
        FrameLayout plain = new FrameLayout(context);
        Helper unreferenced = new Helper(context);
        plain.addView(unreferenced);
        child(plain, 13);
        unreferenced.setProgress(0.25f);
        assertEquals(0.25f, unreferenced.getProgress(), 0);
    }

    @Test
    public void initReadsItsTwoBooleanAttributes() {
        Helper helper = new Helper(context);
        // Only onShow is set, so the first flag is true and the second stays false.
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true").build());
        assertTrue(helper.firstFlag);
        assertFalse(helper.secondFlag);
        // A second init with onHide true and onShow false flips both flags, so each call reads
        // both attributes again.
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.onHide, "true").addAttribute(R.attr.onShow, "false").build());
        assertFalse(helper.firstFlag);
        assertTrue(helper.secondFlag);
    }
}

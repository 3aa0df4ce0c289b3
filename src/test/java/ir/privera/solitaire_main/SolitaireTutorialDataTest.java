/*
 * Checks the fixed tables and lookups in SolitaireTutorialData under Robolectric: the accepted
 * typeface and group-key indices, how each game's page counts line up with its start index into
 * the shared image list, and that game 6 is past the end.
 */
package ir.privera.solitaire_main;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SolitaireTutorialDataTest {

    @Test
    public void keepsItsDocumentedEdges() {
        Context context = RuntimeEnvironment.getApplication();
        // Only indices 1 to 3 give a typeface, so both neighbours, 0 and 4, must return null.
        assertNull(SolitaireTutorialData.loadTypeface(context, 0));
        assertNull(SolitaireTutorialData.loadTypeface(context, 4));
        for (int i = 1; i <= 3; i++) {
            assertNotNull(SolitaireTutorialData.loadTypeface(context, i));
        }

        // The key is one-based while the index is zero-based, so index 0 gives "isFirstG1", 19
        // gives "isFirstG20", and anything outside 0..19 gives null.
        assertNull(SolitaireTutorialData.getFirstGroupKey(-1));
        assertEquals("isFirstG1", SolitaireTutorialData.getFirstGroupKey(0));
        assertEquals("isFirstG20", SolitaireTutorialData.getFirstGroupKey(19));
        assertNull(SolitaireTutorialData.getFirstGroupKey(20));

        // Each start index must equal the sum of the earlier page counts; with counts 3, 2, 3 the
        // starts would be 0, 3, 5.
        int start = 0;
        for (int game = 0; game < 6; game++) {
            assertEquals(start, SolitaireTutorialData.tutorialStartIndices[game]);
            assertTrue(SolitaireTutorialData.tutorialPageCounts[game] <= 3);
            start += SolitaireTutorialData.tutorialPageCounts[game];
            assertNotNull(SolitaireTutorialData.getGameTitle(game) + SolitaireTutorialData.getGameDescription(game));
            assertEquals(R.mipmap.ic_launcher, SolitaireTutorialData.getGameIcon(game));
        }
        // The running total after game 5 must use up every tutorial image, with none left over.
        assertEquals(SolitaireTutorialData.tutorialImages.length, start);
        // There are six games, so index 6 must fail with an array bound error, not return null.
        try {
            SolitaireTutorialData.getGameTitle(6);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}

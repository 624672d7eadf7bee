/*
 * Checks that getFileName joins a base name and split tag with a dot before ".arxml", but joins
 * STUDIO_CALCULATED with an underscore, and that fetchSplitTag reads back only dot-joined tags.
 */
package eb.tresos.splitimex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SplitTagFileNameTest {

    @Test
    void fileNameAndSplitTagAreInverse() {
        assertEquals("Can.A.arxml", SplitableTableUtils.getFileName("Can", "A"));
        assertEquals("Can_STUDIO_CALCULATED.arxml", SplitableTableUtils.getFileName("Can", "STUDIO_CALCULATED"));
        assertEquals("A", SplitableUtil.fetchSplitTag("Can.A.arxml"));
        // A tag keeps its inner dots, so "Can.A.B.arxml" gives "A.B".
        assertEquals("A.B", SplitableUtil.fetchSplitTag("Can.A.B.arxml"));
        assertNull(SplitableUtil.fetchSplitTag("Can_STUDIO_CALCULATED.arxml"));
        assertNull(SplitableUtil.fetchSplitTag("Can"));
    }
}

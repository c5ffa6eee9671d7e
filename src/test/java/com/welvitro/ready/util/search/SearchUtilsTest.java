/*
 * Checks search highlighting: markCaption wraps every case-insensitive match, including non-ASCII
 * letters, in a yellow span and adds html tags unless told not to. cropAndMark shortens text
 * around a match and adds ellipses where text was cut.
 */
package com.welvitro.ready.util.search;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SearchUtilsTest {
    private static final String OPEN = "<span style=\"background-color: #FFFF00\">";

    @Test
    void markCaptionMarksEveryMatchOfAnyCase() {
        assertEquals("<html>" + OPEN + "Über</span> and " + OPEN + "über</span></html>",
                SearchUtils.markCaption("Über and über", "ÜBER"));
        assertEquals("<b>" + OPEN + "Ab</span></b>", SearchUtils.markCaption("<b>Ab</b>", "ab", true));
    }

    @Test
    void cropAndMarkCropsAroundTheMatch() {
        String text = "a".repeat(20) + "Match" + "b".repeat(20);
        assertEquals("<html>\u2026aa" + OPEN + "Match</span>bb\u2026</html>", SearchUtils.cropAndMark(text, "match", 9));
        // A match at the very start gets no leading ellipsis.
        assertEquals("<html>" + OPEN + "aaa</span>aa\u2026</html>", SearchUtils.cropAndMark(text, "aaa", 5));
    }
}

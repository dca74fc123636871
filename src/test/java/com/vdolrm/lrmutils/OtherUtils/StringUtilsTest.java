/*
 * Pins StringUtils.isEmpty to null and zero-length text only: a blank and the word null are not
 * empty, and isNotEmpty is the negation.
 */
package com.vdolrm.lrmutils.OtherUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Only null and "" are empty; callers test " " and "null" themselves. */
public class StringUtilsTest {

    @Test
    public void onlyNullAndZeroLengthAreEmpty() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("null"));
        assertTrue(StringUtils.isNotEmpty("null"));
        assertFalse(StringUtils.isNotEmpty(null));
    }
}

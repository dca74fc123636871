/*
 * Checks Md5Util.getMD5 against fixed digests for ASCII, empty and non-ASCII text, and checks that
 * null gives an empty string, not an exception.
 */
package com.vdolrm.lrmutils.OtherUtils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Signatures, cache file names and the push alias are the lowercase hex MD5 of the UTF-8 text. */
public class Md5UtilTest {

    @Test
    public void knownDigests() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getMD5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.getMD5(""));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Util.getMD5("中文"));
        assertEquals("", Md5Util.getMD5(null));
    }
}

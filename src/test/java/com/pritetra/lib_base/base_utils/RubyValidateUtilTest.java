/*
 * Checks RubyValidateUtil by reading its output back as a server would. okhttp's HttpUrl decodes
 * the GET url, and the sign header is compared with an MD5 the test computes itself from the
 * parameters.
 */
package com.pritetra.lib_base.base_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritetra.lib_base.LbTestApplication;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What a server reads from a request built here: the decoded query of a GET, the form of a POST,
 * the common headers, and a sign it can recompute from the parameters it received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LbTestApplication.class)
public class RubyValidateUtilTest {

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
        // BigInteger drops leading zero bytes, so %032x pads the hex back to the full 32 digits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void getQueryHeadersAndSign() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        // A space and an ampersand in one value: the url has to encode them for the query to
        // decode back to this text and keep just two parameters.
        params.put("keyword", "宝马 X5&3系");
        params.put("page", "2");

        // Constants without the trailing '?' get one; those with it get no second one.
        HttpUrl read = HttpUrl.parse(RubyValidateUtil.mergeHeadersByGet("http://api.service.example/skill/order/RobOrder", params));
        assertEquals("/skill/order/RobOrder", read.encodedPath());
        assertEquals("宝马 X5&3系", read.queryParameter("keyword"));
        assertEquals("2", read.queryParameter("page"));
        assertEquals(2, HttpUrl.parse(RubyValidateUtil.mergeHeadersByGet("http://api.service.example/c/tip.get?", params)).querySize());

        Map<String, String> headers = RubyValidateUtil.mergeSignHeaders(params);
        assertEquals("android", headers.get("os"));
        assertEquals("10000", headers.get("appid"));
        assertTrue(headers.get("channel").startsWith("Android_"));
        assertTrue(headers.containsKey("sid") && headers.containsKey("v"));
        // The sign is the MD5 of the key=value pairs in key order joined by '&', with values left
        // unencoded.
        assertEquals(md5("keyword=宝马 X5&3系&page=2"), headers.get("sign"));
    }

    @Test
    public void postFormDropsNullsAndKeepsItsSign() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("type", "2");
        params.put("wid", null);
        Map<String, String> headers = RubyValidateUtil.mergeSignHeaders(params);
        // The sign is taken before filterMap runs, yet it already leaves out the pair with the
        // null value.
        RubyValidateUtil.filterMap(params);

        assertFalse(params.containsKey("wid"));
        assertEquals(md5("mobile=13800000000&type=2"), headers.get("sign"));
        // The verification sign is the MD5 of the three strings run together with nothing between
        // them.
        assertEquals(md5("sec" + "13800000000" + "Android_x"), RubyValidateUtil.getVerCodeSign("sec", "13800000000", "Android_x"));
    }
}

/*
 * Exercises SQLModel's url-keyed response cache on the test application's database. It makes two
 * writes to the same url and one to another, reads a known and an unknown url, and finally clears
 * the cache.
 */
package com.pritetra.lib_base.base_mvp.model;

import static org.junit.Assert.assertEquals;

import com.pritetra.lib_base.LbTestApplication;
import com.pritetra.lib_base.base_greenDao.HttpBeanDaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The response cache keyed by url, stored through the generated HttpBeanDao: a second answer for
 * the same url replaces the first, and an unknown url reads as "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LbTestApplication.class)
public class SQLModelTest {

    @Test
    public void storesReplacesAndReadsByUrl() {
        SQLModel model = new SQLModel();
        model.addOrUpdate("http://api.service.example/u/user.info?sid=1", "{\"code\":200,\"data\":{\"name\":\"a\"}}");
        model.addOrUpdate("http://api.service.example/u/user.info?sid=1", "{\"code\":200,\"data\":{\"name\":\"b\"}}");
        model.addOrUpdate("http://api.service.example/s/skill.info?sid=1", "{}");

        assertEquals("{\"code\":200,\"data\":{\"name\":\"b\"}}", model.query("http://api.service.example/u/user.info?sid=1"));
        assertEquals("", model.query("http://api.service.example/c/tip.get?"));
        // Two rows, not three: the second write for the first url replaced its row instead of
        // adding one.
        assertEquals(2, HttpBeanDaoHelper.getInstance().getTotalCount());

        model.clear();
        // After clear, even a url written earlier reads as empty.
        assertEquals("", model.query("http://api.service.example/s/skill.info?sid=1"));
    }
}

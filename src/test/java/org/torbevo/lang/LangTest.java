/*
 * Covers Lang's date formatting from timestamps and date text, the Strings input checks, and
 * Configer's cache, which stores objects and lists and returns them as beans of a given class. The
 * date test sets the default time zone first, since the expected texts depend on it.
 */
package org.torbevo.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the screens format and validate with, and the local cache the lists read first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LangTest {

    public static class Car {
        public String id;
        public String name;
    }

    @Test
    public void datesFromTimestampsInSecondsOrMillisAndFromDateText() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // The same instant, given in seconds (10 digits) and in milliseconds (13), gives the same
        // day; in this zone the milliseconds form shows 16:00.
        assertEquals("2017-03-02", Lang.toDate("yyyy-MM-dd", "1488441600"));
        assertEquals("03-02 16:00", Lang.toDate("MM-dd HH:mm", "1488441600000"));
        // Text that is not a number comes back unchanged, and null gives empty text.
        assertEquals("昨天", Lang.toDate("yyyy-MM-dd", "昨天"));
        assertEquals("", Lang.toDate("yyyy-MM-dd", (String) null));
        // StringToDate accepts a full date-time text or a seconds timestamp, and throws
        // IllegalArgumentException for other text.
        assertEquals("2017-03-02", Lang.StringToDate("yyyy-MM-dd", "2017-03-02 08:30:00"));
        assertEquals("2017-03-02", Lang.StringToDate("yyyy-MM-dd", "1488441600"));
        try {
            Lang.StringToDate("yyyy-MM-dd", "昨天");
            fail("a text that is no date must throw, so callers fall back to toDate");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void inputChecksOfTheAccountScreens() {
        assertTrue(Strings.isMobile("13812345678"));
        // This number differs from the accepted one only in its second digit; the next is one
        // digit short.
        assertFalse(Strings.isMobile("12812345678"));
        assertFalse(Strings.isMobile("1381234567"));
        assertTrue(Strings.isName("abc123"));
        // A space makes a name invalid.
        assertFalse(Strings.isName("abc 123"));
        assertTrue(Strings.isEmail("a.b@car.example"));
        assertFalse(Strings.isEmail("a.b@"));
        // With true, the empty element is skipped, so no doubled separator appears.
        assertEquals("1,3", Strings.fromArray(new String[]{"1", "", "3"}, ",", true));
    }

    @Test
    public void objectsAndListsCachedByConfigerComeBackAsBeans() {
        // Ayo.init is given the application before any Configer call.
        Ayo.init((Application) RuntimeEnvironment.getApplication());
        Car c = new Car();
        c.id = "7";
        c.name = "奥迪";
        Configer.putObject("car-default", c);
        // A list goes through the same putObject, and comes back with getList and the element
        // class.
        Configer.putObject("cars", Arrays.asList(c, c));
        Configer.getInstance().put("isSign", "1");

        assertEquals("奥迪", Configer.getObject("car-default", Car.class).name);
        List<Car> cars = Configer.getList("cars", Car.class);
        assertEquals(2, cars.size());
        assertEquals("7", cars.get(1).id);
        assertEquals("1", Configer.getInstance().get("isSign", ""));
        // A key never stored gives null, not an exception.
        assertNull(Configer.getObject("nothing", Car.class));
    }
}

/*
 * Checks MyUtil's text, number, date, serialization and logging helpers by their outputs alone;
 * the tests share no state.
 */
package com.cyrotia.online.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrotia.online.model.VPQueryBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.Test;

public class MyUtilTest {

    @Test
    public void textHelpers() throws Exception {
        assertTrue(MyUtil.isEmpty(" "));
        assertTrue(MyUtil.isEmpty(null));
        assertFalse(MyUtil.isEmpty(" a "));
        assertEquals("a b", MyUtil.getTrimStr(" a b "));
        assertEquals("x", MyUtil.getString(" x "));
        assertEquals("N/A", MyUtil.getString("   ", "N/A"));
        // Only letters, digits and the underscore survive; the hyphen, space, dot and exclamation
        // mark are dropped.
        assertEquals("AB12_", MyUtil.getAlphaNumericValue("A-B 1.2_!"));
        assertEquals("a+b+c", MyUtil.replace("a, b, c", ", ", "+"));
    }

    @Test
    public void amountsRoundHalfAwayFromZero() {
        assertEquals("1234.50", MyUtil.FormatNumber(1234.5));
        // The string and double forms of 2.345 must both give 2.35. The double is stored just
        // below 2.345, where half-up rounding of the binary value would give 2.34. The negative
        // case rounds away from zero.
        assertEquals("2.35", MyUtil.FormatNumber("2.345"));
        assertEquals("-2.35", MyUtil.FormatNumber(-2.345));
        assertEquals("0.00", MyUtil.FormatNumber((String) null));
        assertEquals(2.35, MyUtil.format2Decimal(2.345), 0);
    }

    @Test
    public void datesParseAndFormatByLocale() throws Exception {
        Date date = MyUtil.fmtDate("2026/12/17", "yyyy/MM/dd");
        assertEquals("December 17, 2026", MyUtil.getFormatedDate(date, "en_US"));
        assertEquals("2026\u5e7412\u670817\u65e5", MyUtil.getFormatedDate(date, "zh_CN"));
    }

    @Test
    public void beansToJsonBytesAndErrorLine() throws Exception {
        VPQueryBean bean = new VPQueryBean();
        bean.setMemberId("M001");
        assertEquals("{\"MemberId\":\"M001\"}", MyUtil.convertBeanToString(bean));
        byte[] bytes = MyUtil.getBinaryStream("M001");
        assertEquals("M001", new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject());

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer to capture the log line and is restored in finally,
        // so a throwing call cannot leave later output going into the buffer.
        System.setErr(new PrintStream(log, true));
        try {
            MyUtil.errorHandling("Test.class", "run()", "Failed", "boom");
        } finally {
            System.setErr(err);
        }
        // Expected form: the source, a date of two, two and four digits with a time, the method,
        // then message and detail joined by " : ".
        assertTrue(log.toString().matches("Test\\.class: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d: run\\(\\): Failed : boom\\s*"));
    }
}

/*
 * Reads the settings through PropBean and checks only their form: a service URL ending in a slash,
 * a non-empty JSON key, two 16-character keys and positive connect and read time-outs.
 */
package com.cyrotia.online.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PropBeanTest {

    @Test
    public void readsTheSettingsFile() throws Exception {
        assertTrue(PropBean.getJsonURL().endsWith("/"));
        assertFalse(PropBean.getJsonKey().isEmpty());
        assertEquals(16, PropBean.getOnlineKey().length());
        assertEquals(16, PropBean.getAesKey().length());
        assertTrue(PropBean.getConnectionTimeout() > 0);
        assertTrue(PropBean.getReadTimeout() > 0);
    }
}

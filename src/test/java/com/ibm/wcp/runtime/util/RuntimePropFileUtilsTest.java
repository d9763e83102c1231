/*
 * Checks that RuntimePropFileUtils.getProperties loads a properties file from the class path and
 * returns the same Properties object on a second call for that path. A file that cannot be found
 * gives an empty, non-null Properties instead.
 */
package com.ibm.wcp.runtime.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import org.junit.Test;

public class RuntimePropFileUtilsTest {

    @Test
    public void classpathFileIsLoadedOnceAndAMissingOneGivesEmptyProperties() {
        String file = "/config/services/PersonalizationService.properties";
        Properties loaded = RuntimePropFileUtils.getProperties(file, RuntimePropFileUtilsTest.class);
        assertNotNull(loaded.getProperty("rulesRepository.workspace"));
        assertSame(loaded, RuntimePropFileUtils.getProperties(file, RuntimePropFileUtilsTest.class));

        Properties missing = RuntimePropFileUtils.getProperties("no-such.properties", RuntimePropFileUtilsTest.class);
        assertTrue(missing.isEmpty());
    }
}

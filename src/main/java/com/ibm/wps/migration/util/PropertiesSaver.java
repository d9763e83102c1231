package com.ibm.wps.migration.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Writes properties to a file, the counterpart of PropertiesLoader.
 */
public class PropertiesSaver {

    private PropertiesSaver() {
        //protect from instantiation
    }

    /**
     * Properties.store writes ISO 8859-1, with escapes for other characters, as
     * PropertiesLoader reads it.
     */
    public static void save(Properties props, String propsPath) throws IOException {
        OutputStream out = OutputStreamOpener.openOutputStream(propsPath);
        try {
            props.store(out, null);
        } finally {
            out.close();
        }
    }
}

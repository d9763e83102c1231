/*
 * Builds, once when the class loads, a read-only table from JNDI lookup names to interface class
 * names and serves lookups from it. Every copy of the properties resource that the class loader
 * can see is read into one Properties object, and only then copied into the map. An IOException
 * while reading is logged, and no entry is copied, so the table stays empty.
 */
package com.ibm.wps.jndi.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Name;

/**
 * Reads the mapping of JNDI lookup names to interface class names
 * and provides a getter for that mapping
 */
public class JNDINameMapping {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger(JNDINameMapping.class);
    
    private final static Map<String, String> unmodifiableMapping;

    private static final String JNDI_NAME_MAPPING_FILE = "com/ibm/wps/jndi/portal/JNDINameMapping.properties";

    static {
        Map<String, String> mapping = new HashMap<String, String>();

        if (logger.isLogging(112))
            logger.entry(112, "<static initializer>");

        try {

            // getResources returns every resource with this name on the class path, so several
            // archives can each contribute entries.
            Enumeration<URL> e = JNDINameMapping.class.getClassLoader().getResources(JNDI_NAME_MAPPING_FILE);

            Properties props = new Properties();
            while (e.hasMoreElements()) {
                URL url = e.nextElement();

                if (logger.isLogging(110))
                    logger.text(110, "<static initializer>", "Reading locale to DB2 collation mapping file {0}.", new Object[] { url });
                InputStream in = url.openStream();
                // The finally closes the stream even when load throws; the exception then reaches
                // the catch below.
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
            }

            // The copy runs only after all resources were read, so a failure on any of them skips
            // it entirely.
            Iterator iterator = props.keys();
            while (iterator.hasNext()) {
                String lookupName = (String) iterator.next();
                String className = props.getString(lookupName);

                if (logger.isLogging(111))
                    logger.text(111, "<static initializer>", "Adding JNDI mapping of lookup name {0} to interface {1}.",
                            new Object[] { lookupName, className });

                mapping.put(lookupName, className);
            }
        } catch (IOException ioe) {
            if (logger.isLogging(100))
                logger.message(100, "<static initializer>", ServicesMessages.ERROR_READING_JNDI_MAPPING_0, ioe);
        }

        // Assigned on both success and failure, so the final field is always set; the wrapper
        // keeps callers from changing the shared table.
        unmodifiableMapping = Collections.unmodifiableMap(mapping);
        
        if (logger.isLogging(112))
            logger.exit(112, "<static initializer>");
    }

    /**
     * Returns a read-only map of all lookup names to interface class name mappings
     *
     * @return <code>java.util.Map</code> of the mapping or an empty <code>java.util.Map</code> if loading of the mappings failed
     */
    public static Map<String, String> getMapping() {
        return unmodifiableMapping;
    }

    /**
     * Returns the interface class name mapped to the Name provided
     *
     * @param name
     *            <code>javax.naming.Name</code> lookup name
     * @return <code>java.lang.String</code> className
     */
    public static String getClassName(Name name) {
        // Matches on the string form of the Name and returns null when no entry exists; a null
        // name throws NullPointerException.
        return unmodifiableMapping.get(name.toString());
    }
}

package com.ibm.wps.pe.pc.util;

import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.MarkupRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Helper class to convert a mime content type to a markup.
 */
public class ContentTypeHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Cached class object used to obtain the logger
     */
    static Class cachedClass;

    /**
     * The logger is looked up once, during class initialization; loadClass fills cachedClass
     * there, so a missing class fails with NoClassDefFoundError.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger((cachedClass == null) ? (cachedClass = loadClass("com.ibm.wps.pe.pc.util.ContentTypeHelper")) : cachedClass);

    /**
     * Converts a given mime content type into a collection of markups.
     * 
     * @param contentType mime content type
     * @return collection containing the markup names
     */
    public static Collection convertToMarkups(String contentType) {
        if (logger.isLogging(111)) {
            logger.entry(111, "convertToMarkups", contentType);
        }

        // The capacity of two only presizes the list. Any number of markups may match, and the
        // list is empty if none do.
        List result = new ArrayList(2);

        for (Iterator i = MarkupRegistry.getEntries(); i.hasNext();) {
            MarkupDescriptor markup = (MarkupDescriptor)i.next();
            // contentType is dereferenced here, so a null argument throws NullPointerException.
            // The match is exact and case-sensitive: "text/html; charset=UTF-8" does not equal
            // "text/html".
            if (contentType.equals(markup.getMimeType())) {
                result.add(markup.getName());
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "convertToMarkups", result);
        }
        return result;
    }

    /**
     * Internal class loading method
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an unchecked error so this method can be called
            // from a static field initializer.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

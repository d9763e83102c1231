package com.ibm.wps.pe.pc.util;

import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.MarkupRegistry;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Utility class with helper methods to support the handling of MIME types.
 */
public class ContentTypeHelper
{
    /**
     * The copyright string.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ContentTypeHelper.class);
   
    /**
     * Resolves the mime type string into a collection of mime type string and
     * markup names.
     * @param mimeType Mime type pattern to be expanded. This method handles the following patterns correct:
     * <code>application/xhtml</code>, <code>application/*</code> and <code>*&#47;*</code>
     * @param allowedMarkups Only returns markup names that are included in this list (if not <code>null</code>).
     * @return The method will return all the mime type and markup name strings that corresponds to the
     * provided mimeType string. 
     */
    public static Collection expandMimeType(String mimeType, Collection allowedMarkups) {
        if (logger.isLogging(111))
            logger.entry(111, "expandMimeType", mimeType);
        
        // Always start with the mime type itself.
        Collection markupSet = new HashSet();
        // The result always contains the pattern itself, even if no markup matches.
        markupSet.add(mimeType);
        
        if (mimeType.indexOf('*') < 0) {
            processSimpleMimeType(mimeType, allowedMarkups, markupSet);
            
        }
        else if (mimeType.equals("*/*")) {
            processGeneralWildcard(allowedMarkups, markupSet);
        }
        else {
            // Process subtype wildcard. 
            processSubtypeWildcard(mimeType, allowedMarkups, markupSet);
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "expandMimeType", markupSet);
        return markupSet;
    }

    private static void processSimpleMimeType(String mimeType, Collection allowedMarkups, Collection result) {
        // Simple type. 
        Iterator i = MarkupRegistry.getEntries();
        while (i.hasNext()) {
            MarkupDescriptor mi = (MarkupDescriptor)i.next();
            if (mimeType.equals(mi.getMimeType())) {
                if (allowedMarkups == null || allowedMarkups.contains(mi.getName())) {
                    result.add(mi.getName());
                }
            }
        }
    }
    
    private static void processGeneralWildcard(Collection allowedMarkups, Collection result) {
        
        Iterator i = MarkupRegistry.getEntries();
        while (i.hasNext()) {
            MarkupDescriptor mi = (MarkupDescriptor)i.next();
            result.add(mi.getMimeType());
            if (allowedMarkups == null || allowedMarkups.contains(mi.getName())) {
                result.add(mi.getName());
            }
        }
    }
    
    private static void processSubtypeWildcard(String mimeType, Collection allowedMarkups, Collection result) {
        String type = getType(mimeType);
        if (type == null) {
            // Not a valid subtype wildcard
            processSimpleMimeType(mimeType, allowedMarkups, result);
            return;
        }

        // Include all markups with the same type
        Iterator i = MarkupRegistry.getEntries();
        while (i.hasNext()) {
            MarkupDescriptor mi = (MarkupDescriptor)i.next();
            if (mi.getMimeType().startsWith(type)) {
                result.add(mi.getMimeType());
                if (allowedMarkups == null || allowedMarkups.contains(mi.getName())) {
                    result.add(mi.getName());
                }
            }
        }
    }

    private static String getType(String mimeType) {
        int slashIx = mimeType.indexOf('/');
        if (slashIx < 0) {
            // Illegal mime type string
            return null;
        }
        else if (!"*".equals(mimeType.substring(slashIx + 1))) {
            // Illegal character(s) after slash => we don't support that
            return null;
        }

        // Assume it's syntactically correct
        String type = mimeType.substring(0, slashIx + 1);
        if (type.indexOf('*') >= 0) {
            // This type string has additional wildcards => not supported
            return null;
        }
        
        return type;
    }
    
}

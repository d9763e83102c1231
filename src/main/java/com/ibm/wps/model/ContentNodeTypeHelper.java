package com.ibm.wps.model;

import com.ibm.portal.content.ContentNodeType;

/**
 * This class is a collection of convenience methods for content node types.
 */
public class ContentNodeTypeHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private ContentNodeTypeHelper() {
    }

    /**
     * Returns true if the given content node type is some kind of page
     */
    public static boolean isPage(final ContentNodeType aContentNodeType) {
        // Compared by identity, so a null type gives false.
        return aContentNodeType == ContentNodeType.PAGE || aContentNodeType == ContentNodeType.STATICPAGE;
    }

    /**
     * Returns true if the given content node type is some kind of URL
     */
    public static boolean isContentURL(final ContentNodeType aContentNodeType) {
        return aContentNodeType == ContentNodeType.EXTERNALURL
                || aContentNodeType == ContentNodeType.INTERNALURL;
    }
    /**
     * @param pageInstanceType the page instance type to convert
     * @return the corresponding ContentNodeType, or <b>null</b> for an unknown type.
     */
    public static ContentNodeType convertPageInstanceTypeintoContentNodeType(final int pageInstanceType) {
        // Only the five codes below map to a type. Every other value, zero and 105 included,
        // leaves the result null.
        ContentNodeType cnt = null;

        // 101 maps to PAGE, 102 to INTERNALURL, 103 to EXTERNALURL, 104 to LABEL and 106 to
        // STATICPAGE.
        if (101 == pageInstanceType) {
            cnt = ContentNodeType.PAGE;
        }
        else if (104 == pageInstanceType) {
            cnt = ContentNodeType.LABEL;
        }

        else if (106 == pageInstanceType) {
            cnt = ContentNodeType.STATICPAGE;
        }

        else if (103 == pageInstanceType) {
            cnt = ContentNodeType.EXTERNALURL;
        }

        else if (102 == pageInstanceType) {
            cnt = ContentNodeType.INTERNALURL;
        }
        return cnt;
    }
}

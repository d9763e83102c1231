/*
 * Holds the title and description for one locale as a serializable bean: setters store each string
 * exactly as given and getters return it unchanged, with no checks.
 */
package com.ibm.wps.command.composition;

import java.io.Serializable;

public class LocaleSettingsBean implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted " +
                                            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Vendor.";

    // Store the title and description for this particular locale.
    private String iTitle;
    /**
     * Null is accepted and kept, so either getter may return null until its setter is called with
     * a value.
     */
    private String iDescription;

    /**
     * @return java.lang.String
     */
    public String getDescription() {
        return iDescription;
    }

    /**
     * @return java.lang.String
     */
    public String getTitle() {
        return iTitle;
    }

    /**
     * @param aDescription java.lang.String
     */
    public void setDescription(String aDescription) {
        iDescription = aDescription;
    }

    /**
     * @param aTitle java.lang.String
     */
    public void setTitle(String aTitle) {

        iTitle = aTitle;

    }

    /**
     * @return java.lang.String
     */
    public String toString() {

        // The capacity of 40 is only an initial size; the buffer grows for longer texts.
        StringBuffer buffer = new StringBuffer(40);

        // A null title is appended as the text null, giving title='null';
        buffer.append("title='" + iTitle + "'; ");
        buffer.append("description='" + iDescription + "';");

        return buffer.toString();
    }
}

/*
 * Holds the text of one line; InsertLines reads it with getText and adds it to the block of lines
 * it inserts.
 */
package com.ibm.wps.config.edit;

public class Line {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Stays null until setText is called, and InsertLines then adds that null as is.
     */
    private String text;
    
    public void setText(String text) {
        this.text = text;
    }
    
    public String getText() {
        return text;
    }

}

/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the time chooser's texts.
 */
package com.ibm.psw.wcl.nls;

public class WclTimeChooserResources extends java.util.ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] { { "ALT_TAG_VIEW_TIME", "Select a time" } };
    }
}

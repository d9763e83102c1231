/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the texts of the library's own components.
 */
package com.ibm.psw.wcl.nls;

public class WclInternalResources extends java.util.ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] { { "ALT_TAG_POPUP_MENU", "Show menu" } };
    }
}

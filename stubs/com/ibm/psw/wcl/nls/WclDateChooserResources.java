/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the date chooser's texts.
 */
package com.ibm.psw.wcl.nls;

public class WclDateChooserResources extends java.util.ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            { "ALT_TAG_VIEW_CALENDAR", "Select a date" },
            { "ALT_TAG_CLOSE", "Close" },
            { "ALT_TAG_PREVIOUS_MONTH", "Previous month" },
            { "ALT_TAG_NEXT_MONTH", "Next month" },
            { "TEXT_OK_BUTTON", "OK" },
            { "TEXT_CANCEL_BUTTON", "Cancel" },
            { "FDA_TITLE_VIEW_CALENDAR", "Calendar" },
            { "FDA_TEXT_VIEW_CALENDAR", "Opens the calendar to select a date." },
        };
    }
}

/*
 * Supplies Hebrew-locale text for seven error keys as a ListResourceBundle, which
 * java.util.ResourceBundle searches by key when this locale is requested; each message begins with
 * its EJPTI code.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_iw extends ListResourceBundle {

    /**
     * Hands back the static array itself, not a copy, and ResourceBundle builds its key lookup
     * from these rows.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a key with its message. Hebrew entries are wrapped in U+200F right-to-left
     * marks, and English entries end with U+200E, so the code and final period display in place.
     */
    private static final Object[][] resources = {{"ERROR_COMMUNICATION_EXCEPTION", "\u200fEJPTI0001E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05ea \u05ea\u05e7\u05e9\u05d5\u05e8\u05ea \u05d1\u05d6\u05de\u05df \u05d4\u05ea\u05d7\u05d1\u05e8\u05d5\u05ea \u05dc\u05de\u05e9\u05d0\u05d1 \u05d4\u05d9\u05e1\u05d5\u05d3.\u200f"},

{"ERROR_CREATE_EXCEPTION", "EJPTI0002E: The creation of the underlying entity EJB failed.\u200e"},

{"ERROR_NAMING_EXCEPTION", "EJPTI0003E: Some error occurred during resolution of an JNDI name.\u200e"},

{"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Could not delete transient page.\u200e"},

{"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Could not set redirect selection.\u200e"},

{"ERROR_IO_EXCEPTION", "\u200fEJPTI0006E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05e7\u05dc\u05d8 \u05e4\u05dc\u05d8.\u200f"},

{"ERROR_MODEL_EXCEPTION", "\u200fEJPTI0007E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 ModelException.\u200f"}};
}

/*
 * Supplies message patterns for the iw locale as a ListResourceBundle, each one keyed by a
 * constant name. ResourceBundle.getBundle picks this class because of its _iw suffix. It then
 * calls getContents to build its lookup table and answers getString by key from that table. Each
 * value starts with a message code such as EJPEF0001E and may hold numbered {n} placeholders for
 * the caller to fill in. The only state is the static pattern array, which is filled when the
 * class is initialized and shared by every instance.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class by name through reflection, so it must stay public
 * with a public no-argument constructor, here the implicit default one. Its name must also stay
 * the base bundle name plus _iw. A lookup for a key not listed here goes to the parent bundle that
 * getBundle links in. A key can therefore be left out and still resolve to a less specific
 * bundle's text, provided that bundle defines it.
 */
public class CompositionMessages_iw extends ListResourceBundle {

    /**
     * Returns the static array itself rather than a copy, so every call hands back the same rows.
     * ListResourceBundle calls this on the first key lookup and copies each pair into a map. If a
     * key appears twice, the later row replaces the earlier one. A null key or value makes that
     * first lookup throw NullPointerException.
     */
    public Object[][] getContents() {
        // The resources field is declared below this method but is static, so it is assigned when
        // the class is initialized. That always happens before any instance can call this method,
        // so the array is never seen unfilled.
        return resources;
    }
    private static final Object[][] resources = { 

            { "CANNOT_LOAD_PAGE_2", "EJPEF0001E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d8\u05e2\u05d5\u05df \u05d0\u05ea \u05d4\u05d3\u05e3 \u05e2\u05dd ObjectID "
                    + "\u200f"
                    + "\u200e"
                    + "{0}"
                    + "\u200e"
                    + "\u200f"
                    + ". \u05e1\u05d9\u05d1\u05d4: {1}" + "." + "\u200f" },

            { "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: \u05dc\u05d0 \u05db\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8\u05d9\u05dd \u05e0\u05de\u05e6\u05d0\u05d5 \u05d1\u05d6\u05de\u05df \u05d8\u05e2\u05d9\u05e0\u05ea \u05d4\u05d3\u05e3."
                    + "\u200f" },

            { "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d6\u05de\u05df \u05d4\u05e8\u05db\u05d1\u05ea "
                    + "\u05d4\u05d3\u05e3 \u05e2\u05dd ObjectID "
                    + "\u200f"
                    + "\u200e"
                    + "{0}"
                    + "\u200e"
                    + ".\u200f "
                    + "\u05e1\u05d9\u05d1\u05d4"
                    + ": {1}"
                    + "."
                    + "\u200f" },

            { "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d6\u05de\u05df "
                    + "\u05d0\u05ea\u05d7\u05d5\u05dc \u05d4\u05e8\u05db\u05d9\u05d1 \u05e2\u05dd ObjectID "
                    + "\u200f"
                    + "\u200e"
                    + "{0}"
                    + "\u200e"
                    + ".\u200f"
                    + " \u05e1\u05d9\u05d1\u05d4"
                    + ": {1}"
                    + "."
                    + "\u200f" },

            { "PAC_NO_ACCESS_1", "\u200fEJPEF0005E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d2\u05e9\u05ea \u05d0\u05dc \u05d1\u05e7\u05e8\u05ea "
                    + "\u05d4\u05e8\u05e9\u05d0\u05d5\u05ea \u05d4\u05d2\u05d9\u05e9\u05d4"
                    + ".\u200f"
                    + " \u05e1\u05d9\u05d1\u05d4: {0}\u200f." },

            { "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9\u05d4 \u05d0\u05d9\u05e8\u05e2\u05d4 "
                    + "\u05d1\u05de\u05e4\u05ea \u05d4\u05d4\u05e8\u05db\u05d1\u05d4"
                    + "."
                    + " \u05e1\u05d9\u05d1\u05d4"
                    + ": {0}"
                    + "\u200f"
                    + "." },

            { "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: An unexpected error occurred during the component-rendering "
                    + "process. "
                    + "\u05e1\u05d9\u05d1\u05d4"
                    + ": {0}"
                    + "\u200f." },

            { "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: An unexpected error occurred during the control-rendering process. "
                    + "\u05e1\u05d9\u05d1\u05d4"
                    + ": {0}"
                    + "\u200f." },

            { "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: An unexpected error occurred during the image-rendering process. "
                    + "\u05e1\u05d9\u05d1\u05d4"
                    + ": {0}"
                    + "\u200f." },

            { "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d1\u05d9\u05e8\u05d5\u05e8 "
                    + "\u05d4\u05ea\u05d5\u05db\u05df \u05d4\u05e0\u05d9\u05ea\u05df-\u05dc\u05d1\u05d7\u05d9\u05e8\u05d4 \u05d1\u05de\u05d5\u05d3\u05dc \u05ea\u05d5\u05db\u05df \u05e2\u05dd \u05e9\u05e4\u05ea-\u05d4\u05ea\u05d2\u05d9\u05dd {0}"
                    + ".\u200f \u05e1\u05d9\u05d1\u05d4"
                    + ": {1}"
                    + "."
                    + "\u200f" },

            { "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9\u05d4 \u05d0\u05d9\u05e8\u05e2\u05d4 "
                    + "\u05d1\u05d6\u05de\u05df \u05d0\u05d7\u05d6\u05d5\u05e8 \u05e6\u05de\u05ea\u05d9 \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8\u05d9\u05dd. \u05e1\u05d9\u05d1\u05d4: {0}"
                    + "\u200f." },

            { "MENU_TREE_0", "EJPEF0012E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d6\u05de\u05df \u05e7\u05e8\u05d9\u05d0\u05d4 \u05d0\u05dc "
                    + "\u05e2\u05e5 \u05d4\u05ea\u05e4\u05e8\u05d9\u05d8\u05d9\u05dd \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8"
                    + ".\u200f" },

            { "NODE_FACTORY_0", "EJPEF0013E: Error in Node Factory.\u200e" },

            { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d8\u05e2\u05d5\u05df \u05d0\u05ea \u05db\u05dc "
                    + "\u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8\u05d9\u05dd \u05d4\u05de\u05d5\u05ea\u05e8\u05d9\u05dd. \u05e1\u05d9\u05d1\u05d4"
                    + ": {0}"
                    + "\u200f"
                    + "." },

            { "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: The portlet holder cannot include the title of portlet "
                    + "with id {0}."
                    + "\u200e"
                    + " \u05e1\u05d9\u05d1\u05d4"
                    + ": {1}"
                    + "."
                    + "\u200f" },

            { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: \u200f "
                      + "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d1\u05e8\u05e8 \u05d0\u05dd \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 \u05e2\u05dd \u05d4\u05d6\u05d9\u05d4\u05d5\u05d9 {0} \u05e2\u05d5\u05de\u05d3 \u05d1\u05ea\u05e7\u05df "
                      + "JSR168"
                      + ".\u200f" },

            { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: \u05d0\u05d9\u05df \u05d1\u05d7\u05d9\u05e8\u05d4 \u05e0\u05d5\u05db\u05d7\u05d9\u05ea \u05d6\u05de\u05d9\u05e0\u05d4"
                    + "." },

            { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: "
                    + "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05d0\u05ea \u05d4-URL "
                    + "\u05dc\u05e9\u05d9\u05e0\u05d5\u05d9 \u05de\u05e6\u05d1 \u05d4\u05d4\u05e8\u05d7\u05d1\u05d4 \u05e9\u05dc \u05e6\u05d5\u05de\u05ea \u05d4\u05e0\u05d9\u05d5\u05d5\u05d8 "
                    + "{0}"
                    + " \u05dc\u05de\u05e6\u05d1"
                    + " {1}"
                    + ".\u200f "
                    + "\u05e1\u05d9\u05d1\u05d4"
                    + ": {2}" },

            { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: "
                    + "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05d0\u05ea \u05d4-URL "
                    + "\u05dc\u05e9\u05d9\u05e0\u05d5\u05d9 \u05de\u05e6\u05d1 \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 "
                    + "{0}"
                    + " \u05dc\u05de\u05e6\u05d1"
                    + " {1}"
                    + ".\u200f "
                    + "\u05e1\u05d9\u05d1\u05d4"
                    + ": {2}" },

            { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: "
                    + "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05d0\u05ea \u05d4-URL "
                    + "\u05dc\u05e9\u05d9\u05e0\u05d5\u05d9 \u05d4\u05dc\u05e9\u05d5\u05e0\u05d9\u05d5\u05ea \u05d4\u05de\u05d5\u05e6\u05d2\u05d5\u05ea \u05d1\u05d3\u05e3 \u05e2\u05d1\u05d5\u05e8 \u05e8\u05de\u05ea \u05e0\u05d9\u05d5\u05d5\u05d8 "
                    + "{0}"
                    + " \u05dc\u05d0\u05d9\u05e0\u05d3\u05e7\u05e1"
                    + " {1}"
                    + " \u05d5\u05dc\u05d2\u05d5\u05d3\u05dc \u05dc\u05e9\u05d5\u05e0\u05d9\u05d5\u05ea \u05de\u05d5\u05e6\u05d2\u05d5\u05ea "
                    + "{2}"
                    + ".\u200f "
                    + "\u05e1\u05d9\u05d1\u05d4"
                    + ": {3}" },
            
            { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: "
                + "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05d0\u05ea \u05d4-URL "
                + "\u05dc\u05e9\u05d9\u05e0\u05d5\u05d9 \u05de\u05e6\u05d1 \u05d4\u05d7\u05dc\u05d5\u05df \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 "
                + "{0}"
                + " \u05dc\u05de\u05e6\u05d1"
                + " {1}"
                + ".\u200f "
                + "\u05e1\u05d9\u05d1\u05d4"
                + ": {2}" },
            
            { "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: "
                + "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05e9\u05e0\u05d5\u05ea \u05d0\u05ea \u05de\u05e6\u05d1 \u05d4\u05d7\u05dc\u05d5\u05df \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 "
                + "{0}"
                + " \u05dc\u05de\u05e6\u05d1"
                + " {1}"
                + ".\u200f "
                + "\u05e1\u05d9\u05d1\u05d4"
                + ": {2}" },
            
            { "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: "
                + "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05e9\u05e0\u05d5\u05ea \u05d0\u05ea \u05de\u05e6\u05d1 \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 "
                + "{0}"
                + " \u05dc\u05de\u05e6\u05d1"
                + " {1}"
                + ".\u200f "
                + "\u05e1\u05d9\u05d1\u05d4"
                + ": {2}" },
                
           { "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: "
                +  "\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05d0\u05ea "
                +  "\u05d4-URL "
                +  "\u05dc\u05e9\u05d9\u05e0\u05d5\u05d9 \u05d4\u05d1\u05d7\u05d9\u05e8\u05d4 "
                +  "\u05dc\u05e2\u05e8\u05da "
                +  "{0}"
                +  ".\u200f "
                +  "\u05e1\u05d9\u05d1\u05d4"
                + ":" 
                + " {1}" }
            
    };

}

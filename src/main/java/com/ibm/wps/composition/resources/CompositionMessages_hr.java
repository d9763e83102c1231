/*
 * Supplies the composition layer's message texts for the bundle name ending in _hr as a static
 * table of key/text pairs that the ResourceBundle machinery reads through getContents. Each text
 * carries numbered placeholders such as {0} for the arguments that are filled in when the message
 * is formatted.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by the _hr suffix of its name when that locale is
 * requested, and it falls back to a parent bundle for any key that is not found here.
 */
public class CompositionMessages_hr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first lookup and loads the pairs into its own map. Each
     * inner array must hold a non-null String key followed by a non-null value, or that load
     * throws NullPointerException.
     */
    public Object[][] getContents()
    {
      // The same static array is returned on every call rather than a new one.
      return resources;
    }

    /**
     * Each key's trailing number equals the count of placeholders in its text. For example,
     * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} through {3} for level, index, tab count and
     * reason, while MENU_TREE_0 takes none. Every text begins with an EJPEF code whose last letter
     * marks severity: E for errors and W for the one warning, 0016W.
     */
    private static final Object[][] resources =
    {
      {"CANNOT_LOAD_PAGE_2",                      "EJPEF0001E: Cannot load page with ObjectID {0}. Reason: {1}."},
      {"COULD_NOT_FIND_ALL_PORTLETS_0",           "EJPEF0002E: Could not find all portlets while loading page."},
      {"ERROR_WHILE_ASSEMBLING_2",                "EJPEF0003E: An error occurred while assembling page with ObjectID {0}. Reason: {1}."},
      {"ERROR_WHILE_COMPONENT_INIT_2",            "EJPEF0004E: An error occurred while initializing the component with ObjectID {0}. Reason: {1}."},
      {"PAC_NO_ACCESS_1",                         "EJPEF0005E: Could not access Permission Access Control. Reason: {0}."},
      {"COMPOSITION_MAP_UNEXPECTED_ERROR_1",      "EJPEF0006E: An unexpected error occurred in the composition map. Reason: {0}."},
      {"COMPONENT_UNEXPECTED_ERROR_1",            "EJPEF0007E: An unexpected error occurred during the component-rendering process. Reason: {0}."},
      {"CONTROL_UNEXPECTED_ERROR_1",              "EJPEF0008E: An unexpected error occurred during the control-rendering process. Reason: {0}."},
      {"IMAGE_UNEXPECTED_ERROR_1",                "EJPEF0009E: An unexpected error occurred during the image-rendering process. Reason: {0}."},
      {"HASSELECTABLE_CONTENT_ERROR_2",           "EJPEF0010E: An error occurred while determining selectable content in a content model with markup {0}. Reason: {1}."},
      {"PORTLET_NODES_UNEXPECTED_ERROR_1",        "EJPEF0011E: An unexpected error occurred while obtaining portlet nodes. Reason: {0}."},
      {"MENU_TREE_0",                             "EJPEF0012E: Error during call to portlet menu tree."},
      {"NODE_FACTORY_0",                          "EJPEF0013E: Error in Node Factory."},
      {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",      "EJPEF0014E: Could not load all allowed portlets. Reason: {0}."},
      {"CANNOT_INCLUDE_PORTLET_TITLE_2",          "EJPEF0015E: The portlet holder cannot include the title of portlet with id {0}. Reason: {1}."},
      {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1",    "EJPEF0016W: Cannot determine if portlet with id {0} is JSR168 compliant."},
      {"CANNOT_FIND_CURRENT_SELECTION_0",         "EJPEF0017E: No current selection available."},
      {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: The URL to change the expansion state of navigation node {0} to {1} could not be created. Reason: {2}"},
      {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: The URL to change the portlet mode of portlet {0} to {1} could not be created. Reason: {2}"},
      {"CANNOT_CHANGE_PORTLET_MODE_3",            "EJPEF0020E: The portlet mode of portlet {0} could not be changed to {1}. Reason: {2}"},
      {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",    "EJPEF0021E: The URL to change the visible page tabs for navigation level {0} to index {1} and visible tabs size {2} could not be created. Reason: {3}"},
      {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: The URL to change the window state of portlet {0} to {1} could not be created. Reason: {2}"},
      {"CANNOT_CHANGE_WINDOW_STATE_3",            "EJPEF0023E: The window state of portlet {0} could not be changed to {1}. Reason: {2}"},
      {"CANNOT_CREATE_CHANGE_SELECTION_URL_2",    "EJPEF0024E: The URL to change the selection to {0} could not be created. Reason: {1}"},
      {"CANNOT_LOAD_PORTLET_ENTITY_1",            "EJPEF0025E: The portlet entity for ID {0} could not be loaded from the database."},
      {"CANNOT_LOAD_WIRE_MODEL_1",                "EJPEF0026E: The wire model for the page with ID {0} could not be loaded."}
    };

}

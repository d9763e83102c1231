package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Thai version of
 * {@link com.ibm.wps.composition.resources.CompositionMessages CompositionMessages}.
 */
public class CompositionMessages_th extends ListResourceBundle
{

    /** Default constructor */
    public CompositionMessages_th()
    {
    }

    /**
     * Returns an array containing the key and associated value for all resources
     * defined in this bundle.
     *
     * @return An array containing the defined resources for this message bundle
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this once, when the first lookup needs its table, and keeps the
        // keys and values in its own map. The same static array is handed back on every call, so
        // every instance of this bundle shares one set of entries.
        return resources;
    }

    /**
     * Each key ends in the number of arguments its message takes, and the Thai text must keep
     * exactly that many placeholders, numbered from {0}. For example,
     * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} to {3}, and CANNOT_FIND_CURRENT_SELECTION_0
     * uses none.
     */
    private static final Object[][] resources = {

        /**
         * Message indicates the portlet mode of the specified portlet cannot be
         * changed to the requested mode. Error message includes the reason.
         */
        {"CANNOT_CHANGE_PORTLET_MODE_3",
            "EJPEF0020E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e42\u0e2b\u0e21\u0e15\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e02\u0e2d\u0e07\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15 {0} \u0e44\u0e1b\u0e40\u0e1b\u0e47\u0e19 {1}. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {2}"},

        /**
         * Message indicates the window state of the specified portlet cannot be
         * changed to the requested state. Error message includes the reason.
         */
        {"CANNOT_CHANGE_WINDOW_STATE_3",
            "EJPEF0023E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e2b\u0e19\u0e49\u0e32\u0e15\u0e48\u0e32\u0e07\u0e02\u0e2d\u0e07\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15 {0} \u0e40\u0e1b\u0e47\u0e19 {1}. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {2}"},

        /**
         * Message indicates the request URL for the specified change expand state operation
         * cannot be created. Error message includes reason why the URL could not be
         * created.
         *
         * An explanation why the URL was not created which may be provided by the
         * caller.
         */
        {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
            "EJPEF0018E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07 URL \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e41\u0e1a\u0e1a\u0e02\u0e22\u0e32\u0e22\u0e02\u0e2d\u0e07\u0e42\u0e2b\u0e19\u0e14 avigation \u0e08\u0e32\u0e01{0} \u0e44\u0e1b\u0e40\u0e1b\u0e47\u0e19 {1} . \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {2}"},

        /**
         * Message indicating that a URL changing the visible tabs of a page could
         * not be created.
         *
         * Arguments are the navigation level, the index, the visible tab size and
         * the reason.
         */
        {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
            "EJPEF0021E: \u0E44\u0E21\u0E48\u0E2a\u0E32\u0E21\u0E32\u0E23\u0E16\u0E2a\u0E23\u0E49\u0E32\u0E07 URL \u0E40\u0E1E\u0E37\u0E48\u0E2D\u0E40\u0E1B\u0E25\u0E35\u0E48\u0E22\u0E19\u0E41\u0E17\u0E47\u0E1A\u0E17\u0E35\u0E48\u0E21\u0E2D\u0E07\u0E40\u0E2B\u0E47\u0E19\u0E43\u0E19\u0E2B\u0E19\u0E49\u0E32\u0E2A\u0E33\u0E2B\u0E23\u0E31\u0E1A\u0E23\u0E30\u0E14\u0E31\u0E1A\u0E01\u0E32\u0E23 navigation {0} \u0E44\u0E1B\u0E40\u0E1B\u0E47\u0E19\u0E14\u0E23\u0E23\u0E0A\u0E19\u0E35 {1} \u0E41\u0E25\u0E30\u0E41\u0E17\u0E47\u0E1A\u0E17\u0E35\u0E48\u0E21\u0E2D\u0E07\u0E40\u0E2B\u0E47\u0E19\u0E02\u0E19\u0E32\u0E14 {2} . \u0E40\u0E2B\u0E15\u0E38\u0E1C\u0E25: {3}"},

        /**
         * Message indicates the request URL for the specified change portlet mode
         * operation cannot be created. Error message includes reason why the URL
         * could not be created.
         *
         * An explanation why the URL was not created which may be provided by the
         * caller.
         */
        {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
            "EJPEF0019E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07 URL \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e42\u0e2b\u0e21\u0e14\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e02\u0e2d\u0e07\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15{0} \u0e44\u0e1b\u0e40\u0e1b\u0e47\u0e19 {1}. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {2}"},

        /**
         * Message indicates the request URL for the specified change selection
         * operation cannot be created. Error message includes reason why the URL
         * could not be created.
         * 
         * An explanation why the URL was not created which may be provided by the
         * caller.
         */
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
            "EJPEF0024E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07 URL \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e01\u0e32\u0e23\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e40\u0e1b\u0e47\u0e19 {0} . \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {1}" }, 
        
        /**
         * Message indicates the request URL for the specified change window state
         * operation cannot be created. Error message includes reason why the URL
         * could not be created.
         *
         * An explanation why the URL was not created which may be provided by the
         * caller.
         */
        {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
            "EJPEF0022E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07 URL \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e2b\u0e19\u0e49\u0e32\u0e15\u0e48\u0e32\u0e07\u0e02\u0e2d\u0e07\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15 {0} \u0e44\u0e1b\u0e40\u0e1b\u0e47\u0e19 {1} . \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {2}"},

        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
            "EJPEF0016W: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e16\u0e49\u0e32\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e17\u0e35\u0e48\u0e21\u0e35 id {0} \u0e40\u0e1b\u0e47\u0e19\u0e44\u0e1b\u0e15\u0e32\u0e21 JSR168." }, // EJPEF0016W

        { "CANNOT_FIND_CURRENT_SELECTION_0",
            "EJPEF0017E: \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e01\u0e32\u0e23\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e1b\u0e31\u0e08\u0e08\u0e38\u0e1a\u0e31\u0e19." }, // EJPEF0017E

        { "CANNOT_INCLUDE_PORTLET_TITLE_2",
            "EJPEF0015E: portlet holder \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e2a\u0e48\u0e0a\u0e37\u0e48\u0e2d\u0e02\u0e2d\u0e07\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e17\u0e35\u0e48\u0e21\u0e35 id {0} \u0e44\u0e14\u0e49. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {1}." }, // EJPEF0015E

        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
            "EJPEF0014E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2b\u0e25\u0e14\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e17\u0e35\u0e48\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14\u0e44\u0e14\u0e49. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {0}." }, // EJPEF0014E

        /**
         * The page could not be loaded.
         * 
         * The objectId of the page the portal service failed to load.
         * 
         * The details of why the portal failed to load the page.
         */
        { "CANNOT_LOAD_PAGE_2",
            "EJPEF0001E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2b\u0e25\u0e14\u0e2b\u0e19\u0e49\u0e32\u0e14\u0e49\u0e27\u0e22 ObjectID {0}. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {1}." }, // EJPEF0001E

        { "COMPONENT_UNEXPECTED_ERROR_1",
            "EJPEF0007E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e04\u0e32\u0e14\u0e04\u0e34\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e23\u0e30\u0e1a\u0e27\u0e19\u0e01\u0e32\u0e23 component-rendering. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {0}." }, // EJPEF0007E

        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
            "EJPEF0006E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e04\u0e32\u0e14\u0e04\u0e34\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e43\u0e19 composition map. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {0}." }, // EJPEF0006E

        { "CONTROL_UNEXPECTED_ERROR_1",
            "EJPEF0008E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e04\u0e32\u0e14\u0e04\u0e34\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e23\u0e30\u0e1a\u0e27\u0e19\u0e01\u0e32\u0e23 control-rendering. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {0}." }, // EJPEF0008E

        /**
         * Not all portlets could be found while loading a page.
         */
        { "COULD_NOT_FIND_ALL_PORTLETS_0",
            "EJPEF0002E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14\u0e02\u0e13\u0e30\u0e17\u0e33\u0e01\u0e32\u0e23\u0e42\u0e2b\u0e25\u0e14\u0e2b\u0e19\u0e49\u0e32\u0e44\u0e14\u0e49." }, // EJPEF0002E

        { "ERROR_WHILE_ASSEMBLING_2",
            "EJPEF0003E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30\u0e23\u0e27\u0e1a\u0e23\u0e27\u0e21\u0e2b\u0e19\u0e49\u0e32\u0e17\u0e35\u0e48\u0e21\u0e35 ObjectID {0}. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {1}." }, // EJPEF0003E

        { "ERROR_WHILE_COMPONENT_INIT_2",
            "EJPEF0004E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30 initialize \u0e04\u0e2d\u0e21\u0e42\u0e1e\u0e40\u0e19\u0e19\u0e15\u0e4c\u0e17\u0e35\u0e48\u0e21\u0e35 ObjectID {0}. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {1}." }, // EJPEF0004E

        /**
         * An error occurred while determining the selectable content in the
         * content model.
         * 
         * The markup of the content model.
         * 
         * The reason for the error.
         */
        { "HASSELECTABLE_CONTENT_ERROR_2",
            "EJPEF0010E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e19\u0e37\u0e49\u0e2d\u0e2b\u0e32\u0e17\u0e35\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e44\u0e14\u0e49\u0e43\u0e19 content model \u0e17\u0e35\u0e48\u0e21\u0e35\u0e21\u0e32\u0e23\u0e4c\u0e01\u0e2d\u0e31\u0e1e {0}. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {1}." }, // EJPEF0010E

        { "IMAGE_UNEXPECTED_ERROR_1",
            "EJPEF0009E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e04\u0e32\u0e14\u0e04\u0e34\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e23\u0e30\u0e1a\u0e27\u0e19\u0e01\u0e32\u0e23 image-rendering. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {0}." }, // EJPEF0009E

        /**
         * An error occurred while calling the portlet menu tree.
         */
        { "MENU_TREE_0",
            "EJPEF0012E: \u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e40\u0e23\u0e35\u0e22\u0e01\u0e44\u0e1b\u0e22\u0e31\u0e07 portlet menu tree." }, // EJPEF0012E

        /**
         * An error occurred in the node factory.
         */
        { "NODE_FACTORY_0",
            "EJPEF0013E: \u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19 Node Factory." }, // EJPEF0013E

        { "PAC_NO_ACCESS_1",
            "EJPEF0005E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 Permission Access Control. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {0}." }, // EJPEF0005E

        /**
         * Something unexpected happened during the retrieval of the portlet
         * nodes.
         * 
         * The details on what occurred.
         */
        { "PORTLET_NODES_UNEXPECTED_ERROR_1",
            "EJPEF0011E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e04\u0e32\u0e14\u0e04\u0e34\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e42\u0e2b\u0e19\u0e14. \u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25: {0}." }, // EJPEF0011E

    };
}

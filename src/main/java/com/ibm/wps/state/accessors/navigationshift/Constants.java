/*
 * Declares the element names, selector paths and sentinel values for navigation-shift state,
 * adding to the shared accessor constants it extends.
 */
package com.ibm.wps.state.accessors.navigationshift;

/**
 * The Constants of the management classes of {@link com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor}.
 */
public interface Constants extends com.ibm.wps.state.accessors.Constants
{
    public static final String NAV_SHIFT_NAME = "nav-shift";

    public static final String START_IDX_NAME = "start-index";

    public static final String LENGTH_NAME = "length";

    public static final String OBJECT_ID = "id";

    /**
     * Selects a nav-shift element within the navigational state by its id attribute, and the {id}
     * token here has the same text as OBJECT_ID.
     */
    public static final String NAV_SHIFT_SELECTOR = "/root/state[@type='navigational']/nav-shift[@id={id}]";

    public static final String START_IDX_SELECTOR = START_IDX_NAME;

    public static final String LENGTH_SELECTOR = LENGTH_NAME;

    public static final String DEFAULT_URI = "";

    public static final int NONE = -1;
}

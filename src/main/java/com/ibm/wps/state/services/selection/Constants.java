package com.ibm.wps.state.services.selection;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

public interface Constants
{
    /**
     * The key is the fully qualified name of the FragmentSelection interface, so moving or
     * renaming that interface changes the key.
     */
    public static final String FRAGMENT_SELECTION = FragmentSelection.class
            .getName();

    /**
     * The request parameter name of the fragment that is currently selected.
     */
    public static final String FRAGMENT_SELECTION_PARAMETER = "frg";

    /** The marker used to distinguish portlet window IDs from layout node IDs */
    public static final String IS_PORTLET_WINDOW_MARKER = "pw";

    /**
     * The parameter name used to indicate the render mode to use when rendering
     * the fragment.
     */
    public static final String FRAGMENT_RENDER_PARAMETER = "render";

    /**
     * Request parameter to indicate whether to create fragment URLs or not.
     */
    public static final String CREATE_FRAGMENT_URLS_PARAMETER = "ibm.web2.keepRenderMode";

    /** Parameter value for the above. */
    public static final String CREATE_FRAGMENT_URLS = "1";

    /** Parameter value for the above. */
    public static final String DROP_FRAGMENT_URLS = "0";

    public static final String KEEP_SINGLE_PORTLET_REFRESH_MAPPING = "keepSPR";

    public static final int FRAGMENT_ID_IDX = 0;
    public static final int RENDER_MODE_IDX = 0;

    /**
     * Parameter names taken from the javax.portlet class names, for example
     * "javax.portlet.PortletMode" and "javax.portlet.WindowState".
     */
    public static final String PORTLET_MODE_PARAMETER = PortletMode.class
            .getName();
    public static final String WINDOW_STATE_PARAMETER = WindowState.class
            .getName();
    public static final String NORMALIZE_STATE_PARAMETER = "ibm.web2.normalizeState";

    /**
     * The request parameter name to identify the content type of a request.
     */
    public static final String CONTENT_TYPE_PARAMETER = "ibm.web2.contentType";

}

package com.ibm.wps.state.accessors.pagemode;

/**
 * The internal representation of pageMode.
 */
public interface Constants {
    /** The XML element name for the page mode. */
    static final String PAGE_MODE_NAME = "mode";
    /** The selector for the mode node within the navigational state. */
    static final String PAGE_MODE_SELECTOR = "/root/state[@type='navigational']/" + PAGE_MODE_NAME;

}

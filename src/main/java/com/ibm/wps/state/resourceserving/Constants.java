package com.ibm.wps.state.resourceserving;

/**
 * This interface defines names of XML tags and attributes involved in tracking runtime state changes. These signify the
 * substructure of the XML document which defines application state.
 */
public interface Constants
{
    /**
     * Tag and attribute names are matched against the local names of the state XML, so changing a
     * value here changes which elements the cache-level filters keep.
     */
    String ELEM_PORTLET                     = "portlet";
    String ELEM_TARGET                      = "target";
    String ELEM_STATE                       = "state";
    String ELEM_ROOT                        = "root";
    String ELEM_SELECTION                   = "selection";
    String ELEM_PORTLET_MODE                = "portlet-mode";
    String ELEM_PORTLET_MODE_HISTORY        = "portlet-mode-history";
    String ELEM_WINDOW_STATE                = "window-state";
    String ELEM_WINDOW_STATE_HISTORY        = "window-state-history";
    String ELEM_SHARED_PARAMETERS           = "shared-parameters";
    String ELEM_SHARED_PARAMETER            = "shared-parameter";
    String ELEM_VALUE                       = "value";
    String ELEM_PARAMETERS                  = "parameters";
    String ELEM_PARAM                       = "param";
    String ELEM_PARAMS                      = "params";
    String ELEM_TARGET_TYPE                 = "target-type";
    String ELEM_RESOURCE_ID                 = "resourceID";
    /**
     * The tag name differs from the constant name; both cache-level name lists refer to this
     * constant, not to the literal.
     */
    String ELEM_RESOURCE_CACHELEVEL         = "resourceCacheability";

    /**
     * AttributeFilter uses this id to match portlet elements and shared-parameters elements;
     * ATTR_PORTLET_ID is matched on target elements.
     */
    String ATTR_ID                          = "id";
    String ATTR_PORTLET_ID                  = "portlet-id";

}

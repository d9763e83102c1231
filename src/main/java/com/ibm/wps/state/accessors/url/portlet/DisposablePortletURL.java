package com.ibm.wps.state.accessors.url.portlet;

import com.ibm.portal.state.DisposableURL;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * A interface for {@link DisposableURL URL's} enriched by portlet state.
 *
 */
public interface DisposablePortletURL extends DisposableURL {

    /**
     * Sets the target {@link PortletMode} of the portlet in the referenced state.
     *
     * @param mode
     */
    void setPortletMode(PortletMode mode);

    /**
     * Sets the target {@link WindowState} of the portlet in the referenced state.
     *
     * @param wstate
     */
    void setWindowState(WindowState wstate);

    /**
     * Sets the parameters for the URL
     *
     * @param parameters a non <code>null</code> {@link Map} of action or render parameters.
     */
    void setParameters(Map<String, String[]> parameters);

    /**
     * The implementation in this package ignores these properties and writes nothing for them.
     */
    void setProperties(Map<String, String[]> parameters);

    /**
     * Sets this URL to be an action.
     */
    void setAction();

    /**
     * The Boolean type admits null as well as true and false, so callers may pass no value.
     */
    void setProtected(Boolean protectedValue);

    /**
     * The Boolean type admits null as well as true and false, so callers may pass no value.
     */
    void setSecure(Boolean secure);

    /**
     * Sets this URL to be a resource URL.
     */
    void setResource();

    /**
     * Sets the resource ID a resource URL carries.
     */
    void setResourceID(String resourceID);

    /**
     * Sets the cache level a resource URL carries.
     */
    void setCacheability(String cacheLevel);
}

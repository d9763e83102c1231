package com.ibm.wps.wsrp.producer.provider;

import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;

/**
 * Keeps track of the state of a portlet and properties.
 */
public interface PortletStateManager {
    /**
     * error indicator for a failed initialization
     */
    static final int INITIALIZATION_FAILED = 3007;

    /**
     * <p> get the portlet state </p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @return the portlet state
     */
    public PortletState get(final String aPortletHandle);

    /**
     * <p>Gets the portlet state as XML String.</p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @return the portlet state
     */
    public String getAsString(final String aPortletHandle);

    /**
     * <p>Gets the portlet state as XML String from a portlet state.</p>
     *
     * @param aPortletState
     *            the portlet state
     * @return the portlet state
     */
    public String getAsString(final PortletState aPortletState);

    /**
     * <p>Gets the portlet state from a certain portlet as XML String.</p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @param aPropertyNamesArray
     *            property names array contains names of properties of which values are to be returned; if it is
     *            <code>null</code> or empty, then all property values are returned
     * @return the portlet state
     */
    public String getAsString(final String aPortletHandle, final String[] aPropertyNamesArray);

    /**
     * <p>Gets the portlet state as WSRP type from a user state.</p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @return the portlet state
     */
    public PropertyList getAsPropertyList(final String aPortletHandle);

    /**
     * <p>Gets the portlet state as WSRP type from a user state.</p>
     *
     * @param aPortletState
     *            the portlet state
     * @return the portlet state
     */
    public PropertyList getAsPropertyList(final PortletState aPortletState);

    /**
     * <p>Gets the portlet state from a certain portlet as WSRP type.</p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @param aPropertyNamesArray
     *            property names array contains names of properties of which values are to be returned; if it is
     *            <code>null</code> or empty, then all property values are returned
     * @return the portlet state
     */
    public PropertyList getAsPropertyList(final String aPortletHandle, final String[] aPropertyNamesArray);

    /**
     * <p> store the portlet state </p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @param aPortletState
     *            the portlet state
     */
    public void set(final String aPortletHandle, final PortletState aPortletState);

    /**
     * <p>Sets state for a certain portlet as XML String.</p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @param aStateString
     *            the state data as a string in which the property values are serialized
     */
    public void setAsString(final String aPortletHandle, final String aStateString);

    /**
     * <p>Sets state for a certain portlet as WSRP type.</p>
     *
     * @param aPortletHandle
     *            the portlet handle
     * @param aStateData
     *            the state data type in which the property values are serialized
     */
    public void setAsPropertyList(final String aPortletHandle, final PropertyList aStateData);

    /**
     * destroy all portlet states of a certain portlet.
     *
     * @param aPortletHandle
     *            the portlet handle
     */
    public void destroy(final String aPortletHandle);

    /**
     * Get the property description of all properties available. The complete model hierarchical structure of the
     * requested portlets will be built and returned.
     *
     * @param aModelPortletHandle
     *            handle of the model portlet
     * @param aPortletHandlesArray
     *            an array of ids of the dependent portlets
     * @param aIsWritePropertiesIncluded
     *            true if writeable properties should be returned
     * @return the model description portlet
     */
    public ModelDescription getModelDescription(final String aModelPortletHandle,
                                                final String[] aPortletHandlesArray,
                                                final boolean aIsWritePropertiesIncluded);
}

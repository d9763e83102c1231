package com.ibm.wps.pe.om.window;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import org.apache.pluto.om.entity.PortletEntity;

/**
 * Window type used by this portal. It adds the composition id to the Pluto window, and the
 * container casts Pluto windows to it before delegating.
 */
public interface PortletWindow extends org.apache.pluto.om.window.PortletWindow, com.ibm.portal.portletmodel.PortletWindow {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** @return the portal's object ID of this window */
    public ObjectID getId();

    public com.ibm.wps.pe.om.entity.PortletEntity getPortletEntity();
    
    /**
     * Get the id of the composition on which this portlet window is defined.
     * @return The id of the composition on which this portlet window is defined.
     */
    public ObjectID getCompositionId();

    /**
     * Returns the portlet entity of this window for the given scope, or null where the scope has
     * none (the window is then orphaned).
     */
    public PortletEntity getScopedPortletEntity(ObjectID scope);

    /**
     * Returns the portlet definition of this window in the current context.
     */
    public PortletDefinition getPortletDefinition();
}

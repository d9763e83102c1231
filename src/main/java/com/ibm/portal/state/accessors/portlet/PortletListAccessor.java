package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.state.accessors.Accessor;

import java.util.Collection;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * A PortletListAccessor provides access to a collection of PortletAccessors.
 * 
 * @see com.ibm.portal.state.accessors.portlet.PortletAccessor
 * 
 */
public interface PortletListAccessor extends Accessor
{
    
    /**
     * Returns a collection of PortletAccessor instances.
     * 
     * @return a Collection containing PortletAccessor instances
     */
	Collection getPortlets();

    /**
     * Returns a collection of PortletAccessor instances for the specified window state.
     * 
     * @return a Collection containing PortletAccessor instances
     */
	Collection getPortlets(WindowState state);

    /**
     * Returns a collection of PortletAccessor instances for the specified portlet mode.
     * 
     * @return a Collection containing PortletAccessor instances
     */
	Collection getPortlets(PortletMode mode);
}

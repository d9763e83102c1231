package com.ibm.wps.portlets;

import com.ibm.wps.portletcontainer.PortletInstanceEntryImpl;
import com.ibm.wps.util.ObjectID;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portletcontainer.PortletRequestImpl;
import org.apache.jetspeed.portletcontainer.om.portletinstanceregistry.PortletInstanceEntry;

/**
 * Collection of static functions dealing with commonly
 * required actions when dealing with Portlets
 *
 */
public class
	PortletUtils
{
	/* returns the composition id of the request's portlet instance */
	public static ObjectID
		getCompositionID( PortletRequest aRequest )
	{
		// Both casts assume the request is this container's PortletRequestImpl with a
		// PortletInstanceEntryImpl entry. Any other implementation fails with ClassCastException.
		PortletInstanceEntry entry = ((PortletRequestImpl)aRequest).getPortletInstanceEntry();
		PortletInstanceEntryImpl entryImpl = (PortletInstanceEntryImpl)entry;
		return entryImpl.getCompositionID();
	}




	/* returns the component id of the request's portlet instance */
	public static ObjectID
		getComponentID( PortletRequest aRequest )
	{
		// Same cast assumptions as getCompositionID.
		PortletInstanceEntry entry = ((PortletRequestImpl)aRequest).getPortletInstanceEntry();
		PortletInstanceEntryImpl entryImpl = (PortletInstanceEntryImpl)entry;
		return entryImpl.getComponentID();
	}

}

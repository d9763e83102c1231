package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.wsrp.consumer.WSRPPortletSession;
import com.ibm.wps.wsrp.consumer.impl.GenericGroupSessionImpl;
import com.ibm.wps.wsrp.consumer.impl.WSRPPortletSessionImpl;

/**
 *  This class manages the mapping from portlet handles to portlet session objects.
 */
public class GroupSessionImpl extends GenericGroupSessionImpl
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public GroupSessionImpl(String groupID)
	{
		super(groupID);
	}

	/**
	 *  This returns the portlet session associated with the groupID and the
	 *  portlet handle passed to the method
	 *  @param handle the portlet handle of the portlet whose session needs
	 *          to be fetched
	 *  @return the portlet session
	 */
	public WSRPPortletSession getPortletSession(String handle)
	{
		// A null handle returns null and creates no session.
		if (handle == null)
			return null;

		WSRPPortletSession portletSession =
			(WSRPPortletSession) portletSessions.get(handle);

		// The first request for a handle creates its session and registers it through
		// addPortletSession before returning it.
		if (portletSession == null)
		{
			//portlet session for this handle doesn't exist, so create
			//a new portlet session object
			portletSession = new WSRPPortletSessionImpl(handle, this);
			addPortletSession(portletSession);
		}
		return portletSession;
	}
}

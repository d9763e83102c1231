package com.ibm.wps.pe.mgr.deployment.legacy;

import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletData;

/**
 * <p>Encapsulation of portlet details
 * 
 */
public class PortletInfo extends com.ibm.wps.pe.mgr.PortletInfo
{
	/**
	 * 
	 * @param portletData the portlet for which this info is required.
	 */
	public PortletInfo(ConcretePortletData portletData)
	{
		// Only the portlet name is passed on to the base info.
		super(portletData.getName());
	}
		/**
		 * 
		 * @param portletData the portlet for which this info is required.
		 */
		public PortletInfo(PortletData portletData)
		{
			// Same as above: only the name of the plain portlet data is kept.
			super(portletData.getName());
		}
}

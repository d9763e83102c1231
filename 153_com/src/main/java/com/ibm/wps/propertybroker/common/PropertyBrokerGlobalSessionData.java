/*
 * Holds the property broker's per-session state: a container for portlet and page context data,
 * and the communication target activation data. Each object is created on its first request, and
 * the same instance is returned on every later call. Callers can therefore change what they get
 * and expect the change to stay with this session object.
 */
package com.ibm.wps.propertybroker.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.pagecontext.PortletAndPageContextDataContainer;
import com.ibm.wps.propertybroker.targetactivation.CommunicationTargetActivationData;

import java.io.Serializable;

public class PropertyBrokerGlobalSessionData implements Serializable {

    /**
     * Fixed, so serialized instances stay compatible as long as the field layout is kept.
     */
    private static final long serialVersionUID = 6100L;

	private static final String COPYRIGHT = "Licensed Materials - " + "Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA " + "ADP Schedule Contract with IBM Corp.";

	/**
	 * Static, so it is not written out when the session object is serialized.
	 */
	private static final Logger cLogger =  LogManager.getLogManager().getLogger(PropertyBrokerGlobalSessionData.class);
	
	private PortletAndPageContextDataContainer iPortletAndPageContextData = null;
	private CommunicationTargetActivationData iCommunicationTargetActivationData = null;
	
	public PropertyBrokerGlobalSessionData() {
		if(cLogger.isLogging(112)) {
			cLogger.text(112, "PropertyBrokerGlobalSessionData", "<init>");
		}
	}

	public final PortletAndPageContextDataContainer getPortletAndPageDataContainer() {
		if(iPortletAndPageContextData == null) {
			iPortletAndPageContextData = new PortletAndPageContextDataContainer();
		}
		return iPortletAndPageContextData;
	}

	public final CommunicationTargetActivationData getCommunicationTargetActivationData() {
		if (iCommunicationTargetActivationData == null) {
			iCommunicationTargetActivationData = new CommunicationTargetActivationData();
		}
		return iCommunicationTargetActivationData;
	}

}

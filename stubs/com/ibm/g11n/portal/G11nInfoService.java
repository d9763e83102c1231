/*
 * Stand-in for the globalization library (com.ibm.g11n), outside code that is not to be had:
 * the portal service that answers a request's globalization settings.
 */
package com.ibm.g11n.portal;

import com.ibm.g11n.G11nInfo;

import org.apache.jetspeed.portlet.PortletRequest;

public interface G11nInfoService extends org.apache.jetspeed.portlet.service.PortletService {
    G11nInfo getG11nInfo(PortletRequest request);
}

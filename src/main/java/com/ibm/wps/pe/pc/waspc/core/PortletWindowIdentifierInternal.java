/*
 * Window identifier exposing the portal PortletWindow; WaspcServiceUtils casts container
 * identifiers to this type to read it.
 */
package com.ibm.wps.pe.pc.waspc.core;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

public interface PortletWindowIdentifierInternal extends PortletWindowIdentifier {
	public PortletWindow getPortletWindow();
}

package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The <portlet-app> of a legacy portlet descriptor: its unique id, name and portlets. */
public interface PortletApp extends EObject {
	String getUid();

	void setUid(String uid);

	String getPortletAppName();

	void setPortletAppName(String portletAppName);

	/** The Portlet objects, in the descriptor's order. */
	EList getPortlets();
}

package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A <concrete-portlet-app> of a legacy portlet descriptor: its unique id, name and concrete portlets. */
public interface ConcretePortletApp extends EObject {
	String getUid();

	void setUid(String uid);

	String getPortletAppName();

	void setPortletAppName(String portletAppName);

	/** The ConcretePortlet objects, in the descriptor's order. */
	EList getConcretePortlets();
}

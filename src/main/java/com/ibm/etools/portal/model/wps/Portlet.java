package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A <portlet> of a legacy portlet application: its id, the servlet it refers to (href) and its name. */
public interface Portlet extends EObject {
	String getId();

	void setId(String id);

	String getHref();

	void setHref(String href);

	String getPortletName();

	void setPortletName(String portletName);

	Supports getSupports();

	/** The Language objects. */
	EList getLanguages();
}

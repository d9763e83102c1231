package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A <concrete-portlet> of a legacy concrete portlet application: the portlet it refers to (href) and its name. */
public interface ConcretePortlet extends EObject {
	String getHref();

	void setHref(String href);

	String getPortletName();

	void setPortletName(String portletName);

	String getDefaultLocale();

	void setDefaultLocale(String defaultLocale);

	/** The Language objects. */
	EList getLanguages();

	/** The ConfigParam objects. */
	EList getConfigParams();
}

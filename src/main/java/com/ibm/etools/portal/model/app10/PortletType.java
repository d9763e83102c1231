package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A <portlet> of a JSR 168 portlet descriptor. */
public interface PortletType extends EObject {
	PortletNameType getPortletName();

	void setPortletName(PortletNameType portletName);

	String getPortletClass();

	void setPortletClass(String portletClass);

	/** The InitParamType objects. */
	EList getInitParam();

	/** The SupportedLocaleType objects. */
	/** The SupportsType objects. */
	EList getSupports();

	EList getSupportedLocale();

	ResourceBundleType getResourceBundle();

	void setResourceBundle(ResourceBundleType resourceBundle);

	PortletInfoType getPortletInfo();

	void setPortletInfo(PortletInfoType portletInfo);
}

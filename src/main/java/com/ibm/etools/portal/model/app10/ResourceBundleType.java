package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.app10.locale.ResourceBundleManager;

import org.eclipse.emf.ecore.EObject;

/** The <resource-bundle> of a JSR 168 portlet: the base name of its portlet-info bundle. */
public interface ResourceBundleType extends EObject {
	String getValue();

	void setValue(String value);

	/** The bundle's properties files by locale, found beside the descriptor's WEB-INF/classes. */
	ResourceBundleManager getResourceBundleManager();
}

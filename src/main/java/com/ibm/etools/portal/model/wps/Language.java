package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

/** A <language locale="..."> of a legacy portlet or concrete portlet: its title in that locale. */
public interface Language extends EObject {
	String getLocale();

	void setLocale(String locale);

	String getTitle();

	void setTitle(String title);
}

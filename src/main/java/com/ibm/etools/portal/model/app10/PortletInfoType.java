package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** The <portlet-info> of a JSR 168 portlet: its title, where it has no resource bundle. */
public interface PortletInfoType extends EObject {
	TitleType getTitle();

	void setTitle(TitleType title);
}

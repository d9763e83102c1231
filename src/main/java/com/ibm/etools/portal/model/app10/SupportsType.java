package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A <supports> of a portlet: its mime type and the portlet modes it supports for it. */
public interface SupportsType extends EObject {
	MimeTypeType getMimeType();

	void setMimeType(MimeTypeType mimeType);

	/** The PortletModeType objects. */
	EList getPortletMode();
}

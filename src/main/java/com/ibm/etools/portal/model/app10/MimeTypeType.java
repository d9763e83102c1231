package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** The <mime-type> of a portlet's supports, such as text/html. */
public interface MimeTypeType extends EObject {
	String getValue();

	void setValue(String value);
}

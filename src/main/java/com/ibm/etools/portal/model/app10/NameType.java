package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** The <name> of a JSR 168 init parameter. */
public interface NameType extends EObject {
	String getValue();

	void setValue(String value);
}

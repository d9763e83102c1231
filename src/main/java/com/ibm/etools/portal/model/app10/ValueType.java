package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** The <value> of a JSR 168 init parameter. */
public interface ValueType extends EObject {
	String getValue();

	void setValue(String value);
}

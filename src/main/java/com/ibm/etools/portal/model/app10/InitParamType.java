package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

/** An <init-param> of a JSR 168 portlet: <name> and <value>. */
public interface InitParamType extends EObject {
	NameType getName();

	void setName(NameType name);

	ValueType getValue();

	void setValue(ValueType value);
}

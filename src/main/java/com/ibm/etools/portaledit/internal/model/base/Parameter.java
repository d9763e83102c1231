package com.ibm.etools.portaledit.internal.model.base;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A named parameter of a portal resource with its values (strings). */
public interface Parameter extends EObject {
	EList getValue();

	String getName();

	void setName(String name);
}

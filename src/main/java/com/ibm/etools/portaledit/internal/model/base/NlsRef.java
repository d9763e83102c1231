package com.ibm.etools.portaledit.internal.model.base;

import org.eclipse.emf.ecore.EObject;

/** A reference to a string of a resource bundle: the bundle's location name and the key. */
public interface NlsRef extends EObject {
	String getKey();

	void setKey(String key);

	String getLocationName();

	void setLocationName(String locationName);
}

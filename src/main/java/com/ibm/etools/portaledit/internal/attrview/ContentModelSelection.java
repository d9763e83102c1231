package com.ibm.etools.portaledit.internal.attrview;

import org.eclipse.emf.ecore.EObject;

/**
 * ContentModel Selection
 */
public interface ContentModelSelection extends AVEMFSelection {

	/**
	 * Returns the root object of the selection.
	 * 
	 * @return the root object
	 */
	public EObject getRootObject();

}

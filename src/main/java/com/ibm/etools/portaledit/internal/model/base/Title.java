package com.ibm.etools.portaledit.internal.model.base;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A title of a portal resource: its strings per language ({@link NlsString}) and bundle references ({@link NlsRef}). */
public interface Title extends EObject {
	EList getNlsRef();

	EList getNlsString();
}

package com.ibm.etools.portaledit.internal.model.base.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The common base of the portal configuration model's objects: each feature is kept by the
 * reflective EMF store of its class, so the typed accessors of the model read and write by name.
 */
public abstract class ModelObjectImpl extends DynamicEObjectImpl {

	protected ModelObjectImpl(EClass eClass) {
		super(eClass);
	}

	protected Object get(String featureName) {
		return eGet(eClass().getEStructuralFeature(featureName));
	}

	protected void set(String featureName, Object value) {
		eSet(eClass().getEStructuralFeature(featureName), value);
	}

	protected EList list(String featureName) {
		return (EList) get(featureName);
	}
}

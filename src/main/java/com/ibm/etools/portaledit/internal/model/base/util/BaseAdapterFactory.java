/*
 * Decides which objects belong to the base model and picks an adapter kind by the object's class
 * name. A class named Title, Description, NlsString, NlsRef or Parameter gets its own create
 * method, and any other class falls to the EObject one. All six create methods yield null here, so
 * this class by itself adapts nothing. Overriding a method is how a class gets its adapter.
 */
package com.ibm.etools.portaledit.internal.model.base.util;

import com.ibm.etools.portaledit.internal.model.base.BasePackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/** The adapter factory of the base model: makes an adapter per class of the model through its create...Adapter method. */
public class BaseAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static, so it is set by the first instance built and shared by all later ones.
	 */
	protected static BasePackage modelPackage;

	public BaseAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = BasePackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		// True for the package itself or for any model object whose class lives in this package.
		return object instanceof EObject && ((EObject) object).eClass().getEPackage() == modelPackage;
	}

	protected Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a notifier that is not a model object throws here.
		String name = ((EObject) target).eClass().getName();
		if ("Title".equals(name)) return createTitleAdapter(); //$NON-NLS-1$
		if ("Description".equals(name)) return createDescriptionAdapter(); //$NON-NLS-1$
		if ("NlsString".equals(name)) return createNlsStringAdapter(); //$NON-NLS-1$
		if ("NlsRef".equals(name)) return createNlsRefAdapter(); //$NON-NLS-1$
		if ("Parameter".equals(name)) return createParameterAdapter(); //$NON-NLS-1$
		return createEObjectAdapter();
	}

	public Adapter createTitleAdapter() {
		return null;
	}

	public Adapter createDescriptionAdapter() {
		return null;
	}

	public Adapter createNlsStringAdapter() {
		return null;
	}

	public Adapter createNlsRefAdapter() {
		return null;
	}

	public Adapter createParameterAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}
}

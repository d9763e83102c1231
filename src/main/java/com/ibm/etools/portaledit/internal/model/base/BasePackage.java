/*
 * The metadata of the base model, read by the factory, the model objects and the item providers.
 * Its constants name the package, and eINSTANCE is the package registered under eNS_URI. Each
 * class getter has matching feature getters, and getBaseFactory gives the factory that creates the
 * instances.
 */
package com.ibm.etools.portaledit.internal.model.base;

import com.ibm.etools.portaledit.internal.model.base.impl.BasePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The base model of the portal configuration: titles, descriptions, language strings and parameters. */
public interface BasePackage extends EPackage {
	String eNAME = "base"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/portaledit/internal/model/base.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "base"; //$NON-NLS-1$

	/**
	 * Asking for this builds and registers the package on first use; every later call returns the
	 * registered one.
	 */
	BasePackage eINSTANCE = BasePackageImpl.init();

	EClass getTitle();

	EReference getTitle_NlsRef();

	EReference getTitle_NlsString();

	EClass getDescription();

	EReference getDescription_NlsRef();

	EReference getDescription_NlsString();

	EClass getNlsString();

	EAttribute getNlsString_Value();

	EAttribute getNlsString_Lang();

	EClass getNlsRef();

	EAttribute getNlsRef_Key();

	EAttribute getNlsRef_LocationName();

	EClass getParameter();

	EAttribute getParameter_Value();

	EAttribute getParameter_Name();

	BaseFactory getBaseFactory();
}

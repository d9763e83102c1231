/*
 * Builds the base model's metadata in code and keeps it in a registered package. init() returns
 * the package already registered under the namespace URI or, if none is, builds a new one, freezes
 * it and registers it. The constructor creates the five classes with their string attributes and
 * containment lists. The getters return the kept classes or look up their features by name.
 */
package com.ibm.etools.portaledit.internal.model.base.impl;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.NlsRef;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.base.Title;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

public class BasePackageImpl extends ModelPackageImpl implements BasePackage {
	/**
	 * Set once in the constructor; the class getters return them and the feature getters look
	 * features up in them.
	 */
	private EClass title, description, nlsString, nlsRef, parameter;

	private BasePackageImpl() {
		super(eNAME, eNS_URI, eNS_PREFIX, new BaseFactoryImpl());
		EDataType string = EcorePackage.eINSTANCE.getEString();
		nlsString = newClass("NlsString", NlsString.class); //$NON-NLS-1$
		attribute(nlsString, "value", string, false); //$NON-NLS-1$
		attribute(nlsString, "lang", string, false); //$NON-NLS-1$
		nlsRef = newClass("NlsRef", NlsRef.class); //$NON-NLS-1$
		attribute(nlsRef, "key", string, false); //$NON-NLS-1$
		attribute(nlsRef, "locationName", string, false); //$NON-NLS-1$
		// NlsString and NlsRef are created above first because newText uses the nlsRef and
		// nlsString fields as the types of its containment lists; if these lines moved above them,
		// those types would be null.
		title = newText("Title", Title.class); //$NON-NLS-1$
		description = newText("Description", Description.class); //$NON-NLS-1$
		parameter = newClass("Parameter", Parameter.class); //$NON-NLS-1$
		// true makes value many-valued, so one Parameter holds a list of strings, while name keeps
		// at most one.
		attribute(parameter, "value", string, true); //$NON-NLS-1$
		attribute(parameter, "name", string, false); //$NON-NLS-1$
	}

	/**
	 * Title and Description share this shape: a class with unbounded containment lists nlsRef and
	 * nlsString, added in that order.
	 */
	private EClass newText(String name, Class instanceClass) {
		EClass eClass = newClass(name, instanceClass);
		containment(eClass, "nlsRef", nlsRef, true); //$NON-NLS-1$
		containment(eClass, "nlsString", nlsString, true); //$NON-NLS-1$
		return eClass;
	}

	/** The registered package, made and registered on first use. */
	public static BasePackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof BasePackage) {
			return (BasePackage) registered;
		}
		// Nothing registered, or an entry that is not a BasePackage, falls through here, and the
		// put below replaces it with the newly built package.
		BasePackageImpl thePackage = new BasePackageImpl();
		// Frozen after all classes and features are built and before it is put in the registry.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getTitle() { return title; }
	/**
	 * The feature getters look the feature up by name on each call; a name the constructor did not
	 * define gives null.
	 */
	public EReference getTitle_NlsRef() { return (EReference) feature(title, "nlsRef"); } //$NON-NLS-1$
	public EReference getTitle_NlsString() { return (EReference) feature(title, "nlsString"); } //$NON-NLS-1$
	public EClass getDescription() { return description; }
	public EReference getDescription_NlsRef() { return (EReference) feature(description, "nlsRef"); } //$NON-NLS-1$
	public EReference getDescription_NlsString() { return (EReference) feature(description, "nlsString"); } //$NON-NLS-1$
	public EClass getNlsString() { return nlsString; }
	public EAttribute getNlsString_Value() { return (EAttribute) feature(nlsString, "value"); } //$NON-NLS-1$
	public EAttribute getNlsString_Lang() { return (EAttribute) feature(nlsString, "lang"); } //$NON-NLS-1$
	public EClass getNlsRef() { return nlsRef; }
	public EAttribute getNlsRef_Key() { return (EAttribute) feature(nlsRef, "key"); } //$NON-NLS-1$
	public EAttribute getNlsRef_LocationName() { return (EAttribute) feature(nlsRef, "locationName"); } //$NON-NLS-1$
	public EClass getParameter() { return parameter; }
	public EAttribute getParameter_Value() { return (EAttribute) feature(parameter, "value"); } //$NON-NLS-1$
	public EAttribute getParameter_Name() { return (EAttribute) feature(parameter, "name"); } //$NON-NLS-1$
	/**
	 * The factory given to the superconstructor, a BaseFactoryImpl, so the cast holds.
	 */
	public BaseFactory getBaseFactory() { return (BaseFactory) getEFactoryInstance(); }
}

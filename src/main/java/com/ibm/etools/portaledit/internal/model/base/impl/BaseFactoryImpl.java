/*
 * Builds the base model's objects for EMF. The typed create methods each return a new nested
 * implementation class, and create(EClass) routes EMF's reflective requests to them by class name.
 * Each implementation gives its EClass from the registered package to ModelObjectImpl. It then
 * reads and writes its features by the names that BasePackageImpl gave them, so those names must
 * match in both files.
 */
package com.ibm.etools.portaledit.internal.model.base.impl;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.NlsRef;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.base.Title;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class BaseFactoryImpl extends EFactoryImpl implements BaseFactory {

	/**
	 * Returns the factory the package was built with, so BaseFactory.eINSTANCE and the package's
	 * factory are the same object; calling it first builds and registers the package if needed.
	 */
	public static BaseFactory init() {
		return BasePackage.eINSTANCE.getBaseFactory();
	}

	/**
	 * Matches on the class name, not the EClass object, so a class of another package that is also
	 * named "Title" still gives a TitleImpl. A name outside these five throws
	 * IllegalArgumentException.
	 */
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("Title".equals(name)) return createTitle(); //$NON-NLS-1$
		if ("Description".equals(name)) return createDescription(); //$NON-NLS-1$
		if ("NlsString".equals(name)) return createNlsString(); //$NON-NLS-1$
		if ("NlsRef".equals(name)) return createNlsRef(); //$NON-NLS-1$
		if ("Parameter".equals(name)) return createParameter(); //$NON-NLS-1$
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Title createTitle() { return new TitleImpl(); }
	public Description createDescription() { return new DescriptionImpl(); }
	public NlsString createNlsString() { return new NlsStringImpl(); }
	public NlsRef createNlsRef() { return new NlsRefImpl(); }
	public Parameter createParameter() { return new ParameterImpl(); }

	/**
	 * Title and Description hold their NlsRef and NlsString children in containment lists; the
	 * list returned is the one EMF keeps for the feature, so adding to it changes the model.
	 */
	static class TitleImpl extends ModelObjectImpl implements Title {
		TitleImpl() { super(BasePackage.eINSTANCE.getTitle()); }
		public EList getNlsRef() { return list("nlsRef"); } //$NON-NLS-1$
		public EList getNlsString() { return list("nlsString"); } //$NON-NLS-1$
	}

	static class DescriptionImpl extends ModelObjectImpl implements Description {
		DescriptionImpl() { super(BasePackage.eINSTANCE.getDescription()); }
		public EList getNlsRef() { return list("nlsRef"); } //$NON-NLS-1$
		public EList getNlsString() { return list("nlsString"); } //$NON-NLS-1$
	}

	static class NlsStringImpl extends ModelObjectImpl implements NlsString {
		NlsStringImpl() { super(BasePackage.eINSTANCE.getNlsString()); }
		public String getValue() { return (String) get("value"); } //$NON-NLS-1$
		public void setValue(String value) { set("value", value); } //$NON-NLS-1$
		public String getLang() { return (String) get("lang"); } //$NON-NLS-1$
		public void setLang(String lang) { set("lang", lang); } //$NON-NLS-1$
	}

	static class NlsRefImpl extends ModelObjectImpl implements NlsRef {
		NlsRefImpl() { super(BasePackage.eINSTANCE.getNlsRef()); }
		public String getKey() { return (String) get("key"); } //$NON-NLS-1$
		public void setKey(String key) { set("key", key); } //$NON-NLS-1$
		public String getLocationName() { return (String) get("locationName"); } //$NON-NLS-1$
		public void setLocationName(String locationName) { set("locationName", locationName); } //$NON-NLS-1$
	}

	/**
	 * Parameter's value is a many-valued string attribute, so getValue returns a list, which may
	 * repeat a string; name is single-valued.
	 */
	static class ParameterImpl extends ModelObjectImpl implements Parameter {
		ParameterImpl() { super(BasePackage.eINSTANCE.getParameter()); }
		public EList getValue() { return list("value"); } //$NON-NLS-1$
		public String getName() { return (String) get("name"); } //$NON-NLS-1$
		public void setName(String name) { set("name", name); } //$NON-NLS-1$
	}
}

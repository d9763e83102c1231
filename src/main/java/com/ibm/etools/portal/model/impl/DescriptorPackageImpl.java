package com.ibm.etools.portal.model.impl;

import com.ibm.etools.portaledit.internal.model.base.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * The common base of the portlet descriptor's packages: each class and feature is built in code
 * with the XML name it has in portlet.xml (as extended metadata), which PortletAppResourceImpl reads
 * and writes.
 */
public abstract class DescriptorPackageImpl extends ModelPackageImpl {

	protected DescriptorPackageImpl(String name, String nsURI, boolean qualified, EFactory factory) {
		super(name, nsURI, name, factory);
		ExtendedMetaData.INSTANCE.setQualified(this, qualified);
	}

	/** A class whose objects stand as the XML element of that name. */
	protected EClass newClass(String name, Class instanceClass, String elementName) {
		EClass eClass = newClass(name, instanceClass);
		ExtendedMetaData.INSTANCE.setName(eClass, elementName);
		return eClass;
	}

	/** A string held as an XML attribute of the owner's element. */
	protected EAttribute xmlAttribute(EClass owner, String name, String xmlName) {
		return xml(attribute(owner, name, EcorePackage.eINSTANCE.getEString(), false), xmlName, ExtendedMetaData.ATTRIBUTE_FEATURE);
	}

	/** A string held as the text of a child element. */
	protected EAttribute text(EClass owner, String name, String xmlName) {
		return xml(attribute(owner, name, EcorePackage.eINSTANCE.getEString(), false), xmlName, ExtendedMetaData.ELEMENT_FEATURE);
	}

	/** The text of the owner's own element. */
	protected EAttribute simpleContent(EClass owner, String name) {
		return xml(attribute(owner, name, EcorePackage.eINSTANCE.getEString(), false), ":0", ExtendedMetaData.SIMPLE_FEATURE); //$NON-NLS-1$
	}

	/** Contained objects held as child elements of that name. */
	protected EReference child(EClass owner, String name, EClass type, boolean many, String xmlName) {
		return xml(containment(owner, name, type, many), xmlName, ExtendedMetaData.ELEMENT_FEATURE);
	}

	private static EAttribute xml(EAttribute feature, String xmlName, int kind) {
		ExtendedMetaData.INSTANCE.setName(feature, xmlName);
		ExtendedMetaData.INSTANCE.setFeatureKind(feature, kind);
		return feature;
	}

	private static EReference xml(EReference feature, String xmlName, int kind) {
		ExtendedMetaData.INSTANCE.setName(feature, xmlName);
		ExtendedMetaData.INSTANCE.setFeatureKind(feature, kind);
		return feature;
	}
}

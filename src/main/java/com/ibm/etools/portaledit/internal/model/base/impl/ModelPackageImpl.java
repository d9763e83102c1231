/*
 * Helpers that build Ecore metadata into a package. Each one creates an element through
 * EcoreFactory, sets its name, type and bounds, and adds it to the package or to an owner class.
 * Subclasses call them from their constructors, and the order of calls sets the order of
 * classifiers and features.
 */
package com.ibm.etools.portaledit.internal.model.base.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.common.util.Enumerator;

/**
 * The common base of the portal configuration model's packages: the classes and features are
 * built when the package is first used and the package is registered under its namespace.
 */
public abstract class ModelPackageImpl extends EPackageImpl {

	/**
	 * The factory goes to EPackageImpl, which returns it from getEFactoryInstance.
	 */
	protected ModelPackageImpl(String name, String nsURI, String nsPrefix, EFactory factory) {
		super(factory);
		setName(name);
		setNsURI(nsURI);
		setNsPrefix(nsPrefix);
	}

	protected EClass newClass(String name, Class instanceClass) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		getEClassifiers().add(eClass);
		return eClass;
	}

	/**
	 * Copies each enumerator's name and value into a literal and keeps the enumerator itself as
	 * the literal's instance; an empty array gives an enum with no literals.
	 */
	protected EEnum newEnum(String name, Class instanceClass, Enumerator[] literals) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(name);
		eEnum.setInstanceClass(instanceClass);
		for (int i = 0; i < literals.length; i++) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(literals[i].getName());
			literal.setValue(literals[i].getValue());
			literal.setInstance(literals[i]);
			eEnum.getELiterals().add(literal);
		}
		getEClassifiers().add(eEnum);
		return eEnum;
	}

	protected EAttribute attribute(EClass owner, String name, EClassifier type, boolean many) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		// Unbounded for a list; otherwise at most one value.
		attribute.setUpperBound(many ? ETypedElement.UNBOUNDED_MULTIPLICITY : 1);
		// Not unique, so a many-valued attribute may hold the same value twice, such as two equal
		// strings in a Parameter's values.
		attribute.setUnique(false);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/** A contained child (or children) of the owner. */
	protected EReference containment(EClass owner, String name, EClass type, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		// Contained children belong to the owner, so adding a child to another containment moves
		// it away from its previous owner.
		reference.setContainment(true);
		reference.setUpperBound(many ? ETypedElement.UNBOUNDED_MULTIPLICITY : 1);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	/**
	 * Gives null when the owner has no feature of that name.
	 */
	protected EStructuralFeature feature(EClass owner, String name) {
		return owner.getEStructuralFeature(name);
	}
}

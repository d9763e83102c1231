/*
 * Declares the operations for building EMF metamodel pieces: classes inside a given package, and
 * attributes or references on a given class, each offered as a short overload and a full-option
 * overload.
 */
package com.ibm.wps.mediator.emd;

import com.ibm.wps.mediator.emd.impl.EMDFactoryImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface EMDFactory {
	/**
	 * Shared instance, assigned once when the interface is initialized, taken from the
	 * implementation class's getInstance.
	 */
	public static EMDFactory INSTANCE = EMDFactoryImpl.getInstance();
	
	public EClass createEClass(EPackage pkg, String className);
	
	public EAttribute createEAttribute(EClass eClass, String name);
	
	public EReference createEReference(EClass eClass, String name, boolean contained);
	
	public EAttribute createEAttribute(EClass eClass, String name, EDataType type, boolean isRequired, boolean isMany);
	
	public EReference createEReference(EClass eClass, String name, EClass type, boolean isContainment, boolean isRequired, boolean isMany);
}

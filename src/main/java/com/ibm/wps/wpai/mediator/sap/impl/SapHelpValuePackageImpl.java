package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.impl.MapDataObjectImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Package information for the HelpValues.
 */
public class SapHelpValuePackageImpl
{

	private EPackage pkg;
	/**
	 * This is created eagerly when the class loads, so the package is built and registered once
	 * per class loader before getInstance can return.
	 */
	private static SapHelpValuePackageImpl instance = new SapHelpValuePackageImpl();

	/**
	 * Return an instance of this class.
	 *
	 * @return Instance of this class.
	 */
	public static SapHelpValuePackageImpl getInstance()
	{
	return instance;
	}

	/**
	 * Return an instance of the EPackage.
	 *
	 * @return Instance of the EPackage.
	 */
	public EPackage getSapHelpValuePackage()
	{
	return pkg;
	}
  
	private SapHelpValuePackageImpl()
	{

		EcoreFactory fac = EcoreFactory.eINSTANCE;
		pkg = fac.createEPackage();
		pkg.setName("SapHelpValuePackage");
		// Set the namespace
		String nsURI = "com.ibm.wps.wpai.mediator.sap.saphv";
		pkg.setNsURI(nsURI);
		// The namespace prefix is deliberately the same string as the namespace URI.
		pkg.setNsPrefix(nsURI);


		// Create an EClass and name it.
		EClass hvClass = fac.createEClass();
		hvClass.setName("HelpValues");

		// Create an EClass and name it.
		EClass hveClass = fac.createEClass();
		hveClass.setName("HelpValueElement");

		// Add these classes to the package.
		pkg.getEClassifiers().add(hvClass);
		pkg.getEClassifiers().add(hveClass);

		// Create the reference named "helpValues"
		EReference hvRef = fac.createEReference();
		hvRef.setName("helpValues");
		// HelpValueElement objects are owned by their HelpValues. A lower bound of 0 with no upper
		// bound allows an empty list.
		hvRef.setContainment(true);
		hvRef.setLowerBound(0);
		hvRef.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
		hvRef.setEType(hveClass);
		// Contained elements are never proxies, so proxy resolution is turned off.
		hvRef.setResolveProxies(false);


		// Add this reference to the HelpValues class.
		hvClass.getEStructuralFeatures().add(hvRef);

		// Create the attribute "help"
		EAttribute helpAttr = fac.createEAttribute();
		helpAttr.setName("help");
		helpAttr.setEType(EcorePackage.eINSTANCE.getEString());

		// Create the attribute "value"
    	EAttribute valAttr = fac.createEAttribute();
		valAttr.setName("value");
		valAttr.setEType(EcorePackage.eINSTANCE.getEString());

		// Add these attributes to the class
		hveClass.getEStructuralFeatures().add(helpAttr);
		hveClass.getEStructuralFeatures().add(valAttr);

		// Add a factory to the package and register package
		pkg.setEFactoryInstance(new EFactoryImpl()
		{
			/**
			 * Overrides the default basicCreate to create a MapDataObjectImpl.
			 */
			public EObject basicCreate(EClass eClass)
			{
			// Objects created through this package are MapDataObjectImpl instances, like those
			// from SapFactoryImpl.basicCreate.
			return new MapDataObjectImpl(eClass);
			}
		});

		// Registration comes last so lookups by nsURI only ever see the finished package.
		EPackage.Registry.INSTANCE.put(nsURI, pkg);        
	}
}

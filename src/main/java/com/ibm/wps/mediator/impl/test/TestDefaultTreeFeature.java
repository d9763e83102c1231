/*
 * Builds a small Ecore package in code, derives a parallel defaults class tree from its root
 * class, then creates and prints an SDO data graph that uses both. createTestPackage defines
 * ActionReasons and ReasonsTable. addDefaultsTreeClasses then hangs a wpai_internal_defaults
 * containment on ActionReasons, typed by createDefaultClassTree, which copies each class into a
 * wpai_defaults_ class and recurses through references using cloneAttr and cloneRef. main saves
 * the package to standard output, registers it, fills the defaults part through
 * createEmptyDataObject, adds one ReasonsTable entry and prints the whole graph.
 */
package com.ibm.wps.mediator.impl.test;

import com.ibm.wps.mediator.DataObjectHelper;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.mediator.impl.MapDataObjectImpl;

import commonj.sdo.DataObject;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.emf.ecore.sdo.util.DataGraphResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class TestDefaultTreeFeature {

	public static void main(String[] args) throws Exception {
				
		// the registered EPackage
		EPackage ep = createTestPackage();

		// The resource has no URI, so the package model is only written as XML to the stream given
		// to save.
		XMLResourceImpl res = new XMLResourceImpl();
		res.getContents().add(ep);
		res.save(System.out, null);		
		// createRootObject finds the root type by namespace URI and class name, so the package is
		// registered under its nsURI (ar.ecore) before createEmptyDataObject runs.
		EPackage.Registry.INSTANCE.put(ep.getNsURI(), ep);
		
		// create data object
		DataObject dataobject = createEmptyDataObject(ep);
		// populate with defaults
		DataObjectHelper.INSTANCE.populateWithDefaults(dataobject);
		// Makes a ReasonsTable instance for the many-valued reasonsTable containment of the root;
		// the next line places it in that list, and only then are its defaults filled and its
		// reason set.
		DataObject rtdataobject =  dataobject.createDataObject("reasonsTable");
		dataobject.getList("reasonsTable").add(rtdataobject);
		DataObjectHelper.INSTANCE.populateWithDefaults(rtdataobject);
		rtdataobject.setString("reason", "Contracted Avian Flu");
		 	 
		// Wraps the data graph in a data graph resource without URI and writes the serialized
		// graph to standard output.
		DataGraphResourceFactoryImpl impl = new DataGraphResourceFactoryImpl();
		Resource myres = impl.createResource(null);
		myres.getContents().add((EObject) dataobject.getDataGraph());
		myres.save(System.out, null);
			
	}

	/**
	 * Creates a data graph with an ActionReasons root object and fills
	 * its internal defaults part with some values.
	 * @param ep
	 * @return
	 */
	private static DataObject createEmptyDataObject(EPackage ep) {
		EClass rootClass = (EClass) ep.getEClassifier("ActionReasons");
		System.out.println(rootClass.getEPackage().getNsURI());
		System.out.println(rootClass.getName());
		EDataGraph datagraph = SDOFactory.eINSTANCE.createEDataGraph();
		DataObject dataobject = datagraph.createRootObject(rootClass.getEPackage().getNsURI(), rootClass.getName());
		
		// populate data object
		DataObject wpai_internal_defaults = dataobject.createDataObject("wpai_internal_defaults");
		// wpai_internal_defaults is typed wpai_defaults_ActionReasons, whose language attribute is
		// a copy of the root's, so this value is held apart from the root's own language.
		wpai_internal_defaults.setString("language", "DE");

		// In the defaults tree reasonsTable is cloned as a single-valued 1..1 containment typed
		// wpai_defaults_ReasonsTable, so one object is created here rather than a list entry; its
		// reason attribute stays unset.
		DataObject reasonsTable = wpai_internal_defaults.createDataObject("reasonsTable");
		reasonsTable.setString("effectiveDate", "12-12-12");
		reasonsTable.setString("base", "Ill");
		
		return dataobject;
	}

	private static EPackage createTestPackage(){
		
		EcoreFactory factory = EcoreFactory.eINSTANCE;
		EcorePackage ecorePackage = EcorePackage.eINSTANCE;
		EPackage ep = factory.createEPackage();
		ep.setName("ar");
		ep.setNsURI("ar.ecore");
		ep.setNsPrefix("ar");
		
		EClass actionReasons = factory.createEClass();
		actionReasons.setName("ActionReasons");
		ep.getEClassifiers().add(actionReasons);
		
		EClass reasonsTable = factory.createEClass();
		reasonsTable.setName("ReasonsTable");
		ep.getEClassifiers().add(reasonsTable);
		
		EAttribute language = factory.createEAttribute();
		language.setName("language");
		language.setEType(ecorePackage.getEString()); // here the type is assigned.
		actionReasons.getEStructuralFeatures().add(language);
		
		// A 0..* containment, so ActionReasons owns any number of ReasonsTable rows, read without
		// proxy resolution.
		EReference reasonstable = factory.createEReference();
		reasonstable.setName("reasonsTable");
		reasonstable.setLowerBound(0);
		reasonstable.setUpperBound(-1);
		reasonstable.setContainment(true);
		reasonstable.setResolveProxies(false);
		reasonstable.setEType(reasonsTable);
		actionReasons.getEStructuralFeatures().add(reasonstable);
		
		// All three ReasonsTable attributes are added before the defaults tree is built, because
		// createDefaultClassTree copies only the features present at that moment; later features
		// would be missing from wpai_defaults_ReasonsTable.
		EAttribute effectiveDate = factory.createEAttribute();
		effectiveDate.setName("effectiveDate");
		effectiveDate.setEType(ecorePackage.getEString());
		reasonsTable.getEStructuralFeatures().add(effectiveDate);
		
		EAttribute reason = factory.createEAttribute();
		reason.setName("reason");
		reason.setEType(ecorePackage.getEString());
		reasonsTable.getEStructuralFeatures().add(reason);
		
		EAttribute base = factory.createEAttribute();
		base.setName("base");
		base.setEType(ecorePackage.getEString());
		reasonsTable.getEStructuralFeatures().add(base);
		
		// adds a wpai_internal_defaults reference to the root class
		addDefaultsTreeClasses(ep, "ActionReasons");
		
		// Instances created through this package's factory are MapDataObjectImpl objects rather
		// than EMF's default dynamic objects.
		ep.setEFactoryInstance(new EFactoryImpl() {
			public EObject basicCreate(EClass eClass) {
				return (EObject) new MapDataObjectImpl(eClass);				
			}			
		});
		
		return ep;
	}
	
	/**
	 * adds a wpai_internal_defaults reference to the given class,
	 * typed with the defaults class tree of that class
	 * @param ep
	 * @param type
	 */
	private static void addDefaultsTreeClasses(EPackage ep, String type){


		ExtendedMetaDataAnnotator annotator = 		
			ExtendedMetaDataAnnotator.INSTANCE;
		
		EClass eclass = (EClass) ep.getEClassifier(type);
		
		// A type not found in the package leaves the package unchanged.
		if (eclass == null)
			return;
    	
    	// add the wps defaults node
    	EReference ec = EcoreFactory.eINSTANCE.createEReference();
		// A 0..1 containment, so the class holds at most one defaults object.
		ec.setName("wpai_internal_defaults");
		ec.setLowerBound(0);
		ec.setUpperBound(1);
		ec.setContainment(true);
		ec.setResolveProxies(false);
		// The defaults class tree is built before this reference is added to eclass, so the copied
		// class gets no wpai_internal_defaults reference of its own.
		ec.setEType(createDefaultClassTree(ep, type));
		
		eclass.getEStructuralFeatures().add(ec);			

    }
		
    /**
     * creates (or reuses) the defaults class for the given type, cloning its
     * attributes and building the defaults classes of its references recursively
     * @param ep
     * @param type
     * @return
     */
    private static EClass createDefaultClassTree(EPackage ep, String type) {

    	// When no defaults class exists yet, type must name an EClass of ep; reference types are
    	// also looked up by name within ep.
    	EClass eclass = (EClass) ep.getEClassifier(type); 
		final String DEFAULT_PREFIX = "wpai_defaults_";
		// For example ActionReasons maps to wpai_defaults_ActionReasons.
		String typeNameDefault = DEFAULT_PREFIX + type;    		
		EClass defaultClass = (EClass) ep.getEClassifier(typeNameDefault);
		// An existing defaults class is returned as is, so a type reached twice gets one defaults
		// class and its features are not copied again.
		if (defaultClass == null) {
			defaultClass = EcoreFactory.eINSTANCE.createEClass();
			defaultClass.setName(typeNameDefault);
			// The class is added to the package before its features are copied, so a reference
			// cycle back to this type finds it by name and the recursion stops.
			ep.getEClassifiers().add(defaultClass);
			
	    	// get the structural features
	    	List sf = eclass.getEStructuralFeatures();

	    	for (int i = 0; i < sf.size(); i++) {
				EStructuralFeature ef = (EStructuralFeature) sf.get(i);
				
				if (ef instanceof EAttribute) {
					// clones the attribute except annotations
					EAttribute efClone = cloneAttr((EAttribute)ef);
					
					defaultClass.getEStructuralFeatures().add(efClone);
				}
				else {
					// References are followed depth-first: for ActionReasons, reasonsTable yields
					// wpai_defaults_ReasonsTable, and the cloned reference is retyped to it.
					EClass refType = (EClass) ef.getEType();
					EClass refClassTree = createDefaultClassTree(ep, refType.getName());
					EReference defRef = cloneRef((EReference)ef);
					defRef.setEType(refClassTree);
					defaultClass.getEStructuralFeatures().add(defRef);
				}
	    	
    		}
		}
		return defaultClass;
    }

    /**
     * Copies only name and type; bounds and other attribute settings keep the factory's initial
     * values.
     */
    private static EAttribute cloneAttr(EAttribute ef) {
    
    	EAttribute efClone = EcoreFactory.eINSTANCE.createEAttribute();

		efClone.setEType(ef.getEType());
						
		efClone.setName(ef.getName());
		return efClone;

    }
	
    /**
     * Ignores the source bounds: every cloned reference is a required single containment, so a
     * 0..* reasonsTable becomes 1..1. The caller sets the type.
     */
    private static EReference cloneRef(EReference ef) {
     
		EReference efClone = EcoreFactory.eINSTANCE.createEReference();

		efClone.setLowerBound(1);
		efClone.setUpperBound(1);
		efClone.setContainment(true);
		efClone.setResolveProxies(false);
						
		efClone.setName(ef.getName());
		return efClone;

    }

}

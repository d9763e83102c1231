/*
 * Builds an EMF class for a component interface from its metadata and registers it in the given
 * package. The constructor validates the metadata and adds the class to the package. It then sends
 * each property to either the collection or the simple handler. If any step throws
 * InvalidMetaDataException, the classes added so far for that step are removed again before the
 * exception propagates, so the package does not keep a half-built class.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Creates an EClass to represent a Component Interface.
 * 
 */
class CompInterfaceEClassMaker extends CommonEClassMaker {

	private ComponentInterfaceMetaData cimd;
	private EClass ciClass;

	CompInterfaceEClassMaker(ComponentInterfaceMetaData cimd, EPackage pkg)
			throws InvalidMetaDataException {
		super(pkg);

		this.cimd = cimd;
		if (cimd == null) {
			throw new InvalidMetaDataException("No component interface "
					+ "specified.");
		}

		String ciName = cimd.getName();
		if (ciName == null) {
			throw new InvalidMetaDataException(
					"Component interface specified has no name.");
		}

		// The class is added to the package before any property is processed, so every failure
		// after this point must undo the registration; the catch below does that.
		ciClass = ecfac.createEClass();
		ciClass.setName(cimd.getEmfName());
		pkg.getEClassifiers().add(ciClass);

		EList pmdList = cimd.getProperties();

		try {
			// The empty-list check sits inside the try so that an interface with no properties
			// also removes the class it just added.
			if ((pmdList == null) || (pmdList.size() == 0)) {
				throw new InvalidMetaDataException("Component interface specified has "
						+ "no properties.");
			}

			for (int i = 0; i < pmdList.size(); i++) {
				PropertyMetaData pmd = (PropertyMetaData) pmdList.get(i);

				// Properties are handled in list order, and the first one that throws stops the
				// whole build.
				if (pmd.isCollection()){		
					processCollectionProperty(ciClass, pkg, pmd);
				}
				else {
					processSimpleProperty(ciClass, pmd);
				}
			}
		}

		catch (InvalidMetaDataException e) {
			pkg.getEClassifiers().remove(ciClass);
			throw e;
		}
	}
	
	public EClass getEClass() {
		return ciClass;
	}


	private void processCollectionProperty(EClass parentClass, 
		EPackage pkg, PropertyMetaData pmd) throws InvalidMetaDataException {
		
		// Inactive collection properties are skipped silently, so they produce no class and no
		// reference.
		if (!pmd.isActive()) {
			return;
		}		
		
		String featName = pmd.getEmfName();
		if (featName == null) {
			throw new InvalidMetaDataException("Collection property has no "
					+ "name.");
		}
		
		CollectionMetaData colmd = pmd.getCollectionMetaData();
		EClass colClass = ecfac.createEClass();
		colClass.setName(colmd.getEmfName());
		// The collection class is registered through the parent class's package, while the
		// rollback below removes it from pkg.
		parentClass.getEPackage().getEClassifiers().add(colClass);

		try {

			EReference colRef = featFac.createEReference(parentClass, colmd
					.getEmfName(), colClass, true, pmd.isRequired(), true);
			
			// Only the constructor's work is needed here; the instance itself is not kept.
			new CollectionEClassMaker(colmd, pkg, parentClass, colRef, emdAnn);

		}
		// Don't put the property in the collection if we can't create it
		catch (InvalidMetaDataException e) {
			pkg.getEClassifiers().remove(colClass);
			throw e;
		}

	}
	
}

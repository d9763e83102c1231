/*
 * Builds the three EMF classes that describe a create command: a parameter class holding the
 * component interface's create keys, the main class built by CompInterfaceEClassMaker from the
 * component interface metadata, and an output class holding its get keys as read-only primary-key
 * attributes. The constructor fills in the class names and then asks the base class for each
 * schema. Metadata that lacks create keys, names or types stops the build with an
 * InvalidMetaDataException.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

public class CreateSchemaMaker extends PeoplesoftSchemaMakerImpl{
	public CreateSchemaMaker(PeoplesoftMediatorMetaData mdata, boolean defSch) throws InvalidMetaDataException{
		super(mdata, defSch);
		
		// createParamSchema and createOutputSchema read paramClassName and outputClassName, so
		// these fields are filled before the schema getters below run.
		paramClassName = mdata.getParamClassName();
		mainClassName = cimd.getEmfName();
		outputClassName = mdata.getOutputClassName();
		
		paramSchema = getParamSchema();
		mainSchema = getSchema();
		outputSchema = getOutputSchema();
	}
	
	protected EClass createParamSchema(EPackage pkg) throws InvalidMetaDataException{
		EClass paramClass = EcoreFactory.eINSTANCE.createEClass();
		paramClass.setName(paramClassName);
		
		// A null create-key list is rejected outright. An empty list passes and yields a parameter
		// class with no attributes.
		if(cimd.getCreateKeys() != null){
			processCreateKeys(paramClass);
		} else {
			throw new InvalidMetaDataException("No defined create keys in Component Interface MetaData, " + cimd.getName());
		}
		pkg.getEClassifiers().add(paramClass);
		return paramClass;
	}
	
	protected EClass createSchema(EPackage pkg) throws InvalidMetaDataException{
		CompInterfaceEClassMaker cicm = new CompInterfaceEClassMaker(cimd, pkg);
		return cicm.getEClass();
	}
	
	protected EClass createOutputSchema(EPackage pkg) throws InvalidMetaDataException{
		EMDFactory fact = EMDFactory.INSTANCE;
		ExtendedMetaDataAnnotator emd = ExtendedMetaDataAnnotator.INSTANCE;
		EClass outputClass = fact.createEClass(pkg, outputClassName);
		
		// Each get key becomes one attribute of the output class, marked both primary key and
		// read-only. With no get keys, the output class is left empty.
		List properties = cimd.getGetKeys();
		
		for(int i = 0; i < properties.size(); i++){
			PropertyMetaData pmd = (PropertyMetaData)properties.get(i);
			EAttribute att = fact.createEAttribute(outputClass, pmd.getEmfName(), pmd.getType().getEType(), true, false);
			emd.setIsPrimaryKey(att, true);
			emd.setIsReadonly(att, true);
		}
		return outputClass;
	}
	
	private void processCreateKeys(EClass paramClass) throws InvalidMetaDataException{
		List properties = cimd.getCreateKeys();
		
		for(int i = 0; i < properties.size(); i++){
			PropertyMetaData pmd = (PropertyMetaData) properties.get(i);
			// Every entry in the create-key list must itself report isCreateKey(). The first entry
			// that does not aborts the whole parameter class.
			if(pmd.isCreateKey()){
				String prop = pmd.getEmfName();
				if (prop == null) throw new InvalidMetaDataException("Property has no name.");
				addFeature(paramClass, pmd, prop);
			} else throw new InvalidMetaDataException("Property, " + pmd.getName() + ", is not a create key.");
		}
	}
	
	private void addFeature(EClass clazz, PropertyMetaData pmd, String prop) throws InvalidMetaDataException{
		EAttribute attr = EMDFactory.INSTANCE.createEAttribute(clazz, prop);
		ExtendedMetaDataAnnotator fact = ExtendedMetaDataAnnotator.INSTANCE;
		EDataType attType = pmd.getType().getEType();
		if(attType != null){
			attr.setEType(attType);
		} else {
			throw new InvalidMetaDataException("Property has no type specified.");
		}
		// Each create key is optional and single-valued.
		attr.setLowerBound(0);
		attr.setUpperBound(1);
		// addFeature is only reached after processCreateKeys has checked isCreateKey(), so this
		// always marks the attribute as a primary key.
		fact.setIsPrimaryKey(attr, pmd.isCreateKey());
	}
}

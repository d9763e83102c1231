/*
 * Builds an EMF class describing one business component from its metadata and registers it in the
 * given package. The constructor does the whole job: it turns each active single-valued field into
 * an attribute and gives each multi-value link that has an active field its own class and a
 * reference from the component class. If InvalidMetaDataException is raised, the classes added so
 * far are removed from the package before rethrowing.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Business Component EClass maker
 */

class BusCompEClassMaker {

	private BusinessComponentMetaData bcmd;
	private EClass bcClass;
	private EcoreFactory ecfac = EcoreFactory.eINSTANCE;
	private EMDFactory featFac = EMDFactory.INSTANCE;
	private ExtendedMetaDataAnnotator emdAnn = 
		ExtendedMetaDataAnnotator.INSTANCE;
	private boolean forRetrieve = true;
	private EPackage pkg;
	
	BusCompEClassMaker(
		BusinessComponentMetaData bcmd,
		EPackage pkg)
		throws InvalidMetaDataException {
		this(bcmd,true,pkg);
	}

	BusCompEClassMaker(
		BusinessComponentMetaData bcmd,
		boolean forRetrieve,
		EPackage pkg)
		throws InvalidMetaDataException {
		this.bcmd = bcmd;
		this.forRetrieve = forRetrieve;
		this.pkg = pkg;
		if (bcmd == null) {
			throw new InvalidMetaDataException
				("No business component specified.");	
		}
		
		if (bcmd.getName() == null) {
			throw new InvalidMetaDataException
				("Business component specified has no name.");
		}
		bcClass = ecfac.createEClass();
		bcClass.setName(bcmd.getEmfName());
		List mvlClasses = new ArrayList();
		// The class must be in the package before links are processed, because createMVLinkClass
		// reaches the package through containingClass.getEPackage(), which is null for an
		// unregistered class.
		pkg.getEClassifiers().add(bcClass);
		EList fields = bcmd.getFieldMetaData();
		EList mvls = bcmd.getMultiValueLinkMetaData();
		try {
			if (fields == null || fields.size() == 0) {
				throw new InvalidMetaDataException
					("Business component specified has no fields.");
			}
			for (int i = 0; i < fields.size(); i++) { 
				if (!((FieldMetaData)fields.get(i)).isMultiValued()) {
					processSingleValueField
						(bcClass, (FieldMetaData)fields.get(i));
				}
			}
			if (mvls != null) {
				for (int i = 0; i < mvls.size(); i++) {
					// createMVLinkClass may return null; such entries stay in the list, and
					// removing null in the rollback loop leaves the package unchanged.
					mvlClasses.add(createMVLinkClass
						((MultiValueLinkMetaData)mvls.get(i),
						bcClass));
				}
			}
		} 
		catch (InvalidMetaDataException e) {
			pkg.getEClassifiers().remove(bcClass);
			for (int i = 0; i < mvlClasses.size(); i++) {
				pkg.getEClassifiers().remove((EClass)mvlClasses.get(i));
			}
			throw e;	
		}
	}

	public  EClass getEClass() {
		return bcClass;	
	}

	/**
	 * Returns null and creates nothing when the metadata or its field list is null or no field is
	 * active. Example: fields A (inactive, required) and B (active) make isActive and isRequired
	 * both true, so the reference is given the required flag although only B becomes an attribute.
	 */
	private EClass createMVLinkClass(			MultiValueLinkMetaData mvlmd,
			EClass containingClass)
			throws InvalidMetaDataException {
		if (mvlmd == null) {
			return null;
		}
		EClass mvlClass;
		List fields = mvlmd.getFieldMetaData();
		if (fields == null) {
			return null;
		}
		boolean isActive = false;
		boolean isRequired = false;
		for (int i = 0; i < fields.size(); i++) {
			FieldMetaData field = (FieldMetaData)fields.get(i);
			if (field.isActive()) {
				isActive = true;
			}
			if (field.isRequired()) {
				isRequired = true;
			}
		}
		if (!isActive) {
			return null;
		}
		mvlClass = ecfac.createEClass();
		mvlClass.setName(mvlmd.getEmfName());
		// The link class joins the package only after all its fields succeed, so a failure here
		// leaves nothing of it to remove.
		for (int i = 0; i < fields.size(); i++) {
				processSingleValueField(mvlClass,(FieldMetaData)fields.get(i));
		}
		containingClass.getEPackage().getEClassifiers().add(mvlClass);
		featFac.createEReference(
			containingClass,
			mvlmd.getEmfName(),
			mvlClass,
			true,
			isRequired,
			true);
		return mvlClass;
	}

	/**
	 * Inactive fields are skipped without error, and an active field must have an EMF name. The
	 * attribute gets key, calculated and read-only flags, its type and its default literal, and
	 * has lower bound 1 only when the field is required.
	 */
	private void processSingleValueField
		(EClass targClass, FieldMetaData field)
		throws InvalidMetaDataException {

		if (!field.isActive()) {
			return;
		}
		String name = field.getEmfName();
		if (name == null) {
			throw new InvalidMetaDataException
				("Field has no name.");
		}

		EAttribute attr = featFac.createEAttribute(targClass, name);

		emdAnn.setIsPrimaryKey(attr,field.isPrimaryKey());
		emdAnn.setIsCalculated(attr,field.isCalculated());
		if (field.isPickList()) {
			emdAnn.setIsFixedChoice(attr,field.isPickList());
			// When the pick list gives no command hint, its name serves as the fixed-choice
			// command, resolved in this package's namespace URI.
			String pickCommandHint = field.getPickListMetaData().
				getPickListCommandHint();
			if (pickCommandHint == null) {
				pickCommandHint = 
					field.getPickListMetaData().getPickListName();	
			}	
			/*
			 * Treat pick list field as command specified picklists.... 
			 */
			emdAnn.setIsFixedChoiceSpecifiedAsCommand(attr,true);
			emdAnn.setFixedChoiceCommand(attr,pickCommandHint);
			emdAnn.setFixedChoiceCommandNamespace(attr,pkg.getNsURI());
		}
		emdAnn.setIsReadonly(attr,field.isReadonly());
		EDataType ty = field.getFieldType();
		attr.setEType(ty);
		attr.setDefaultValueLiteral(field.getDefaultValueLiteral());
		/*
		 * 	if field is not required, give it default bounds.
		 */
		if (field.isRequired()) {
			attr.setLowerBound(1);
		}
		else {
			attr.setLowerBound(0);	
		}
	}
}

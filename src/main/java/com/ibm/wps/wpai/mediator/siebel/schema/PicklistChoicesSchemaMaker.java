/*
 * Schema maker for reading the allowed values of one pick list field. The constructor checks that
 * the metadata selects exactly one field, that the field has a data type, is a pick list and has
 * pick list metadata, then keeps the type and the pick list's EMF name for createSchema. The main
 * schema is a class named after the pick list with one read-only, many-valued choices attribute of
 * the field's type; there is no parameter or output schema.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

public class PicklistChoicesSchemaMaker extends SiebelSchemaMakerImpl {
	
	private String pickListNameNoSpaces;
	private EDataType fieldType;
	public static String CHOICES_ATTR_NAME = "choices";
		
	public PicklistChoicesSchemaMaker
		(SiebelMediatorMetaData mdata,
		 boolean forRetrieve)
		 throws InvalidMetaDataException{
		
		super(mdata,forRetrieve);
			
		List fields = bcmd.getFieldMetaData();
		// Example: selecting zero fields or two fields both fail here with the same message.
		if (fields.size() != 1) {
			throw new InvalidMetaDataException
				("Exactly one field must be selected.");
		}
		FieldMetaData fmd = (FieldMetaData)fields.get(0);
		// The type is checked before the pick-list flag, so a non-pick-list field with no type
		// fails with "Null data type".
		fieldType = fmd.getFieldType();
		if (fieldType == null) {
			throw new InvalidMetaDataException
				("Null data type");
		}
		if (!fmd.isPickList()) {
			throw new InvalidMetaDataException
				("Field is not a picklist field.");
		}
		PickListMetaData plmd = fmd.getPickListMetaData();
		if (plmd == null) {
			throw new InvalidMetaDataException
				("Null pick list metadata.");
		}
		pickListNameNoSpaces = plmd.getEmfName();
		// getOutputSchema is overridden to return null, so outputSchema ends up null here; the
		// values createSchema reads are set before getSchema is called.
		this.outputSchema = getOutputSchema();
		this.mainSchema = getSchema();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#getParamSchema()
	 */
	@Override
	public EClass getParamSchema() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#getOutputSchema()
	 */
	@Override
	public EClass getOutputSchema() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#createParamSchema(EPackage)
	 */
	protected EClass createParamSchema(EPackage pkg) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#createOutputSchema(EPackage)
	 */
	protected EClass createOutputSchema(EPackage pkg) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerImpl#createSchema(EPackage)
	 */
	protected EClass createSchema(EPackage pkg) {
		EcoreFactory ecf = EcoreFactory.eINSTANCE;
		EMDFactory ff = EMDFactory.INSTANCE;
		ExtendedMetaDataAnnotator emd = ExtendedMetaDataAnnotator.INSTANCE;
		EClass cls = ecf.createEClass();
		cls.setName(pickListNameNoSpaces);
		EAttribute attr = ff.createEAttribute(cls,CHOICES_ATTR_NAME);	
		attr.setEType(fieldType);
		attr.setLowerBound(0);
		// An upper bound of -1 is EMF's unbounded multiplicity, so choices can hold any number of
		// values.
		attr.setUpperBound(-1);
		emd.setIsReadonly(attr,true);
		pkg.getEClassifiers().add(cls);
		return cls;	
	}
}

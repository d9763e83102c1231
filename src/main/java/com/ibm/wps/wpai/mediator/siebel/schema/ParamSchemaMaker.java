/*
 * Base for schema makers whose requests take search parameters. The constructor builds a parameter
 * class named from the metadata. Its attributes are the fields referenced by the component's
 * search expression or, when there is no expression, the fields that carry a search spec. Each
 * attribute is optional and single-valued, typed like its field and marked as primary key when the
 * field is.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

public abstract class ParamSchemaMaker extends SiebelSchemaMakerImpl {

	public ParamSchemaMaker(SiebelMediatorMetaData smmd, boolean forRetrieve)
		throws InvalidMetaDataException{
		super(smmd,forRetrieve);
		this.paramClassName = smmd.getParamClassName();
		this.paramSchema = getParamSchema();
	}
	
	protected EClass  createParamSchema(EPackage pkg) throws InvalidMetaDataException{
	
		EClass sChemaClass = EcoreFactory.eINSTANCE.createEClass();
		sChemaClass.setName(paramClassName);
		
		// A search expression, when present, takes precedence, and the per-field search specs are
		// then ignored.
		if (bcmd.getSearchExpression() != null) {
			processSearchExpression(sChemaClass);	
		}
		else {
			processSearchSpecs(sChemaClass);
		}
		// The class is added to the package only after all attributes are built, so a thrown
		// InvalidMetaDataException leaves the package untouched.
		pkg.getEClassifiers().add(sChemaClass);
		return sChemaClass;	
	}

	private void processSearchExpression(EClass pClass) throws InvalidMetaDataException{
		String searchExpr = bcmd.getSearchExpression();
		SearchExpressionParser cop = new SearchExpressionParser(searchExpr);
		List fieldNames = cop.getInputFields();
		Map fieldMetaDataMap = bcmd.getFieldMetaDataMap();
		for (int i = 0; i < fieldNames.size(); i++) {
			String field = (String)fieldNames.get(i);
			// Metadata is looked up by the key from getFieldNameNoSpaces, but the attribute is
			// named with the field exactly as the parser returned it.
			String fieldNameNoSpaces = cop.getFieldNameNoSpaces(field);
			FieldMetaData fmd = (FieldMetaData)fieldMetaDataMap.get(fieldNameNoSpaces);
			if (fmd == null) {
				throw new InvalidMetaDataException
					("Unknown field: " + fieldNameNoSpaces);	
			}
			addFeature(pClass,fmd,field);
		}
	}
		
	private void processSearchSpecs(EClass pClass) throws InvalidMetaDataException{
		List fields = bcmd.getFieldMetaData();
		for (int i = 0; i < fields.size(); i++) {
			FieldMetaData fmd = (FieldMetaData)fields.get(i);
			// Fields without a search spec contribute no parameter.
			if (fmd.getSearchSpec() != null) {
				String featName = fmd.getEmfName();
				if (featName == null) {
					throw new InvalidMetaDataException
						("Field has no name.");	
				}
				addFeature(pClass,fmd,featName);
			}	
		}	
	}
	
	private void addFeature(EClass pClass, FieldMetaData fmd, String name)
		throws InvalidMetaDataException {
		EAttribute sf = EMDFactory.INSTANCE.createEAttribute(pClass,name);
		ExtendedMetaDataAnnotator emd = ExtendedMetaDataAnnotator.INSTANCE;
		EDataType ty = fmd.getFieldType();
		if (ty == null) 
			throw new InvalidMetaDataException
				("Field has no type specified.");
		
		sf.setEType(ty);
		sf.setLowerBound(0);
		sf.setUpperBound(1);
		emd.setIsPrimaryKey(sf,fmd.isPrimaryKey());
	}
}

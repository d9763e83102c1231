/*
 * Builds EMF schema classes for one SAP function call: a request class from the import and table
 * parameters, and a response class from the export and table parameters, each added to the package
 * passed in. The constructor checks that the metadata holds a command with a main function,
 * settles the two class names, and then asks the base class for the parameter and main schemas.
 * processParams sends each parameter to createEAttribute for a simple field, or to processStruct
 * for a structure. processStruct builds or reuses a class for the structure and recurses into
 * nested structures. There is no output class, and errors use the shared SAPFault class.
 */
package com.ibm.wps.wpai.mediator.sap.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataHelperImpl;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

public class FunctionSchemaMaker extends SchemaMakerImpl {

	protected SAPMediatorMetaData smd;
	/**
	 * Main function of the command; its parameter lists drive both generated classes.
	 */
	protected FunctionMetaData funcmd;
	
	private EMDFactory emdfac = EMDFactory.INSTANCE;
	private ExtendedMetaDataAnnotator emdann = ExtendedMetaDataAnnotator.INSTANCE;
	
	public FunctionSchemaMaker(SAPMediatorMetaData smd, boolean useGenericType)
		throws InvalidMetaDataException 
	{
		super(smd, null, useGenericType);
		
		this.smd = smd;
		
		if (smd.getSAPCommandMetaData() == null) {
			throw new InvalidMetaDataException("Command not specified.");
		}
		
		funcmd = smd.getSAPCommandMetaData().getMainFunctionMetaData();
		
		if (funcmd == null) {
			throw new InvalidMetaDataException("Function not specified.");	
		}
		
		// A name from the metadata wins; otherwise the name is built from the function name, so
		// function BAPI_X gives REQUEST_BAPI_X and RESPONSE_BAPI_X.
		paramClassName = smd.getParamClassName();
		if (paramClassName == null) {
			paramClassName = "REQUEST_" + funcmd.getFunctionName();
		}
		
		mainClassName = smd.getMainClassName();
		if (mainClassName == null) {
			mainClassName = "RESPONSE_" + funcmd.getFunctionName();
		}
		
		// Both names are set before these calls, because createParamSchema and createSchema take
		// their class names from these fields.
		paramSchema = getParamSchema();
		mainSchema = getSchema();	
	}

	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createParamSchema(EPackage)
	 */
	public EClass createParamSchema(EPackage topPackage) {
		EClass paramEClass = EcoreFactory.eINSTANCE.createEClass();
		paramEClass.setName(paramClassName);
		topPackage.getEClassifiers().add(paramEClass);
		
		// Import parameters go only into the request; table parameters are added here and again in
		// createSchema, so tables appear on both sides of the call.
		List importParams = funcmd.getImportParams();
		
		if ((importParams != null) && (importParams.size() > 0)) {
			processParams(paramEClass, importParams);
		}
		
		List tableParams = funcmd.getTableParams();
		
		if ((tableParams != null) && (tableParams.size() > 0)) {
			processParams(paramEClass, tableParams);
		}
		
		return paramEClass;
	}

	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createSchema(EPackage)
	 */
	public EClass createSchema(EPackage topPackage) {
		EClass schemaEClass = EcoreFactory.eINSTANCE.createEClass();
		schemaEClass.setName(mainClassName);
		topPackage.getEClassifiers().add(schemaEClass);
		
		List exportParams = funcmd.getExportParams();
		
		if ((exportParams != null) && (exportParams.size() > 0)) {
			processParams(schemaEClass, exportParams);
		}
		
		List tableParams = funcmd.getTableParams();
		
		if ((tableParams != null) && (tableParams.size() > 0)) {
			processParams(schemaEClass, tableParams);
		}
		
		return schemaEClass;
	}

	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createOutputSchema(EPackage)
	 */
	public EClass createOutputSchema(EPackage topPackage) {
		// No separate output class is built; the response class comes from createSchema.
		return null;
	}

	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createFaultSchema(EPackage)
	 */
	public EClass createFaultSchema(EPackage topPackage) {
		return SapPackage.eINSTANCE.getSAPFault();
	}
		
	/**
	 * Each entry must be a ParamMetaData whose field is either SimpleFieldMetaData or
	 * StructMetaData; anything else fails the cast.
	 */
	private void processParams(EClass owner, List params) {
		ParamMetaData paramData = null;
		FieldMetaData fieldData = null;
		
		for (int i = 0; i < params.size(); i++) {
			paramData = (ParamMetaData) params.get(i);
			fieldData = paramData.getFieldMetaData();
			
			if (fieldData instanceof SimpleFieldMetaData) {
				createEAttribute(owner, (SimpleFieldMetaData) fieldData, paramData);
			} else {
				processStruct(owner, (StructMetaData) fieldData, paramData);
			}			
		}
	}
	
	/**
	 * paramData is null for a structure nested inside another; in that case the name comes from
	 * the structure itself, and the reference is required and single-valued. Only a top-level
	 * table parameter gives a many-valued reference.
	 */
	private void processStruct(EClass owner, StructMetaData structData, ParamMetaData paramData) {
		String paramName = null;
		FieldMetaData fieldData = null;
		boolean required = true;
		boolean isArray = false;
		String className = null;
		EPackage pack = null;
		EClass eclass = null;
		
		if (paramData != null) {
			paramName = paramData.getExternalName();
			required = paramData.isRequired();
			isArray = (paramData.getParamType() == ParamType.TABLE_LITERAL);
		} else {
			paramName = structData.getExternalName();
		}
		
		// Example: owner REQUEST_F and parameter ITEMS give REQUEST_F_ITEMSClass, and a structure
		// ADDR nested in it gives REQUEST_F_ITEMSClass_ADDRClass.
		className = owner.getName() + "_" + paramName + "Class";
		pack = owner.getEPackage();
		// A class already in the package under this name is reused without rebuilding its fields;
		// only a new reference to it is added.
		eclass = (EClass) pack.getEClassifier(className);
		
		if (eclass == null) {
			eclass = EcoreFactory.eINSTANCE.createEClass();
			eclass.setName(className);
			pack.getEClassifiers().add(eclass);
				
			List fields = structData.getFields();
			
			for (int i = 0; i < fields.size(); i++) {
				fieldData = (FieldMetaData) fields.get(i);
					
				if (fieldData  instanceof SimpleFieldMetaData) {
					createEAttribute(eclass, (SimpleFieldMetaData) fieldData, null);
				} else {
					processStruct(eclass, (StructMetaData) fieldData, null);
				}
			}
		}			
		
		emdfac.createEReference(owner, paramName, eclass, true, required, isArray);
	}

	/**
	 * Nested fields have no ParamMetaData, so they take their own external name and always count
	 * as required.
	 */
	private void createEAttribute(EClass owner, SimpleFieldMetaData fieldData, ParamMetaData paramData) {
		String paramName = null;
		boolean required = true;
		
		if (paramData != null) {
			paramName = paramData.getExternalName();
			required = paramData.isRequired();
		} else {
			paramName = fieldData.getExternalName();
		}
		
		EAttribute attr = emdfac.createEAttribute(owner, paramName, fieldData.getFieldType(),
			required, false);
		attr.setDefaultValueLiteral(fieldData.getDefaultValueString());
				
		// Help-value fields are marked as fixed-choice and carry the field's command hint and the
		// namespace given by HelpValueMetaDataHelperImpl.
		if (fieldData.isHelpValue()) {
			emdann.setIsFixedChoice(attr, true);		
			emdann.setFixedChoiceCommand(attr, fieldData.getHelpValueCommandHint());
			
			emdann.setFixedChoiceCommandNamespace(attr, 
				HelpValueMetaDataHelperImpl.getInstance().getHelpValueCommandNamespace());
		}
			
		// Every required attribute, including every field nested in a structure, is also marked as
		// a required search key.
		if (required) {
			emdann.setIsRequiredSearchKey(attr, true);
		}
	}
}

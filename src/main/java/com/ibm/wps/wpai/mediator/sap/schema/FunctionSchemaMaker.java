/*
 * Builds the EMF schema for one SAP function call. The request class takes the import and table
 * parameters, and the response class takes the export and table parameters, so table parameters
 * appear in both. The constructor requires command and main function metadata and settles both
 * class names before fetching the two schemas. Simple fields become attributes, while structures
 * become nested classes joined by references. Nested classes are looked up by name in the package,
 * so each one is built once.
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
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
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
	protected FunctionMetaData funcmd;

	private EMDFactory emdfac = EMDFactory.INSTANCE;
	private ExtendedMetaDataAnnotator emdann = ExtendedMetaDataAnnotator.INSTANCE;

	public FunctionSchemaMaker(SAPMediatorMetaData smd, boolean refresh)
	throws InvalidMetaDataException {
		super(smd, null, refresh);
		this.smd = smd;

		//Input and output parameter setup

		SAPCommandMetaData sapcmd = smd.getSAPCommandMetaData();
		if (sapcmd == null) {
			throw new InvalidMetaDataException("Command not specified.");
		}

		this.funcmd = smd.getSAPCommandMetaData().getMainFunctionMetaData();
		if (this.funcmd == null) {
			throw new InvalidMetaDataException("Function not specified.");
		}

		this.paramClassName = smd.getParamClassName();
		if (this.paramClassName == null) {
			// With no configured name, a function BAPI_X yields REQUEST_BAPI_X here and
			// RESPONSE_BAPI_X below.
			this.paramClassName = "REQUEST_"+this.funcmd.getFunctionName();
		}

		this.mainClassName = smd.getMainClassName();
		if (this.mainClassName == null) {
			this.mainClassName = "RESPONSE_"+this.funcmd.getFunctionName();
		}

		// paramClassName and mainClassName are set above this point because createParamSchema and
		// createSchema name their classes from them.
		this.paramSchema = getParamSchema();
		this.mainSchema = getSchema();

	}

	public EClass createParamSchema(EPackage pkg) {

		EcoreFactory ecfac = EcoreFactory.eINSTANCE;
		EClass reqClass = ecfac.createEClass();
		String reqClassName = this.paramClassName;
		reqClass.setName(reqClassName);
		// The class goes into the package before its parameters are processed, because
		// processStruct finds and adds nested classes through parentClass.getEPackage().
		pkg.getEClassifiers().add(reqClass);

		List importParams = this.funcmd.getImportParams();
		if (importParams != null && importParams.size() > 0) {
			processParams(reqClass, importParams);
		}
		List tableParams = this.funcmd.getTableParams();
		if (tableParams != null && tableParams.size() > 0) {
			processParams(reqClass, tableParams);
		}
		return reqClass;
	}

	public EClass createSchema(EPackage pkg) {

		EcoreFactory ecfac = EcoreFactory.eINSTANCE;
		EClass respClass = ecfac.createEClass();
		String respClassName = this.mainClassName;
		respClass.setName(respClassName);
		pkg.getEClassifiers().add(respClass);

		List exportParams = this.funcmd.getExportParams();
		if (exportParams != null && exportParams.size() > 0) {
			processParams(respClass, exportParams);
		}
		// Table parameters are added to the response too. Nested class names include the owning
		// class, so a table ITEMS of function F gives REQUEST_F_ITEMSClass and
		// RESPONSE_F_ITEMSClass.
		List tableParams = this.funcmd.getTableParams();
		if (tableParams != null && tableParams.size() > 0) {
			processParams(respClass, tableParams);
		}
		return respClass;
	}

  public EClass createOutputSchema(EPackage pkg) {
    //No output schema for this mediator
    return null;
  }


  public EClass createFaultSchema(EPackage pkg) {
    //Every SAP mediator will have the same SAPFault class
    return SapPackage.eINSTANCE.getSAPFault();
  }


  /**
   * A SimpleFieldMetaData becomes an attribute named after the parameter. Any other field is cast
   * to StructMetaData and becomes a reference to a nested class.
   */
  private void processParams(EClass parent, List params) {
		ParamMetaData pmd = null;
		FieldMetaData fmd = null;
		SimpleFieldMetaData sfmd = null;
		StructMetaData structmd = null;

		for (int i=0; i<params.size(); i++) {
			pmd = (ParamMetaData)params.get(i);
			fmd = pmd.getFieldMetaData();
			if (fmd instanceof SimpleFieldMetaData) {
				sfmd = (SimpleFieldMetaData)fmd;
				createEAttribute(parent, sfmd, pmd);
			} else {
				structmd = (StructMetaData)fmd;
				processStruct(parent, structmd, pmd);
			}
		}

	}

	/**
	 * At parameter level (pmd non-null), the name, required flag and multiplicity come from the
	 * parameter, and TABLE parameters become many-valued. Nested structures (pmd null) use their
	 * own external name and stay required and single-valued.
	 */
	private void processStruct(EClass parentClass, StructMetaData structmd,
			ParamMetaData pmd) {

		//Find or create and add a new reference to the parent class
		String refName = null;
		String className = null;
		boolean isRequired = true;
		boolean isMany = false;
		EClass structClass = null;

		if (pmd != null) {
			refName = pmd.getExternalName();
			isRequired = pmd.isRequired();
			isMany = (pmd.getParamType() == ParamType.TABLE_LITERAL) ? true : false;
		} else {
			refName = structmd.getExternalName();
		}
		className = parentClass.getName()+"_"+refName+"Class";

		EPackage pkg = parentClass.getEPackage();
		// A class already present under this name is reused without rebuilding its fields.
		structClass = (EClass) pkg.getEClassifier(className);
		if (structClass == null) {
			structClass = EcoreFactory.eINSTANCE.createEClass();
			structClass.setName(className);
			pkg.getEClassifiers().add(structClass);

			List fields = structmd.getFields();
			for (int i=0; i<fields.size(); i++) {
				FieldMetaData fmd = (FieldMetaData)fields.get(i);
				if (fmd instanceof SimpleFieldMetaData) {
					SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fmd;
					createEAttribute(structClass, sfmd, null);
				} else {
					StructMetaData childStruct = (StructMetaData)fmd;
					// Recursing with the new class as parent makes names grow, so a structure ADDR
					// inside REQUEST_F_HEADERClass becomes REQUEST_F_HEADERClass_ADDRClass.
					processStruct(structClass, childStruct, null);
				}
			}
		}
		// The reference is created whether the class was found or built, so each call adds one
		// reference to parentClass.
		this.emdfac.createEReference(parentClass,
				refName, structClass, 
				true, isRequired, isMany);
	}

	/**
	 * The attribute takes the field's type. Its name and required flag come from the parameter
	 * when one is given; otherwise they come from the field, which is then treated as required.
	 */
	private void createEAttribute(EClass eClass, SimpleFieldMetaData sfmd,
			ParamMetaData pmd) {
		String attrName = null;
		EAttribute attr = null;
		boolean isRequired = true;
		if (pmd != null) {
			attrName = pmd.getExternalName();
			isRequired = pmd.isRequired();
		} else {
			attrName = sfmd.getExternalName();
		}
		attr = this.emdfac.createEAttribute(eClass, attrName, sfmd.getFieldType(),
				isRequired, false);
		attr.setDefaultValueLiteral(sfmd.getDefaultValueString());

		if (sfmd.isHelpValue()) {
			this.emdann.setIsFixedChoice(attr, true);
			this.emdann.setFixedChoiceCommand(attr, sfmd.getHelpValueCommandHint());
			this.emdann.setFixedChoiceCommandNamespace(attr,
					HelpValueMetaDataHelperImpl.getInstance().getHelpValueCommandNamespace());
		}
		// Every required attribute is also marked as a required search key. This covers all fields
		// inside structures, since isRequired stays true when pmd is null.
		if (isRequired) {
			this.emdann.setIsRequiredSearchKey(attr, true);
		}
	}

}

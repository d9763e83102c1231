/*
 * Builds EMF schema classes for a help-value lookup. The parameter class gets one feature per
 * selection entry. Single-value operators give a plain optional string; between and not-between
 * give a reference to a new class that holds low and high strings. The result class is the shared
 * HelpValues class from SapHelpValuePackageImpl, errors use SAPFault, and there is no output
 * class. The static getFeatureName, getLowAttrName and getHighAttrName repeat the naming used
 * here, so other code can find these features.
 */
package com.ibm.wps.wpai.mediator.sap.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.impl.SapHelpValuePackageImpl;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

public class HelpValueSchemaMaker extends SchemaMakerImpl {

	protected SAPMediatorMetaData smd;
	protected HelpValueMetaData hvmd;
	
	public HelpValueSchemaMaker(SAPMediatorMetaData smd, boolean useGenericType)
		throws InvalidMetaDataException
	{
		super(smd, null, useGenericType);
		
		this.smd = smd;
		hvmd = smd.getHelpValueMetaData();
		
		paramSchema = getParamSchema();
		mainSchema = getSchema();
	}
	
	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createParamSchema(EPackage)
	 */
	public EClass createParamSchema(EPackage topPackage) {
		List selectionMetaData = hvmd.getSelectionMetaData();
		
		// When there are no selection entries, no parameter class is made and null is returned.
		if (selectionMetaData.size() == 0) {
			return null;
		}
		
		EClass paramEClass = EcoreFactory.eINSTANCE.createEClass();
		// Unlike FunctionSchemaMaker, the name comes straight from the metadata, with no default.
		paramEClass.setName(smd.getParamClassName());
		topPackage.getEClassifiers().add(paramEClass);
		
		HVSelectionMetaData selectionData = null;
		String fieldName = null;
		String sign = null;
		OperatorType opType = null;
		
		for (int i = 0; i < selectionMetaData.size(); i++) {
			selectionData = (HVSelectionMetaData) selectionMetaData.get(i);
			fieldName = selectionData.getExternalFieldName();
			sign = selectionData.getSign();
			opType = selectionData.getOperatorType();
			
			createSelectionAttributes(paramEClass, fieldName, opType);
		}
		
		return paramEClass;
	}

	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createSchema(EPackage)
	 */
	public EClass createSchema(EPackage topPackage) {
		// The shared class is returned as it is and is not added to topPackage.
		EClass schemaEClass = (EClass) SapHelpValuePackageImpl.getInstance()
			.getSapHelpValuePackage().getEClassifier("HelpValues");
		
		return schemaEClass;
	}

	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createOutputSchema(EPackage)
	 */
	public EClass createOutputSchema(EPackage topPackage) {
		return null;
	}

	/**
	 * @see com.ibm.wps.mediator.impl.SchemaMakerImpl#createFaultSchema(EPackage)
	 */
	public EClass createFaultSchema(EPackage topPackage) {
		return SapPackage.eINSTANCE.getSAPFault();
	}
	
	private void createSelectionAttributes(EClass paramEClass, String fieldName, OperatorType opType) {
		EMDFactory emdfac = EMDFactory.INSTANCE;
		ExtendedMetaDataAnnotator emdann = ExtendedMetaDataAnnotator.INSTANCE;
		
		// Operators with a single value get one string EAttribute. For those that take
		// low and high values, a new EClass is created with two EAttributes.
		if ((opType == OperatorType.BT_LITERAL) || (opType == OperatorType.NB_LITERAL)) {
			// Create new EClass with two EAttributes
			EClass betweenClass = EcoreFactory.eINSTANCE.createEClass();
			String className = null;
			String featureName = null;
			
			if (opType == OperatorType.BT_LITERAL) {
				// Example: field MATNR gives class BetweenMATNR with reference betweenMATNR; with
				// NB it gives NotBetweenMATNR and notBetweenMATNR. These names must match
				// getFeatureName.
				className = "Between" + fieldName;
				featureName = "between" + fieldName;
			} else {
				className = "NotBetween" + fieldName;
				featureName = "not" + "Between" + fieldName;
			}
			
			betweenClass.setName(className);
			paramEClass.getEPackage().getEClassifiers().add(betweenClass);
			
			// Both bounds are required strings in the range class.
			emdfac.createEAttribute(betweenClass, "low",
				EcorePackage.eINSTANCE.getEString(), true, false);
			
			emdfac.createEAttribute(betweenClass, "high",
				EcorePackage.eINSTANCE.getEString(), true, false);
			
			// Reference to the EClass is added to paramEClass
			emdfac.createEReference(paramEClass, featureName, betweenClass, 
				true, false, false);
		} else {
			// Single-value selections are optional and are always strings, whatever the field's
			// own type.
			emdfac.createEAttribute(paramEClass, fieldName,
				EcorePackage.eINSTANCE.getEString(), false, false);
		}
	}
	
	/**
	 * Must stay in step with the names built in createSelectionAttributes; any operator other than
	 * BT or NB maps to the bare field name.
	 */
	public static String getFeatureName(HVSelectionMetaData selectionMetaData) {
		OperatorType opType = selectionMetaData.getOperatorType();
		String fieldName = selectionMetaData.getExternalFieldName();
				
		if (opType == OperatorType.BT_LITERAL) {
			return "between" + fieldName;
		} else if (opType == OperatorType.NB_LITERAL) {
			return "not" + "Between" + fieldName;
		}
		
		return fieldName;
	}
	
	/**
	 * These literals match the range attributes built in createSelectionAttributes.
	 */
	public static String getLowAttrName() {
		return "low";
	}
	
	public static String getHighAttrName() {
		return "high";
	}
}

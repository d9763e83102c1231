/*
 * Builds metadata for a retrieve command on the Account business component, with seven fields, two
 * of them picklist fields, and a search expression holding two ? placeholders. It turns the
 * metadata into a schema maker and writes three files into the directory given as the only
 * argument. trsm.out holds the command and derived picklist metadata as XMI and is read back.
 * trsmSchema.out holds the package of the main schema class. trsmPDG.out holds a parameter graph
 * with the two placeholder arguments filled in. Invalid metadata is reported error by error, and
 * the process exits before any file is written.
 */
package com.ibm.wps.wpai.mediator.siebel.schema.test;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.mediator.util.MiscUtil;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestRetrieveSchemaMaker {
	
	
	public static void usage(){
		System.out.println("TestRetrieveSchemaMaker <test_output_dir>");
	}
	
	
	
	public static void main(String [] args) throws Exception {
		
		// Exactly one argument is accepted; any other count prints usage and exits with status 1.
		if (args.length != 1) {
			usage();
			System.exit(1);
		}
		String outputDir = args[0];
		String SMDFilePath = outputDir + File.separator + "trsm.out";
		
		SiebelMediatorMetaData smd = createTestSMD();

		
		SchemaMaker schemaMaker = null;		
		// Each error carried by InvalidMetaDataException is printed on its own line before exit,
		// so schemaMaker is non-null after this block.
		try {
			schemaMaker = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(smd);
		} catch (InvalidMetaDataException e1) {
			List errors = e1.getErrors();
			for (int i=0;i<errors.size();i++){				
				System.out.println(errors.get(i));
			}
			System.exit(1);				
			
		}
		
		// Currency Code and Group Type Code are the picklist fields, giving two metadata objects
		// in that order: Siebel_GetPickListCurrencyChoices and Siebel_GetGroupTypePickListChoices.
		List pickListSchemaMakers = TestPicklistSchemaMaker.createPicklistSMDForCommand(smd);
		
		Resource smdRsc = new  XMIResourceImpl(URI.createFileURI(SMDFilePath));
		smdRsc.getContents().add(smd);
		for (int i=0;i<pickListSchemaMakers.size() ;i++ )
			smdRsc.getContents().add((EObject) pickListSchemaMakers.get(i));
		smdRsc.save(null);
		
		// The saved file is loaded into a fresh resource; the loaded contents are not used
		// afterwards, and a load failure propagates out of main.
		smdRsc = new  XMIResourceImpl(URI.createFileURI(SMDFilePath));
		smdRsc.load(null);
		
		
		String schemaPath = outputDir + File.separator + "trsmSchema.out";
		// The param and fault getters run but their results are dropped; only the main class's
		// package is saved, and unlike the delete test the output schema is not requested.
		schemaMaker.getParamSchema();
		EClass mainEClass = schemaMaker.getSchema();
		schemaMaker.getFaultSchema();		
		EPackage ePackage = mainEClass.getEPackage();
		Resource schemaResource = new XMIResourceImpl(URI.createFileURI(schemaPath));
		schemaResource.getContents().add(ePackage);
		schemaResource.save(null);

		
		String mdgPath = outputDir + File.separator + "trsmPDG.out";
		DataGraphUtil dataGraphUtil = DataGraphUtil.INSTANCE;
		DataGraph dg = dataGraphUtil.createParamDataGraph(schemaMaker);				
		DataObject root = dg.getRootObject();
		// Both ? placeholders compare Total Potential Volume, so the arguments use that field's
		// EMF name with indexes 0 and 1. The values 2,000,000 and 10,000,000 serve as the lower
		// and upper bound of the first clause.
		root.set("Arg_0_Total_Potential_Volume",new BigDecimal(2000000));
		root.set("Arg_1_Total_Potential_Volume", new BigDecimal(10000000));
		DataGraphHelper.saveDataGraph(dg,mdgPath);		
		
	}
	
	
	
	/**
	 * Builds the retrieve command's metadata. Fields are created through createFieldMetaData, so
	 * their order here is the order in the component.
	 */
	private static SiebelMediatorMetaData createTestSMD() {
		String cmdName = "Siebel_RetrieveAccountsByTotalPotentialVolumeOrInternalOrg";
		SiebelMediatorMetaData smd = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		smd.setName(cmdName);
		smd.setNamespace(cmdName);
		smd.setAction(Action.RETRIEVE_LITERAL);
		smd.setBusinessObjectName("Account");
		smd.setParamClassName("Param_RetrieveAccountsByTotalPotentialVolOrInternalOrg");
		smd.setMainClassName("Main_RetrieveAccountsByTotalPotentialVolOrInternalOrg");
		smd.setFaultClassName("SiebelException");
				
		
		//Populate BusinessComponentMetaData
		BusinessComponentMetaData bcmd = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		bcmd.setName("Account");
		bcmd.setEmfName("Account");
		smd.setBusinessComponentMetaData(bcmd);
		
		
		
		//Populate Fields Of the Business Component MetaData
		FieldMetaData fmd = null;
		
		// Flags follow the order primary key, active, calculated, multi-valued, picklist,
		// read-only, required, so Id is an active, read-only primary key.
		fmd = createFieldMetaData(bcmd,"Id",SiebelPackage.eINSTANCE.getId(),true,true,false,false,false,true,false);
		
		PickListMetaData plmd = null;
		// Currency Code is active, picklist and required; its pick list EMF name becomes
		// PickList_Currency.
		fmd =  createFieldMetaData(bcmd,"Currency Code",SiebelPackage.eINSTANCE.getText(),false,true,false,false,true,false,true);		
		plmd = SiebelFactory.eINSTANCE.createPickListMetaData();
		plmd.setPickListName("PickList Currency");
		plmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(plmd.getPickListName()));
		plmd.setPickMapField("Value");
		plmd.setPickListCommandHint("Siebel_GetPickListCurrencyChoices");
		fmd.setPickListMetaData(plmd);
		
		fmd =  createFieldMetaData(bcmd,"Group Type Code",SiebelPackage.eINSTANCE.getText(),false,true,false,false,true,false,true);
		plmd = SiebelFactory.eINSTANCE.createPickListMetaData();
		plmd.setPickListName("Group Type PickList");
		plmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(plmd.getPickListName()));
		// This pick list maps the field "Type", which createPicklistSMD later uses as the only
		// field of the derived Group Type command.
		plmd.setPickMapField("Type");
		plmd.setPickListCommandHint("Siebel_GetGroupTypePickListChoices");
		fmd.setPickListMetaData(plmd);
		
		
		
		fmd = createFieldMetaData(bcmd,"Name",SiebelPackage.eINSTANCE.getText(),false,true,false,false,false,false,true);
		
		
		fmd = createFieldMetaData(bcmd,"Internal Org Flag",SiebelPackage.eINSTANCE.getBool(),false,true,false,false,false,false,true);
		
		// Total Potential Volume is not required, even though both search placeholders refer to
		// it.
		fmd = createFieldMetaData(bcmd,"Total Potential Volume",SiebelPackage.eINSTANCE.getCurrency(),false,true,false,false,false,false,false);
		
		fmd = createFieldMetaData(bcmd,"Start Date",SiebelPackage.eINSTANCE.getDate(),false,true,false,false,false,false,false);
		
		// Only the two ? marks need arguments; the Internal Org Flag test compares against the
		// literal 'Y'.
		String expr  = "([Total Potential Volume] > ? AND [Total Potential Volume] < ?) OR [Internal Org Flag] = 'Y'";
		bcmd.setSearchExpression(expr);
		

		
		return smd;
	}
		
	
	/**
	 * Creates a field, sets its EMF name by replacing spaces with underscores (for example "Total
	 * Potential Volume" becomes Total_Potential_Volume), and appends it to the component, so call
	 * order sets field order. It returns the field so that callers can attach pick list metadata.
	 */
	public static FieldMetaData createFieldMetaData(BusinessComponentMetaData bcmd,String fieldName,EDataType fieldType,boolean isPrimaryKey,boolean isActive,boolean isCalculated,boolean isMultiValued,boolean isPickList,boolean isReadOnly,boolean isRequired){
		FieldMetaData fmd = SiebelFactory.eINSTANCE.createFieldMetaData();
		fmd.setFieldName(fieldName);
		fmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(fieldName));
		fmd.setFieldType(fieldType);
		fmd.setPrimaryKey(isPrimaryKey);
		fmd.setActive(isActive);
		fmd.setCalculated(isCalculated);
		fmd.setMultiValued(isMultiValued);
		fmd.setPickList(isPickList);
		fmd.setReadonly(isReadOnly);
		fmd.setRequired(isRequired);		
		bcmd.getFieldMetaData().add(fmd);
		return fmd;
	}
	
}

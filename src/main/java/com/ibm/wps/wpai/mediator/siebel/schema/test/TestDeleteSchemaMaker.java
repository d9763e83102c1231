/*
 * Builds in-memory Siebel mediator metadata for a delete command on the Account business component
 * and writes three files into the directory given as the only argument. The metadata goes to
 * tdsm.out as XMI, together with one picklist command metadata per picklist field, and the file is
 * then read back. The package of the main schema class goes to tdsmSchema.out. A parameter data
 * graph, with Account_Status set to "Closed", goes to tdsmPDG.out. The picklist metadata comes
 * from TestPicklistSchemaMaker.createPicklistSMDForCommand, so it depends on the pick list flags
 * set in createTestSMD.
 */
package com.ibm.wps.wpai.mediator.siebel.schema.test;

import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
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
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestDeleteSchemaMaker {
	
	
	public static void usage(){
		System.out.println("TestDeleteSchemaMaker <test_output_dir>");
	}
	
	
	
	public static void main(String [] args) throws Exception {
		
		// Exactly one argument is accepted; any other count prints usage and exits with status 1
		// before anything is built or written.
		if (args.length != 1) {
			usage();
			System.exit(1);
		}
		String outputDir = args[0];
		String SMDFilePath = outputDir + File.separator + "tdsm.out";
		
		SiebelMediatorMetaData smd = createTestSMD();

		
		SchemaMaker schemaMaker = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(smd);
		// Only the Account Status field has its pick list flag set, so this list holds one
		// metadata object, named by that field's command hint GetAccountStatusChoices.
		List pickListSchemaMakers = TestPicklistSchemaMaker.createPicklistSMDForCommand(smd);
		
		// Every metadata object goes into one XMI resource as a separate top-level root: the
		// command metadata first, then the picklist metadata in field order.
		Resource smdRsc = new  XMIResourceImpl(URI.createFileURI(SMDFilePath));
		smdRsc.getContents().add(smd);
		for (int i=0;i<pickListSchemaMakers.size() ;i++ )
			smdRsc.getContents().add((EObject) pickListSchemaMakers.get(i));
		smdRsc.save(null);
		
		// A fresh resource on the same path reads the saved file back. The loaded contents are not
		// used afterwards, and any load failure propagates out of main.
		smdRsc = new  XMIResourceImpl(URI.createFileURI(SMDFilePath));
		smdRsc.load(null);
		
		
		String schemaPath = outputDir + File.separator + "tdsmSchema.out";
		// The param, output and fault schema getters are called, but their results are dropped;
		// only the main class is kept, and the package that contains it is what gets saved.
		schemaMaker.getParamSchema();
		EClass mainEClass = schemaMaker.getSchema();
		schemaMaker.getOutputSchema();
		schemaMaker.getFaultSchema();		
		EPackage ePackage = mainEClass.getEPackage();
		Resource schemaResource = new XMIResourceImpl(URI.createFileURI(schemaPath));
		schemaResource.getContents().add(ePackage);
		schemaResource.save(null);

		
		String mdgPath = outputDir + File.separator + "tdsmPDG.out";
		DataGraphUtil dataGraphUtil = DataGraphUtil.INSTANCE;
		DataGraph dg = dataGraphUtil.createParamDataGraph(schemaMaker);		
		DataObject root = dg.getRootObject();
		// The property name is the EMF name given to the Account Status field in createTestSMD,
		// with an underscore rather than the Siebel field name's space.
		root.setString("Account_Status","Closed");
		DataGraphHelper.saveDataGraph(dg,mdgPath);		
		
	}
	
	
	
	/**
	 * Builds the delete command's metadata with two fields: the read-only primary key Id, and the
	 * required picklist field Account Status. Its param, main and output class names are the
	 * command name with a prefix, for example Param_DeleteClosedAccounts.
	 */
	private static SiebelMediatorMetaData createTestSMD() {
		String cmdName = "DeleteClosedAccounts";
		String nsName="com.ibm.wps.wpai.mediator.siebel";
		SiebelMediatorMetaData smd = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		smd.setName(cmdName);
		smd.setNamespace(nsName);
		smd.setAction(Action.DELETE_LITERAL);
		smd.setBusinessObjectName("Account");
		smd.setParamClassName("Param_"+cmdName);
		smd.setMainClassName("Main_"+cmdName);
		smd.setOutputClassName("Output_" + cmdName);
		smd.setFaultClassName("SiebelException");
				
		
		//Populate BusinessComponentMetaData
		BusinessComponentMetaData bcmd = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		bcmd.setName("Account");
		bcmd.setEmfName("Account");
		smd.setBusinessComponentMetaData(bcmd);
		
		
		
		//Populate Fields Of the Business Component MetaData
		FieldMetaData fmd = null;
		fmd = SiebelFactory.eINSTANCE.createFieldMetaData();
		fmd.setFieldName("Id");
		fmd.setEmfName("Id");
		fmd.setFieldType(SiebelPackage.eINSTANCE.getId());
		fmd.setPrimaryKey(true);
		fmd.setActive(true);
		fmd.setCalculated(false);
		fmd.setMultiValued(false);
		fmd.setPickList(false);
		fmd.setReadonly(true);
		fmd.setRequired(false);		
		bcmd.getFieldMetaData().add(fmd);
		
		fmd = SiebelFactory.eINSTANCE.createFieldMetaData();
		fmd.setFieldName("Account Status");
		fmd.setEmfName("Account_Status");		
		fmd.setFieldType(SiebelPackage.eINSTANCE.getText());
		fmd.setPrimaryKey(false);
		fmd.setActive(true);
		fmd.setCalculated(false);
		fmd.setMultiValued(false);
		fmd.setPickList(true);
		fmd.setReadonly(false);
		fmd.setRequired(true);
		// The pick map field "Value" and the command hint are what createPicklistSMD later uses
		// for the derived command's only field and for its name.
		PickListMetaData pmmd = SiebelFactory.eINSTANCE.createPickListMetaData();
		pmmd.setPickListName("PickList Account Status");
		pmmd.setPickMapField("Value");
		pmmd.setEmfName("PickList_Account_Status");
		pmmd.setPickListCommandHint("GetAccountStatusChoices");
		fmd.setPickListMetaData(pmmd);
		fmd.setSearchSpec("?");		
		bcmd.getFieldMetaData().add(fmd);

		
		
		return smd;
	}
		
	
}

/*
 * Holds a standalone run for a retrieve-picklist-choices command, plus static helpers that the
 * other test classes call. main builds metadata with one picklist field typed by the data type
 * mapped from DTYPE_INTEGER and saves the schema package. It fills the "choices" list of a main
 * data graph with three values of that type, saves the graph, reloads it and saves it again as a
 * clone. createPicklistSMDForCommand walks any command's fields and, through createPicklistSMD,
 * derives one picklist command metadata per picklist field.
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
import com.ibm.wps.wpai.mediator.siebel.SiebelEDataTypeMap;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;

import commonj.sdo.DataGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestPicklistSchemaMaker {
	
	
	
	public static void main(String [] args) throws Exception {
		
		String rtCmdName = "GetFieldChoices";
		String pickListName = "FieldPickList";
		String dataTypeName = "DTYPE_INTEGER";
		
		String outputDir = args[0];
		String schemaPath = outputDir + File.separator + "tpsmSchema.out";
		String mdgPath = outputDir + File.separator + "tpsmMDG.out";
		String mdgClonePath = outputDir + File.separator + "tpsmMDG.clone";
		
		// The same EDataType types both the field and each value added to the choices list, so the
		// schema and the data agree.
		EDataType dType = SiebelEDataTypeMap.getEDataType(dataTypeName);		
		SiebelMediatorMetaData smd = createTestSMD(rtCmdName,pickListName,dType);
		SchemaMaker schemaMaker=null;
		// On invalid metadata each reported error is printed on its own line and the process exits
		// with status 1, so schemaMaker is set whenever execution continues.
		try {
			schemaMaker = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(smd);
		} catch (InvalidMetaDataException e) {
			List each = e.getErrors();
			for (int i=0;i<each.size();i++)
				System.out.println(each.get(i));
			System.exit(1);
		}
		
		Resource schemaResource = new XMIResourceImpl(URI.createFileURI(schemaPath));
		schemaResource.getContents().add(schemaMaker.getSchema().getEPackage());
		schemaResource.save(null);
		
		DataGraphUtil dataGraphUtil = DataGraphUtil.INSTANCE;
		DataGraph mdg = dataGraphUtil.createMainDataGraph(schemaMaker);								
		List choices = mdg.getRootObject().getList("choices");		
		// Each string is converted by the data type's own factory, so "123" is stored as a value
		// of dType rather than as a string.
		choices.add(EcoreUtil.createFromString(dType,"123"));
		choices.add(EcoreUtil.createFromString(dType,"456"));
		choices.add(EcoreUtil.createFromString(dType,"789"));
		dataGraphUtil = DataGraphUtil.INSTANCE;
		DataGraphHelper.saveDataGraph(mdg,mdgPath);	
		
		// The graph is read back from mdgPath and written to the clone path, so the second file is
		// the first one after a load and save round trip.
		mdg = DataGraphHelper.loadDataGraph(mdgPath);
		DataGraphHelper.saveDataGraph(mdg, mdgClonePath);
		
	}
	
	
	
	/**
	 * Only the name, namespace, action, business object, main class and fault class are set here;
	 * no param or output class name is given.
	 */
	private static SiebelMediatorMetaData createTestSMD(String rtCmdName, String pickListName, EDataType dType) {
		SiebelMediatorMetaData smd = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();		
		smd.setName(rtCmdName);
		smd.setNamespace("com.example.picklist.ns");
		smd.setAction(Action.RETRIEVE_PICKLIST_CHOICES_LITERAL);
		smd.setBusinessObjectName("bo-1");
		smd.setMainClassName("MainClass");
		smd.setFaultClassName("SiebelException");
		
		//Populate BusinessComponentMetaData
		BusinessComponentMetaData bcmd = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		bcmd.setName("bc-1");
		bcmd.setEmfName("bc-1");
		smd.setBusinessComponentMetaData(bcmd);
		
		FieldMetaData fmd = SiebelFactory.eINSTANCE.createFieldMetaData();
		fmd.setFieldName("Field-1");
		fmd.setEmfName("Field-1");
		fmd.setActive(true);
		// The field is added to the component before its pick list flag and type are set; the
		// later setters still reach it because the list holds this same object.
		bcmd.getFieldMetaData().add(fmd);		
		fmd.setPickList(true);		
		fmd.setFieldType(dType);
		
		PickListMetaData plmd = SiebelFactory.eINSTANCE.createPickListMetaData();		
		plmd.setPickListName(pickListName);
		// The EMF name is the pick list name with spaces replaced by underscores; "FieldPickList"
		// has none, so it stays the same.
		plmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(pickListName));
		plmd.setPickMapField("pickMapField");
		plmd.setPickListCommandHint("pickListCommandHint");
		fmd.setPickListMetaData(plmd);
		
		return smd;
		
	}
	
	
	/**
	 * Returns one derived metadata object per field whose pick list flag is set, in the order the
	 * fields appear; non-picklist fields are skipped, and a command with none yields an empty
	 * list. The business object and component names are passed on unchanged.
	 */
	public static List createPicklistSMDForCommand(SiebelMediatorMetaData smd){
		List rVal = new ArrayList();
		
		//First, visit each field and generate a new SMD for it
		String BOName = smd.getBusinessObjectName();		
		BusinessComponentMetaData bcmd = smd.getBusinessComponentMetaData();
		List fieldMetaData = bcmd.getFieldMetaData();
		int len = fieldMetaData.size();
		
		for (int i=0;i<len;i++){
			FieldMetaData fmd = (FieldMetaData)fieldMetaData.get(i);
			if (fmd.isPickList())	
				rVal.add(createPicklistSMD(BOName,bcmd.getName(),fmd));
		}
		
		
		
		return rVal;
	}
	
	
	
	
	
	
	
	/**
	 * Builds a retrieve-picklist-choices command named by the source field's command hint, with
	 * one component named like the source component. That component holds a single active,
	 * read-only field named by the pick map field and typed like the source field. For Account
	 * Status in the delete test, this gives the command GetAccountStatusChoices with the text
	 * field Value. fmd must carry pick list metadata; otherwise the first line throws
	 * NullPointerException.
	 */
	public static SiebelMediatorMetaData createPicklistSMD(String BOName,String BCName,FieldMetaData fmd){		
		String cmd = fmd.getPickListMetaData().getPickListCommandHint();		
		SiebelMediatorMetaData picklistMetaData = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		picklistMetaData.setName(cmd);		
		picklistMetaData.setBusinessObjectName(BOName);			
		picklistMetaData.setAction(Action.RETRIEVE_PICKLIST_CHOICES_LITERAL);
		BusinessComponentMetaData bcmd = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		bcmd.setName(BCName);		
		// EMF names are derived by replacing spaces with underscores, so a component named
		// "Account" keeps that name as its EMF name.
		bcmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(BCName));
		picklistMetaData.setBusinessComponentMetaData(bcmd);
		FieldMetaData pickField = SiebelFactory.eINSTANCE.createFieldMetaData();		
		pickField.setFieldName(fmd.getPickListMetaData().getPickMapField());
		pickField.setEmfName(MiscUtil.replaceSpacesWithUnderscores(pickField.getFieldName()));
		pickField.setFieldType(fmd.getFieldType());
		pickField.setActive(true);
		pickField.setCalculated(false);
		pickField.setReadonly(true);
		pickField.setMultiValued(false);
		pickField.setPrimaryKey(false);
		pickField.setPickList(false);
		pickField.setRequired(false);
		bcmd.getFieldMetaData().add(pickField);
		
		
		return picklistMetaData;
	}
	
	
}

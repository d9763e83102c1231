/*
 * Builds an in-memory PeopleSoft mediator metadata model for a retrieve-by-get-keys command and
 * asks the schema maker factory for a schema maker. It then writes the metadata with prompt-table
 * metadata as XMI, the generated schema package, and a parameter data graph into the directory
 * given as the only argument. main drives those steps in order. createTestPSMD uses the two
 * helpers, which set flags on each property and route it into the component interface's get-key,
 * find-key or property list, or into a collection. The schema maker is created before any file is
 * written, so invalid metadata exits with status 1 and leaves no output.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema.test;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.mediator.util.MiscUtil;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import commonj.sdo.DataGraph;

import java.io.File;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Test the RetrieveByGetKeysSchemaMaker Command Schema Maker.
 */
public class TestRetrieveByGetKeysSchemaMaker {

    /**
     * Usage.
     *
     */
    public static void usage(){
	System.out.println("TestRetrieveByGetKeysSchemaMaker <test_output_dir>");
    }

    /**
     * Main Method.
     *
     * @param args
     */
    public static void main(String[] args) throws Exception {

	// Exactly one argument is accepted; otherwise usage is printed and the process exits with
	// status 1.
	if(args.length != 1){
	    usage();
	    System.exit(1);
	}

	String outputDir = args[0];
	// These fixed file names match those of the find-keys test, so running both into one directory
	// keeps only the later run's files.
	String cmdFile = outputDir + File.separator + "trsm.out";
	System.out.println("cmdFile = " + cmdFile);

	PeoplesoftMediatorMetaData psmd = createTestPSMD();

	// Get Schema Maker
	SchemaMaker sm = null;
	try {
	    // The factory validates psmd; on failure the exception's error list is printed line by
	    // line and the run ends with status 1.
	    sm = PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(psmd);
	}
	catch (InvalidMetaDataException e) {
	    List<String> errors = e.getErrors();

	    for(int i=0; i < errors.size(); i++){
		System.out.println(errors.get(i));
	    }
	    System.exit(1);
	}

	// Make fake prompt table PSMDs and add these to a list
	List<PeoplesoftMediatorMetaData> promptTablePsmds = TestPromptTableSchemaMaker.createPromptTablePSMDForCommand(psmd);

	// Save
	Resource resource = new XMIResourceImpl(URI.createFileURI(cmdFile));
	// The command metadata is the first root, followed by each prompt-table metadata object in
	// list order, all in one XMI file.
	resource.getContents().add(psmd);
	for(int i=0; i < promptTablePsmds.size(); i++)
	    resource.getContents().add(promptTablePsmds.get(i));
	resource.save(null);
	System.out.println("Saved " + cmdFile);

	// Open the Resource again
	resource = new XMIResourceImpl(URI.createFileURI(cmdFile));
	// Loading the file back makes a parse failure propagate out of main; schema generation below
	// still works from the in-memory psmd held by sm.
	resource.load(null);

	String cmdSchemaFile = outputDir + File.separator + "trsmSchema.out";
	System.out.println("cmdSchemaFile = " + cmdSchemaFile);		

	// Ask for the command schemas
	sm.getParamSchema();
	// Param, main and fault schemas are requested in this order, yet only the package of the main
	// schema class is written to disk.
	EClass schema = sm.getSchema();
	sm.getFaultSchema();
	EPackage pkg = schema.getEPackage();

	// Save schema
	Resource resource2 = new XMIResourceImpl(URI.createFileURI(cmdSchemaFile));
	resource2.getContents().add(pkg);
	resource2.save(null);
	System.out.println("Saved " + cmdSchemaFile);
	
	// Create param data graph
	String paramDGFileName = outputDir + File.separator + "trsmPDG.out";
	System.out.println("paramDGFileName = " + paramDGFileName);

	// The graph comes from the schema maker, so its root object has the properties defined by
	// createTestPSMD, such as EMPLID.
	DataGraph paramDG = DataGraphUtil.INSTANCE.createParamDataGraph(sm);

	// Set some values in param DG
	paramDG.getRootObject().set("EMPLID", new String("KU0001"));

	// The saved graph contains only the sample value set on EMPLID.
	DataGraphHelper.saveDataGraph(paramDG, paramDGFileName);
	System.out.println("Saved " + paramDGFileName);
    }

    /**
     * Create test PSMD.
     *
     * @return
     */
    private static PeoplesoftMediatorMetaData createTestPSMD(){

	// Service Data Obj
	String name = "PeopleSoft_RetrieveEmployeePhoneInformation";
	// The name string is reused as the namespace.
	PeoplesoftMediatorMetaData psmd = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
	psmd.setName(name);
	psmd.setNamespace(name);
	// The get-keys action determines which schema maker the factory builds.
	psmd.setAction(Action.RETRIEVE_BY_GET_KEYS_LITERAL);
	psmd.setComponentInterfaceName("FE_LOA2");
	psmd.setParamClassName("Param_RetrieveEmployeeLOAInformation");
	psmd.setMainClassName("Main_RetrieveEmployeeLOAInformation");
	psmd.setFaultClassName("PeoplesoftException");

	//Component Interface MetaData
	ComponentInterfaceMetaData ci = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
	ci.setName("FE_LOA2");
	ci.setEmfName("FE_LOA2");
	psmd.setComponentInterfaceMetaData(ci);

	// Properties
	createPropertyMetaData(ci, "EMPLID", EcorePackage.eINSTANCE.getEString(), true, false, true, true, false, false, false, false, true, true, true);
	// Helper flags run getKey, findKey, key, calculated, collection, yesNo, promptTable,
	// translateTable, readonly, required, active. EMPLID above is a get key, so it goes to ci's
	// get-key list. NAME is only calculated, readonly and active and goes to the plain properties.
	createPropertyMetaData(ci, "NAME", EcorePackage.eINSTANCE.getEString(), false, false, false, true, false, false, false, false, true, false, true);

	// GVT Job Collection and Properties
	PropertyMetaData gvtJob = createPropertyMetaData(ci, "GVT_JOB", null, false, false, false, false, true, false, false, false, false, false, true);
	// Collection helper flags run key, calculated, collection, yesNo, promptTable, translateTable,
	// readonly, required, active. ACTION_REASON is a required key with the prompt-table flag,
	// backed by the prompt table metadata built below.
	PropertyMetaData actionReason = createCollectionPropertyMetaData(gvtJob.getCollectionMetaData(), "ACTION_REASON", EcorePackage.eINSTANCE.getEString(), true, false, false, false, true, false, false, true, true);
	PromptTableMetaData promptTable = PeoplesoftFactory.eINSTANCE.createPromptTableMetaData();
	promptTable.setPromptTableName("ACTION_REASON");
	promptTable.setEmfName("ACTION_REASON");
	promptTable.setComponentInterfaceName("ACTION_REASON");
	promptTable.setPromptTableValueField("ACTION_REASON");
	// The prompt table's value field is ACTION_REASON and its display field DESCR, both on the
	// ACTION_REASON component interface.
	promptTable.setPromptTableDisplayField("DESCR");
	promptTable.setPromptTableCommandHint("RetrieveActionReasonCommand");
	actionReason.setPromptTableMetaData(promptTable);
	// GVT_EFFDT sets only active among the flags.
	createCollectionPropertyMetaData(gvtJob.getCollectionMetaData(), "GVT_EFFDT", EcorePackage.eINSTANCE.getEString(), false, false, false, false, false, false, false, false, true);

	return psmd;
    }

    // Helpers

    public static PropertyMetaData createPropertyMetaData(ComponentInterfaceMetaData ci, String name, EDataType eDataType, boolean getKey, boolean findKey, boolean key, boolean calculated, boolean collection, boolean yesNo, boolean promptTable, boolean translateTable, boolean readonly, boolean required, boolean active){
	PropertyMetaData property = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
	property.setName(name);
	// Spaces in the name become underscores in the EMF name.
	property.setEmfName(MiscUtil.replaceSpacesWithUnderscores(name));

	// Collections get no TypeMetaData, so eDataType may be null when collection is true.
	if(!collection){
	    property.setType(PeoplesoftFactory.eINSTANCE.createTypeMetaData());
	    property.getType().setEType(eDataType);
	}

	property.setGetKey(getKey);
	property.setFindKey(findKey);
	property.setKey(key);
	property.setCalculated(calculated);
	property.setCollection(collection);
	property.setYesNo(yesNo);
	property.setPromptTable(promptTable);
	property.setTranslateTable(translateTable);
	property.setReadonly(readonly);
	property.setRequired(required);
	property.setActive(active);

	// Handle collection if necessary
	if(property.isCollection()){
	    CollectionMetaData collectionMetaData = PeoplesoftFactory.eINSTANCE.createCollectionMetaData();
	    // The collection metadata is named GVT_JOB whatever name is passed in.
	    collectionMetaData.setName("GVT_JOB");
	    collectionMetaData.setEmfName("GVT_JOB");
	    property.setCollectionMetaData(collectionMetaData);
	}

	// A property flagged as both get key and find key is added only to the get-key list; with
	// neither flag it goes to the plain properties.
	if(property.isGetKey())
	    ci.getGetKeys().add(property);
	else if(property.isFindKey())
	    ci.getFindKeys().add(property);
	else
	    ci.getProperties().add(property);

	return property;
    }


    public static PropertyMetaData createCollectionPropertyMetaData(CollectionMetaData collectionMetaData, String name, EDataType eDataType, boolean key, boolean calculated, boolean collection, boolean yesNo, boolean promptTable, boolean translateTable, boolean readonly, boolean required, boolean active){
	// A type is always set here, and get-key and find-key flags are left unset.
	PropertyMetaData property = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
	property.setName(name);
	property.setEmfName(MiscUtil.replaceSpacesWithUnderscores(name));

	property.setType(PeoplesoftFactory.eINSTANCE.createTypeMetaData());
	property.getType().setEType(eDataType);

	property.setKey(key);
	property.setCalculated(calculated);
	// A true collection flag here creates no CollectionMetaData.
	property.setCollection(collection);
	property.setYesNo(yesNo);
	property.setPromptTable(promptTable);
	property.setTranslateTable(translateTable);
	property.setReadonly(readonly);
	property.setRequired(required);
	property.setActive(active);

	// Add to collection
	collectionMetaData.getProperties().add(property);

	// The property is already in the collection's list when returned.
	return property;
    }
}

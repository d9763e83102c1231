/*
 * Builds an in-memory PeopleSoft mediator metadata model for a retrieve-by-find-keys command and
 * runs it through the schema maker factory. It then writes three files into the directory given as
 * the only argument: the metadata plus prompt-table metadata as XMI, the generated schema package,
 * and a parameter data graph. main drives the sequence, and createTestPSMD assembles the model
 * through the two helpers. The helpers attach each property either to the component interface or
 * to a collection. The schema maker is created before anything is saved, so invalid metadata ends
 * the run with status 1 before any file is written.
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
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;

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
 * Test the RetrieveByFindKeysSchemaMaker Command Schema Maker.
 */
public class TestRetrieveByFindKeysSchemaMaker {

    /**
     * Usage.
     *
     */
    public static void usage(){
	System.out.println("TestRetrieveByFindKeysSchemaMaker <test_output_dir>");
    }

    /**
     * Main Method.
     *
     * @param args
     */
    public static void main(String[] args) throws Exception {

	// Exactly one argument is accepted; any other count prints usage and exits with status 1.
	if(args.length != 1){
	    usage();
	    System.exit(1);
	}

	String outputDir = args[0];
	// The three output names are fixed, so a rerun overwrites them; the get-keys test writes the
	// same names, so running both into one directory leaves only the later run's files.
	String cmdFile = outputDir + File.separator + "trsm.out";
	System.out.println("cmdFile = " + cmdFile);

	PeoplesoftMediatorMetaData psmd = createTestPSMD();

	// Get Schema Maker
	SchemaMaker sm = null;
	try {
	    // Validation happens here; an InvalidMetaDataException carries a list of messages, printed
	    // one per line before exiting with status 1.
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
	// The command metadata is stored first, then each prompt-table metadata object in list order,
	// all as roots of one XMI file.
	resource.getContents().add(psmd);
	for(int i=0; i < promptTablePsmds.size(); i++)
	    resource.getContents().add(promptTablePsmds.get(i));
	resource.save(null);
	System.out.println("Saved " + cmdFile);

	// Open the Resource again
	resource = new XMIResourceImpl(URI.createFileURI(cmdFile));
	// Reading the file back makes a parse failure surface as an exception thrown out of main; the
	// schema calls below still use the in-memory psmd held by sm.
	resource.load(null);

	String cmdSchemaFile = outputDir + File.separator + "trsmSchema.out";
	System.out.println("cmdSchemaFile = " + cmdSchemaFile);		

	// Ask for the command schemas
	sm.getParamSchema();
	// The param, main and fault schemas are requested in that order, but only the package
	// containing the main schema class is saved.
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

	// The parameter graph is built from the schema maker, so its root accepts the property names
	// defined in createTestPSMD, such as EMPLID.
	DataGraph paramDG = DataGraphUtil.INSTANCE.createParamDataGraph(sm);

	// Set some values in param DG
	paramDG.getRootObject().set("EMPLID", new String("KU0001"));

	// The saved graph holds the single sample value set on EMPLID above.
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
	// The same string serves as both name and namespace of the command metadata.
	PeoplesoftMediatorMetaData psmd = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
	psmd.setName(name);
	psmd.setNamespace(name);
	// The find-keys action is what decides which schema maker the factory returns.
	psmd.setAction(Action.RETRIEVE_BY_FIND_KEYS_LITERAL);
	psmd.setComponentInterfaceName("WPS_EMP_PHONE");
	psmd.setParamClassName("Param_RetrieveEmployeePhoneInformation");
	psmd.setMainClassName("Main_RetrieveEmployeePhoneInformation");
	psmd.setFaultClassName("PeoplesoftException");

	//Component Interface MetaData
	ComponentInterfaceMetaData ci = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
	ci.setName("WPS_EMP_PHONE");
	ci.setEmfName("WPS_EMP_PHONE");
	// Properties are added to ci after it is linked to psmd, so they become part of the saved
	// model.
	psmd.setComponentInterfaceMetaData(ci);

	// Properties
	createPropertyMetaData(ci, "EMPLID", EcorePackage.eINSTANCE.getEString(), false, true, true, true, false, false, false, false, true, true, true);
	// Helper flags run getKey, findKey, key, calculated, collection, yesNo, promptTable,
	// translateTable, readonly, required, active. EMPLID above is a find key (also key,
	// calculated, readonly, required). CONFIRM_TITLE and NAME are only calculated, readonly and
	// active, so they land in ci's plain property list.
	createPropertyMetaData(ci, "CONFIRM_TITLE", EcorePackage.eINSTANCE.getEString(), false, false, false, true, false, false, false, false, true, false, true);
	createPropertyMetaData(ci, "NAME", EcorePackage.eINSTANCE.getEString(), false, false, false, true, false, false, false, false, true, false, true);

	// Personal Phone Collection and Properties
	PropertyMetaData personalPhone = createPropertyMetaData(ci, "PERSONAL_PHONE", null, false, false, false, false, true, false, false, false, false, false, true);
	// Collection helper flags run key, calculated, collection, yesNo, promptTable, translateTable,
	// readonly, required, active. PHONE_TYPE is a required key with the translate-table flag,
	// backed by the translate table metadata set next.
	PropertyMetaData phoneType = createCollectionPropertyMetaData(personalPhone.getCollectionMetaData(), "PHONE_TYPE", EcorePackage.eINSTANCE.getEString(), true, false, false, false, false, true, false, true, true);
	TranslateTableMetaData translateTable = PeoplesoftFactory.eINSTANCE.createTranslateTableMetaData();
	translateTable.setTranslateTableName("PHONE_TYPE");
	phoneType.setTranslateTableMetaData(translateTable);
	// PHONE sets only active among the flags.
	createCollectionPropertyMetaData(personalPhone.getCollectionMetaData(), "PHONE", EcorePackage.eINSTANCE.getEString(), false, false, false, false, false, false, false, false, true);

	return psmd;
    }

    // Helpers

    public static PropertyMetaData createPropertyMetaData(ComponentInterfaceMetaData ci, String name, EDataType eDataType, boolean getKey, boolean findKey, boolean key, boolean calculated, boolean collection, boolean yesNo, boolean promptTable, boolean translateTable, boolean readonly, boolean required, boolean active){
	// The EMF name is the given name with spaces turned into underscores.
	PropertyMetaData property = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
	property.setName(name);
	property.setEmfName(MiscUtil.replaceSpacesWithUnderscores(name));

	// Only non-collection properties get a TypeMetaData, so eDataType is ignored and may be null
	// when collection is true.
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
	    // The collection metadata takes the property's own name.
	    collectionMetaData.setName(name);
	    collectionMetaData.setEmfName(MiscUtil.replaceSpacesWithUnderscores(name));
	    property.setCollectionMetaData(collectionMetaData);
	}

	// A get key takes precedence: a property flagged as both get key and find key goes only into
	// the get-key list, and one with neither goes into the plain properties.
	if(property.isGetKey())
	    ci.getGetKeys().add(property);
	else if(property.isFindKey())
	    ci.getFindKeys().add(property);
	else
	    ci.getProperties().add(property);

	return property;
    }


    public static PropertyMetaData createCollectionPropertyMetaData(CollectionMetaData collectionMetaData, String name, EDataType eDataType, boolean key, boolean calculated, boolean collection, boolean yesNo, boolean promptTable, boolean translateTable, boolean readonly, boolean required, boolean active){
	// Unlike the top-level helper, a type is always set, and get-key and find-key flags are never
	// set here.
	PropertyMetaData property = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
	property.setName(name);
	property.setEmfName(MiscUtil.replaceSpacesWithUnderscores(name));

	property.setType(PeoplesoftFactory.eINSTANCE.createTypeMetaData());
	property.getType().setEType(eDataType);

	property.setKey(key);
	property.setCalculated(calculated);
	// Setting collection to true here creates no CollectionMetaData.
	property.setCollection(collection);
	property.setYesNo(yesNo);
	property.setPromptTable(promptTable);
	property.setTranslateTable(translateTable);
	property.setReadonly(readonly);
	property.setRequired(required);
	property.setActive(active);

	// Add to collection
	collectionMetaData.getProperties().add(property);

	// The property has already been appended to the collection's property list, so callers need
	// not add it again.
	return property;
    }
}

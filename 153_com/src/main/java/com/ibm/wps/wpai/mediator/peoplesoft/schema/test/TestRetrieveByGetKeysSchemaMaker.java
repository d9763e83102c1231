/*
 * Builds in-memory PeopleSoft mediator metadata for a retrieve-by-get-keys command on one
 * component interface, then runs the schema maker over it and writes three files into the
 * directory given as the only argument. createTestPSMD assembles the metadata through the two
 * property helpers, which create each property and append it to its owner's list. main needs the
 * schema maker before it asks for schemas or builds the param data graph. It then saves the
 * metadata with its prompt-table metadata as XMI, reads it back, saves the schema package, and
 * saves a param data graph with the get key filled in.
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

// RetrieveByGetKeysSchemaMaker Test

public class TestRetrieveByGetKeysSchemaMaker {
  /**
   * Names the single expected argument, the directory that receives trsm.out, trsmSchema.out and
   * trsmPDG.out.
   */
  public static void usage() {
    System.out.println("TestRetrieveByGetKeysSchemaMaker <test_output_dir>");
  }

  public static void main(String[] args) throws Exception {
    // Any argument count other than exactly one prints usage and ends the process with status 1.
    if ( args.length != 1) {
       usage();
       System.exit(1);
    }
    
    String outputDir = args[0];
    String cmdFile = outputDir + File.separator + "trsm.out";
    System.out.println("cmdFile = " + cmdFile);
    
    // create test PSMD
    PeoplesoftMediatorMetaData psmd = createTestPSMD();
    
    // Create the SchemaMaker
    SchemaMaker schemaMaker = null;
    // Creating the schema maker validates the metadata; on InvalidMetaDataException the error list
    // is printed and the process exits with status 1.
    try {
      schemaMaker = PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(psmd);
    } catch ( InvalidMetaDataException ex) {
      List errors = ex.getErrors();
      for ( int i = 0; i < errors.size(); i++) {
        System.out.println(errors.get(i));
	System.exit(1);
      }
    }
    
    // The prompt-table metadata derived from psmd goes into the same resource as psmd, so trsm.out
    // holds the command and all its prompt-table commands as root objects.
    List promptPSMDList = TestPromptTableSchemaMaker.createPromptTablePSMDForCommand(psmd);
    
    // Save the mediator psmd
    Resource resource = new XMIResourceImpl(URI.createFileURI(cmdFile));
    resource.getContents().add(psmd);
    for ( int i = 0; i < promptPSMDList.size(); i++) {
      resource.getContents().add(promptPSMDList.get(i));
    }
    // A null options map saves with the resource's default XMI options.
    resource.save(null);
    System.out.println("Saved " + cmdFile);
    
    // Reload it.
    resource = new XMIResourceImpl(URI.createFileURI(cmdFile));
    // Loading into a fresh resource makes main throw if the file just written cannot be parsed
    // back.
    resource.load(null);
    
    // Save Schema
    String cmdSchemaFile = outputDir + File.separator + "trsmSchema.out";
    System.out.println("cmdSchemaFile = " + cmdSchemaFile);
    
    // All three schemas are requested, but only the main schema's EClass is kept, and its package
    // is what gets saved.
    schemaMaker.getParamSchema();
    EClass schema = schemaMaker.getSchema();
    schemaMaker.getFaultSchema();
    
    // The containing package is saved rather than the class alone, so every classifier in that
    // package is written to trsmSchema.out.
    EPackage ePackage = schema.getEPackage();
    
    resource = new XMIResourceImpl(URI.createFileURI(cmdSchemaFile));
    resource.getContents().add(ePackage);
    resource.save(null);
    System.out.println("Saved " + cmdSchemaFile);
      
    // create Param Datagraph
    String paramDGFileName = outputDir + File.separator + "trsmPDG.out";
    System.out.println("paramDGFileName = " + paramDGFileName);
    
    // create DataGraph
    DataGraph dataGraph = DataGraphUtil.INSTANCE.createParamDataGraph(schemaMaker);
    // set values
    dataGraph.getRootObject().set("EMPLID", new String("KU0001"));
    
    // Save it.
    DataGraphHelper.saveDataGraph(dataGraph, paramDGFileName);
    // The param data graph comes from the schema maker's param schema; its root gets a value for
    // EMPLID, the one property filed as a get key in createTestPSMD.
    System.out.println("Saved " + paramDGFileName);    
  }
  
  /**
   * Builds the command on component interface FE_LOA2 with its param, main and fault class names.
   * EMPLID becomes a get key and NAME a plain property. GVT_JOB is a collection holding
   * ACTION_REASON, which has a prompt table, and GVT_EFFDT.
   */
  private static PeoplesoftMediatorMetaData createTestPSMD() {
    String command = "PeopleSoft_RetrieveEmployeePhoneInformation";
  
    PeoplesoftMediatorMetaData psmd = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
    psmd.setName(command);
    psmd.setNamespace(command);
    psmd.setAction(Action.RETRIEVE_BY_GET_KEYS_LITERAL);
    psmd.setComponentInterfaceName("FE_LOA2");
    psmd.setParamClassName("Param_RetrieveEmployeeLOAInformation");
    psmd.setMainClassName("Main_RetrieveEmployeeLOAInformation");
    psmd.setFaultClassName("PeoplesoftException");

    ComponentInterfaceMetaData ciMetaData = PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData();
    ciMetaData.setName("FE_LOA2");
    ciMetaData.setEmfName("FE_LOA2");
    psmd.setComponentInterfaceMetaData(ciMetaData);
    // The flags after the type follow the helper's order: getKey, findKey, key, calculated,
    // collection, yesno, promptTable, translateTable, readonly, required, active. EMPLID has
    // getKey, key, calculated, readonly, required and active set, so it lands in the get-keys
    // list; NAME sets neither key flag, so it goes to the plain properties.
    PropertyMetaData pmd;
    
    // getkey properties
    pmd = createPropertyMetaData(ciMetaData, "EMPLID",EcorePackage.eINSTANCE.getEString(), true, false, true, true, false, false, false, false, true, true, true);
    
    // properties
    pmd = createPropertyMetaData(ciMetaData, "NAME",EcorePackage.eINSTANCE.getEString(), false, false, false, true, false, false, false, false, true, false, true);

    // GVT_JOB sets only collection and active; its type is null because collection properties get
    // no type metadata, and its generated CollectionMetaData receives the child properties below.
    PropertyMetaData parent = createPropertyMetaData(ciMetaData, "GVT_JOB", null, false, false, false, false, true, false, false, false, false, false, true);
    
    // Child flags run key, calculated, collection, yesno, promptTable, translateTable, readonly,
    // required, active; ACTION_REASON is a required, active key with promptTable set.
    pmd = createCollectionPropertyMetaData(parent.getCollectionMetaData(),"ACTION_REASON",EcorePackage.eINSTANCE.getEString(), true, false, false, false, true, false, false, true, true);
    
    // The prompt table looks up ACTION_REASON values, shows the DESCR field, and names the command
    // to run for it.
    PromptTableMetaData prompt = PeoplesoftFactory.eINSTANCE.createPromptTableMetaData();
    prompt.setPromptTableName("ACTION_REASON");
    prompt.setEmfName("ACTION_REASON");
    prompt.setComponentInterfaceName("ACTION_REASON");
    prompt.setPromptTableValueField("ACTION_REASON");
    prompt.setPromptTableDisplayField("DESCR");
    prompt.setPromptTableCommandHint("RetrieveActionReasonCommand");
    pmd.setPromptTableMetaData(prompt);
    
    // GVT_EFFDT sets only active, so it is a plain child column of the collection.
    pmd = createCollectionPropertyMetaData(parent.getCollectionMetaData(), "GVT_EFFDT", EcorePackage.eINSTANCE.getEString(), false, false, false, false, false, false, false, false, true);
    
    return psmd;
  }

  /**
   * Type metadata is created only for non-collection properties. A collection property gets a
   * CollectionMetaData named GVT_JOB whatever propertyName is. Filing checks getKey before
   * findKey, so a property with both set goes only to the get-keys list; with neither set it goes
   * to the plain properties.
   */
  public static PropertyMetaData createPropertyMetaData( ComponentInterfaceMetaData ciMetaData,
                                                     String propertyName,
                                                     EDataType eType,
						     boolean getKey,
						     boolean findKey,
						     boolean key,
                                                     boolean calculated,
						     boolean collection,
                                                     boolean yesno,
                                                     boolean promptTable,
						     boolean translateTable,
                                                     boolean readonly,
						     boolean required,
                                                     boolean active) {
    PropertyMetaData pmd = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
    pmd.setName(propertyName);
    // The EMF name is the property name with spaces turned into underscores, so "EMPL ID" would
    // become "EMPL_ID".
    pmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyName));
    if ( collection == false) {
      pmd.setType(PeoplesoftFactory.eINSTANCE.createTypeMetaData());   
      pmd.getType().setEType(eType);
    }
    pmd.setGetKey(getKey);
    pmd.setFindKey(findKey);
    pmd.setKey(key);
    pmd.setCalculated(calculated);
    pmd.setCollection(collection);
    pmd.setYesNo(yesno);
    pmd.setPromptTable(promptTable);
    pmd.setTranslateTable(translateTable);
    pmd.setReadonly(readonly);
    pmd.setRequired(required);
    pmd.setActive(active);
    
    if ( pmd.isCollection() ) {
      CollectionMetaData cmd = PeoplesoftFactory.eINSTANCE.createCollectionMetaData();
      cmd.setName("GVT_JOB");
      cmd.setEmfName("GVT_JOB");
      pmd.setCollectionMetaData(cmd);
    }
    
    if ( pmd.isGetKey() ) {
      ciMetaData.getGetKeys().add(pmd);
    } else if ( pmd.isFindKey() ) {
      ciMetaData.getFindKeys().add(pmd);
    } else {
      ciMetaData.getProperties().add(pmd);
    }

    return pmd;
  }
  
  /**
   * Unlike createPropertyMetaData, this always creates type metadata, even when collection is
   * true. It has no get-key or find-key flags and appends the property to the given collection's
   * properties.
   */
  public static PropertyMetaData createCollectionPropertyMetaData( CollectionMetaData collectionMetaData,
                                                     String propertyName,
                                                     EDataType eType,
						     boolean key,
                                                     boolean calculated,
						     boolean collection,
                                                     boolean yesno,
                                                     boolean promptTable,
						     boolean translateTable,
                                                     boolean readonly,
						     boolean required,
                                                     boolean active) {
    PropertyMetaData pmd = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
    pmd.setName(propertyName);
    pmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(propertyName));
    pmd.setType(PeoplesoftFactory.eINSTANCE.createTypeMetaData());   
    pmd.getType().setEType(eType);
    pmd.setKey(key);
    pmd.setCalculated(calculated);
    pmd.setCollection(collection);
    pmd.setYesNo(yesno);
    pmd.setPromptTable(promptTable);
    pmd.setTranslateTable(translateTable);
    pmd.setReadonly(readonly);
    pmd.setRequired(required);
    pmd.setActive(active);
    
    collectionMetaData.getProperties().add(pmd);

    return pmd;
  }
}

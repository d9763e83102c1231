/*
 * Runs a create-then-delete round trip for a contact record through two command mediators. main
 * loads connection properties from the file named by the first argument and merges them over fixed
 * create and delete contact property sets. It then loads the two meta data objects from the output
 * directory, or rebuilds both when either is absent, and writes the delete mediator's schema
 * package to crudContact.schema. Unless an id is given as the third argument, it creates a contact
 * and reads back its Id. That Id is fetched through the delete mediator, the first returned record
 * is deleted and applied, and the matched and deleted counts decide the printed verdict.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

import commonj.sdo.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestContactOppty {

    /**
     * Usage - TestContactOppty <conn_props> <output_dir> [<id>]
     */
    public static void main(String[] args) {
    	
    	// load connection properties for create/delete contact from the connection properties file
    	Properties props = new Properties();
    	try {
    		// Any failure to open or read the file, including a missing first argument, is caught
    		// below, prints the trace and exits with status 1.
    		FileInputStream propsIn = new FileInputStream(args[0]);
    		props.load(propsIn);
    		propsIn.close();
    	} catch (Exception ex) {
    		ex.printStackTrace(System.out);
    		System.exit(1);
    	}

    	// putAll runs after the defaults are set, so any key in the connection file, mediatorName
    	// or action included, overrides the built-in value of the same name.
    	Properties ccProps = getCreateContactProperties();
    	ccProps.putAll(props);
    	Properties dcProps = getDeleteContactProperties();
    	dcProps.putAll(props);
    	
    	// create or load mediator meta-data
    	if ((args.length != 2) && (args.length != 3)) {
    		usage();
    		System.exit(1);
    	}
    	String outputDir = args[1];
    	SiebelMediatorMetaData ccCmd = null;
    	SiebelMediatorMetaData dcCmd = null;
    	// The .smd paths are fixed under the output directory, so a later run with the same
    	// directory reuses the saved meta data instead of running discovery again.
    	String ccPath = outputDir + File.separator + "createContact.smd";
    	String dcPath = outputDir + File.separator + "deleteContact.smd";
    	// When either meta data file is absent, both files are regenerated with one shared
    	// discovery agent.
    	ccCmd = TestUtil.loadMetaData(ccPath);
    	dcCmd = TestUtil.loadMetaData(dcPath);
    	try {
	    	if ((ccCmd == null) || (dcCmd == null)) {
		    	System.out.println("Creating meta data objects...");
		    	// The agent is built from ccProps, the create-contact set, and is then reused for
		    	// the delete meta data as well.
		    	SiebelDiscoveryAgent agent = TestUtil.createDiscoveryAgent(ccProps);
		    	ccCmd = TestUtil.createMetaData(ccProps, agent);
		    	TestUtil.saveMetaData(ccCmd, ccPath);
		    	dcCmd = TestUtil.createMetaData(dcProps, agent);
		    	TestUtil.saveMetaData(dcCmd, dcPath);
	    	}
	    	@SuppressWarnings( "unused" )
			SchemaMaker ccsm = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(ccCmd);
	    	SchemaMaker dcsm = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(dcCmd);
	    	// Only the delete mediator's schema is saved, and it is the EPackage of its root
	    	// EClass that goes into the XMI resource, so every class in that package is written.
	    	String crudPath = outputDir + File.separator + "crudContact.schema";	// top-level schema for dc
	    	EClass crudClass = dcsm.getSchema();
	    	Resource res = new XMIResourceImpl(URI.createFileURI(crudPath));
	    	res.getContents().add(crudClass.getEPackage());
	    	res.save(null);
    	} catch (InvalidMetaDataException ex) {
    		// InvalidMetaDataException carries a list of validation errors, and each is printed on
    		// its own line before exit status 1.
    		List errors = ex.getErrors();
    		for (int i = 0; i < errors.size(); ++i) {
    			System.out.println(errors.get(i));
    		}
    		System.exit(1);
    	} catch (MediatorException ex) {
    		ex.printStackTrace(System.out);
    		System.exit(2);
    	} catch (IOException ex) {
    		ex.printStackTrace(System.out);
    		System.exit(3);
    	}

    	// create a contact to be deleted
    	String contactId = null;
    	// A third argument skips creation and deletes an existing contact with that Id instead.
    	if (args.length == 3) contactId = args[2];
    	try {
    		if (contactId == null) {
    			// The mediator is given the raw connection props, while ccProps, which also
    			// carries the field.* entries from getCreateContactProperties, is what
    			// populateDataGraph receives.
    			CommandMediator med = SiebelMediatorFactory.INSTANCE.createMediator(ccCmd, props);
    			DataObject mdp = med.getEmptyDataObject();
    			TestUtil.populateDataGraph(mdp.getDataGraph(), ccProps);
    			System.out.println("Populated Contact");
    			DataObject mdl = med.applyChanges(mdp);
    			// applyChanges returns the created record, and its Id field names the new contact
    			// for the delete step.
    			contactId = mdl.getString("Id");
    			System.out.println("Created Contact with Id: " + contactId);
    		}
    		
    		// delete the contact
    		CommandMediator med = SiebelMediatorFactory.INSTANCE.createMediator(dcCmd, props);
    		// The parameter object selects which contacts the delete mediator retrieves; only Id
    		// is set on it.
    		DataObject mdp = med.getParamDataObject();
    		mdp.setString("Id", contactId);
    		DataObject mdo = med.getDataObject(mdp);
    		System.out.println("Retrieved Data Object For Delete");
    		DataGraphHelper.printDataGraph(mdo.getDataGraph());
    		// getList(0) is the first many-valued property of the root, the retrieved records; an
    		// empty list means no contact matched, and the test stops without applying any change.
    		if (mdo.getList(0).isEmpty()) {
    			System.out.println("No such Contact: " + contactId);
    			System.out.println("Test FAILED.");
    			return;
    		}
    		// Only the first match is deleted; delete() removes it from the graph, and
    		// applyChanges is handed the whole graph holding that removal.
    		DataObject mdo1 = (DataObject) mdo.getList(0).get(0);
    		mdo1.delete();
    		DataObject mdl = med.applyChanges(mdo);
    		DataGraphHelper.printDataGraph(mdl.getDataGraph());
    		
    		// Both counts are read as strings from the returned output object; PASSED needs them
    		// equal and not "0", so 1 matched and 1 deleted passes while 0 and 0 fails.
    		String nREA = DataGraphUtil.INSTANCE.getString(mdl, "numRecordsMatched");
    		String nRED = DataGraphUtil.INSTANCE.getString(mdl, "numRecordsDeleted");
    		if (nREA.equals(nRED)) {
    			if (nREA.equals("0")) {
    				System.out.println("Test FAILED.");
    			} else {
    				System.out.println("Test PASSED.");
    			}
    		}
    	} catch (MediatorException ex) {
    		// A fault object, when present, holds the error details as a data graph and is
    		// printed; a failure while printing exits with 4, otherwise every mediator failure
    		// here ends with status 5.
    		DataObject fdo = ex.getFaultObject();
    		if (fdo != null) {
    			System.out.println("FAULT.");
    			try {
	    			DataGraphHelper.printDataGraph(fdo.getDataGraph());
    			} catch (Exception ex1) {
    				ex1.printStackTrace(System.out);
    				System.exit(4);
    			}
    		} else {
    			System.out.println("No fault object.");
    		}
    		ex.printStackTrace(System.out);
    		System.exit(5);
    	} catch (IOException ex) {
    		// I/O failures in the create or delete phase exit with 6.
    		ex.printStackTrace(System.out);
    		System.exit(6);
    	}
    }

    /**
     * Creates two opportunity records with one data object: after the first applyChanges, Name,
     * Currency_Code and the close date are overwritten and the same object is applied again, and
     * each returned Id is added to the list in creation order.
     */
    private static List createOpptys(CommandMediator m) throws MediatorException {
    	List opptyIds = new ArrayList();
    	DataObject mito = m.getEmptyDataObject();
        mito.setString("Name", "Test-Oppty-1");
        mito.setString("Currency_Code","USD");
        DataGraphUtil.INSTANCE.setString(mito, "Primary_Revenue_Close_Date","03/12/2005");
        DataObject rto = m.applyChanges(mito);
        opptyIds.add(rto.getString("Id"));
        mito.setString("Name", "Test-Oppty-2");
        mito.setString("Currency_Code","EUR");
        DataGraphUtil.INSTANCE.setString(mito, "Primary_Revenue_Close_Date","04/05/2006");
        rto = m.applyChanges(mito);
        opptyIds.add(rto.getString("Id"));
    	return opptyIds;
    }
    
    /**
     * Fetches each opportunity by Id with a fresh parameter object, wrapping the Id in single
     * quotes, so 1-ABC becomes '1-ABC'. The first match of each query is kept and its graph
     * printed; Ids with no match are reported and skipped, so the result can be shorter than
     * opptyIds.
     */
    private static List getOpptys(CommandMediator m, List opptyIds) throws MediatorException, IOException {
    	List opptys = new ArrayList();
    	for (int i = 0; i < opptyIds.size(); ++i) {
	    	DataObject moq = m.getParamDataObject();
	        moq.setString("Id", "'" + (String) opptyIds.get(i) + "'");
	        DataObject mior = m.getDataObject(moq);
	        if (mior.getList(0).size() > 0) {
	        	opptys.add(mior.getList(0).get(0));
		        DataGraphHelper.printDataGraph(mior.getDataGraph());
	        } else {
	        	System.out.println("No such Oppty: " + opptyIds.get(i));
	        }
    	}
    	return opptys;
    }
    
    private static void createContact(CommandMediator med, List opptyIds) throws MediatorException {
    }
    
    /**
     * Built-in create-contact settings; activeFields is a comma-separated list of field names with
     * spaces, while the field.* keys spell the same names with underscores, as in First Name and
     * field.First_Name.
     */
    private static Properties getCreateContactProperties() {
    	Properties props = new Properties();
    	// mediator properties
    	props.setProperty("mediatorName","CreateContact");
    	props.setProperty("namespace", "com.ibm.wps.wpai.mediator.siebel");
    	props.setProperty("busObjName", "Opportunity");
    	props.setProperty("busCompName", "Contact");
    	props.setProperty("action","Create");
    	props.setProperty("activeFields", "First Name,Last Name,Opportunity,Opportunity Id");
    	// MD properties
    	props.setProperty("field.First_Name", "MK");
    	props.setProperty("field.Last_Name", "Gandhi");
    	return props;
    }

    /**
     * Opportunity create settings whose three active fields are the ones createOpptys fills; no
     * field.* values are set here.
     */
    private static Properties getCreateOpptyProperties() {
    	Properties props = new Properties();
    	// mediator properties
    	props.setProperty("mediatorName","CreateOpportunity");
    	props.setProperty("namespace", "com.ibm.wps.wpai.mediator.siebel");
    	props.setProperty("busObjName", "Opportunity");
    	props.setProperty("busCompName", "Opportunity");
    	props.setProperty("action","Create");
    	props.setProperty("activeFields", "Name,Currency Code,Primary Revenue Close Date");
    	return props;
    }
    
    /**
     * Delete settings for the same business object and component as the create set; Id is among
     * the active fields, so retrieved records carry the key being deleted.
     */
    private static Properties getDeleteContactProperties() {
    	Properties props = new Properties();
    	// mediator properties
    	props.setProperty("mediatorName", "DeleteContact");
    	props.setProperty("namespace", "com.ibm.wps.wpai.mediator.siebel");
    	props.setProperty("busObjName", "Opportunity");
    	props.setProperty("busCompName", "Contact");
    	props.setProperty("action", "Delete");
    	props.setProperty("activeFields", "Id,First Name,Last Name");
    	return props;
    }
    
    public static void usage() {
    	System.out.println("TestContactOppty <conn_props> <output_dir> [<id>]");
    }
    
}

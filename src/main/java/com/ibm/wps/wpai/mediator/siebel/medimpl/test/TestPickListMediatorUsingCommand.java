/*
 * Runs a picklist mediator from meta data saved earlier as XMI rather than building it from
 * properties. The three arguments give the properties file, the meta data file and the output
 * directory, and the properties only configure the mediator. After the schema package is saved to
 * trmSchema.out, the mediator's data graph for a null parameter graph is written to trmMDG.out, or
 * the fault graph in its place. The exit status is 0 on success and 1 when a fault object was
 * saved.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestPickListMediatorUsingCommand {

    public static void main(String argv[]) throws Exception {
    	
    	// load connection properties
    	if (argv.length != 3) {
    		usage();
    		System.exit(1);
    	}
    	String propsPath = argv[0];
    	String cmdPath = argv[1];
    	String testDir = argv[2];
    	String smPath = testDir + File.separator + "trmSchema.out";
    	String mdPath = testDir + File.separator + "trmMDG.out";

    	// touch the Siebel package so it is initialized before the meta data is loaded
    	SiebelPackage pkg = SiebelPackage.eINSTANCE;
        Resource cmdRes = new XMIResourceImpl(URI.createFileURI(cmdPath));
        // load(null) reads the XMI with default options and throws if the file is missing or
        // unreadable.
        cmdRes.load(null);
    	// The meta data is taken as the first root object of the loaded resource; a file whose
    	// first root is of another type fails here with ClassCastException.
    	SiebelMediatorMetaData cmd = (SiebelMediatorMetaData) cmdRes.getContents().get(0);
    	Properties props = new Properties();
    	FileInputStream propsIn = new FileInputStream(propsPath);
    	try {
    		props.load(propsIn);
    	} finally {
    		propsIn.close();
    	}

    	// The schema maker is created before the mediator, in the same order as when the meta data
    	// is built fresh in the other tests.
    	SchemaMaker mdsm = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(cmd);
    	
        EClass psm = mdsm.getParamSchema(); 
        EClass ds = mdsm.getSchema();
        EClass osm = mdsm.getOutputSchema();
        Resource smRes = new XMIResourceImpl(URI.createFileURI(smPath));
        smRes.getContents().add(ds.getEPackage());
        smRes.save(null);
    	
    	// create mediator
    	CommandMediator med = SiebelMediatorFactory.INSTANCE.createMediator(cmd, props);
    	try {
	    	DataGraph mddg = null;
	    	// A null parameter graph means the data graph is requested without any parameter
	    	// values.
	    	mddg = med.getDataGraph(null);
	    	DataGraphHelper.saveDataGraph(mddg, mdPath);
    	} catch (MediatorException ex) {
    		DataObject fdo = ex.getFaultObject();
    		if (fdo == null) {
    			System.out.println("No fault object.");
    			// With no fault object the exception leaves main uncaught instead of reaching
    			// either exit call.
    			throw ex;
    		}
    		System.out.println("FAULT.");
    		DataGraph fdg = fdo.getDataGraph();
	    	// The fault graph is written to the same path as a normal result, so trmMDG.out holds
	    	// one or the other, and exit status 1 marks the fault case.
	    	DataGraphHelper.saveDataGraph(fdg, mdPath);
	    	System.exit(1);
    	}
    	System.exit(0);
    }
    
    public static void usage() {
    	System.out.println("TestPickListMediator <input_props> <pl_command_file> <test_output_dir>");
    }

}

/*
 * Exercises a create mediator end to end from one properties file. It builds meta data and its
 * schema, saves both as XMI, asks the mediator for an empty data graph, fills it from the same
 * properties and saves it as the input. applyChanges then runs the create, and its result, or the
 * fault graph when the mediator reports one, is written to tcmODG.out.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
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

public class TestCreateMediator {

    public static void main(String argv[]) throws Exception {
    	
    	// load connection properties
    	if (argv.length != 2) {
    		usage();
    		System.exit(1);
    	}
    	String propsPath = argv[0];
    	String dir = argv[1];
    	// All four outputs share the tcm prefix: meta data, schema package, input graph and output
    	// graph.
    	String cmdPath = dir + File.separator + "tcmCmd.out";
    	String smPath = dir + File.separator + "tcmSchema.out";
    	String mdPath = dir + File.separator + "tcmMDG.out";
    	String odPath = dir + File.separator + "tcmODG.out";
    	Properties props = new Properties();
    	FileInputStream propsIn = new FileInputStream(propsPath);
    	try {
    		props.load(propsIn);
    	} finally {
    		propsIn.close();
    	}

    	// create meta data
    	SiebelMediatorMetaData cmd = TestUtil.createMetaData(props);
    	// The schema maker must exist before the saves below, because its getSchema result
    	// supplies the EPackage written to tcmSchema.out.
    	SchemaMaker mdsm = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(cmd);
    	
        Resource cmdRes = new XMIResourceImpl(URI.createFileURI(cmdPath));
        cmdRes.getContents().add(cmd);
        cmdRes.save(null);

        EClass mds = mdsm.getSchema();
        Resource smRes = new XMIResourceImpl(URI.createFileURI(smPath));
        smRes.getContents().add(mds.getEPackage());
        smRes.save(null);
        
    	// create mediator
    	CommandMediator me = SiebelMediatorFactory.INSTANCE.createMediator(cmd, props);
    	DataGraph mdg = me.getEmptyDataGraph();
    	
    	TestUtil.populateDataGraph(mdg, props);
    	// The input graph is saved before applyChanges, so it is on disk even when the call fails.
    	DataGraphHelper.saveDataGraph(mdg, mdPath);
    	
    	try {
    		DataGraph odg = me.applyChanges(mdg);
    		DataGraphHelper.saveDataGraph(odg, odPath);
    	} catch (MediatorException ex) {
    		// Without a fault object the exception is rethrown out of main; with one, the fault
    		// graph takes the place of the output graph in tcmODG.out and main returns normally.
    		DataObject fdo = ex.getFaultObject();
    		if (fdo == null) {
    			System.out.println("No fault object.");
    			throw (ex);
    		}
    		System.out.println("FAULT.");
    		DataGraphHelper.saveDataGraph(fdo.getDataGraph(), odPath);
    	}
    }
    
    public static void usage() {
    	System.out.println("TestCreateMediator <input_props> <test_output_dir>");
    }

}

/*
 * Exercises a delete mediator end to end. Meta data and its schema are built from a properties
 * file and saved, then a parameter graph filled from the same properties selects the records to
 * fetch. The retrieved graph is saved, every record in it is deleted, and applyChanges sends the
 * deletions, with each stage's graph written under the tdm prefix. When the mediator reports a
 * fault object, its graph goes to the output file in place of the result.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestDeleteMediator {

    public static void main(String argv[]) throws Exception {
    	
    	// load connection properties
    	if (argv.length != 2) {
    		usage();
    		System.exit(1);
    	}
    	String propsPath = argv[0];
    	String dir = argv[1];
    	String cmdPath = dir + File.separator + "tdmCmd.out";
    	String smPath = dir + File.separator + "tdmSchema.out";
    	String pdPath = dir + File.separator + "tdmPDG.out";
    	String mdPath = dir + File.separator + "tdmMDG.out";
    	String odPath = dir + File.separator + "tdmODG.out";
    	Properties props = new Properties();
    	FileInputStream propsIn = new FileInputStream(propsPath);
    	try {
    		props.load(propsIn);
    	} finally {
    		propsIn.close();
    	}

    	// create meta data
    	SiebelMediatorMetaData cmd = TestUtil.createMetaData(props);
    	SchemaMaker mdsm = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(cmd);
    	
        Resource cmdRes = new XMIResourceImpl(URI.createFileURI(cmdPath));
        cmdRes.getContents().add(cmd);
        cmdRes.save(null);

        EClass psm = mdsm.getParamSchema(); 
        EClass ds = mdsm.getSchema();
        EClass osm = mdsm.getOutputSchema();
        Resource smRes = new XMIResourceImpl(URI.createFileURI(smPath));
        // Only the package of the data schema from getSchema is saved to tdmSchema.out.
        smRes.getContents().add(ds.getEPackage());
        smRes.save(null);
        
    	// create mediator
    	CommandMediator me = SiebelMediatorFactory.INSTANCE.createMediator(cmd, props);
    	
    	DataGraph pdg = me.getParamDataGraph();
    	// The parameter graph is filled from the properties and then passed to getDataGraph to
    	// choose which records are fetched.
    	TestUtil.populateDataGraph(pdg, props);
    	DataGraphHelper.saveDataGraph(pdg, pdPath);

    	try {
    		DataGraph mdg = me.getDataGraph(pdg);
    		// Saved before the deletions, so tdmMDG.out shows the records as retrieved.
    		DataGraphHelper.saveDataGraph(mdg, mdPath);
    		deleteAllObjects(mdg);
    		DataGraph odg = me.applyChanges(mdg);
    		DataGraphHelper.saveDataGraph(odg, odPath);
    	} catch (MediatorException ex) {
    		DataObject fdo = ex.getFaultObject();
    		if (fdo == null) {
    			System.out.println("No fault object.");
    			throw (ex);
    		}
    		System.out.println("FAULT.");
    		// Written to the same path as a normal result, so tdmODG.out holds either the output
    		// or the fault.
    		DataGraphHelper.saveDataGraph(fdo.getDataGraph(), odPath);
    	}
    }
    
    /**
     * Deletes every object in the root's values list, walking from the last index down to 0
     * because delete() takes each object out of that list; with three items it deletes index 2,
     * then 1, then 0, and no item is skipped by a shifting index.
     */
    private static void deleteAllObjects(DataGraph g) {
    	DataObject r = DataGraphUtil.INSTANCE.getRootDataObject(g);
    	List ol = r.getList("values");
    	for (int i = ol.size() - 1; i >= 0; --i) {
    		DataObject oi = (DataObject) ol.get(i);
    		oi.delete();
    	}
    }
    
    public static void usage() {
    	System.out.println("TestDeleteMediator <input_props> <test_output_dir>");
    }

}

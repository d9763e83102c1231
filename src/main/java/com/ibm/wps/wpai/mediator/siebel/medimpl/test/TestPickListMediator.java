/*
 * Runs a picklist mediator once and saves what it returns. Picklist meta data is made from the
 * properties file, the meta data and schema package are saved as XMI, and the mediator's data
 * graph, fetched with a null parameter graph, is written to tplmMDG.out. Validation errors carried
 * by InvalidMetaDataException are printed one per line and main returns; any other exception
 * leaves main.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;

import commonj.sdo.DataGraph;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestPickListMediator {

    public static void main(String argv[]) throws Exception {
    	
    	try {
	    	// load connection properties
	    	if (argv.length != 2) {
	    		usage();
	    		System.exit(1);
	    	}
	    	String propsPath = argv[0];
	    	String testDir = argv[1];
	    	String cmdPath = testDir + File.separator + "tplmCmd.out";
	    	String smPath = testDir + File.separator + "tplmSchema.out";
	    	String mdPath = testDir + File.separator + "tplmMDG.out";
	    	Properties props = new Properties();
	    	FileInputStream propsIn = new FileInputStream(propsPath);
	    	try {
	    		props.load(propsIn);
	    	} finally {
	    		propsIn.close();
	    	}
	
	    	// create meta data
	    	SiebelMediatorMetaData cmd = TestUtil.createPickListMediatorMetaData(props);
	    	SchemaMaker mdsm = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(cmd);
	        EClass mds = mdsm.getSchema();
	    	
	        Resource cmdRes = new XMIResourceImpl(URI.createFileURI(cmdPath));
	        cmdRes.getContents().add(cmd);
	        cmdRes.save(null);
	
	        Resource smRes = new XMIResourceImpl(URI.createFileURI(smPath));
	        // The EPackage of the getSchema EClass is what goes into tplmSchema.out.
	        smRes.getContents().add(mdsm.getSchema().getEPackage());
	        smRes.save(null);
	        
	    	// create mediator
	    	CommandMediator me = SiebelMediatorFactory.INSTANCE.createMediator(cmd, props);
	    	// A null parameter graph is passed, so the query is made without any parameter values.
	    	DataGraph mdg = me.getDataGraph(null);
	    	DataGraphHelper.saveDataGraph(mdg, mdPath);
    	} catch (InvalidMetaDataException ex) {
    		// The errors are printed and main then returns normally, as it does after a successful
    		// run.
    		List errors = ex.getErrors();
    		for (int i = 0; i < errors.size(); ++i) {
    			System.out.println(errors.get(i));
    		}
    	}
    }
    
    public static void usage() {
    	System.out.println("TestPickListMediator <input_props> <test_output_dir>");
    }

}

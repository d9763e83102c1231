/*
 * Builds one mediator meta data object from a properties file, derives a picklist meta data object
 * for each picklist it yields, and saves each as XMI in the output directory. Each picklist file
 * is named from getName() plus .out, and the source meta data is saved to trmCmd.out last.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl.test;

import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestCreateAllPicklistMetaData {

    public static void main(String argv[]) throws Exception {
    	
    	// load connection properties
    	if (argv.length != 2) {
    		usage();
    		System.exit(1);
    	}
    	String testDir = argv[1];
    	String propsPath = argv[0];
    	String cmdPath = testDir + File.separator + "trmCmd.out";
    	Properties props = new Properties();
    	FileInputStream propsIn = new FileInputStream(propsPath);
    	try {
    		props.load(propsIn);
    	} finally {
    		propsIn.close();
    	}

    	// create meta data
    	SiebelMediatorMetaData cmd = TestUtil.createMetaData(props);
    	SchemaMakerFactory smf = SiebelSchemaMakerFactory.INSTANCE;
    	// The schema maker is not kept; each meta data object, source and derived alike, has one
    	// created before it is used or saved.
    	smf.createSchemaMaker(cmd);

    	List cmdList = SiebelMediatorMetaDataHelper.INSTANCE.createAllPickListMediatorMetaData(cmd);
    	for (int i = 0; i < cmdList.size(); ++i) {
    		SiebelMediatorMetaData cmdi = (SiebelMediatorMetaData) cmdList.get(i);
    		smf.createSchemaMaker(cmdi);

    		// save picklist meta data
    		String pathi = testDir + File.separator + cmdi.getName() + ".out";
	        Resource resource = new XMIResourceImpl(URI.createFileURI(pathi));
	        resource.getContents().add(cmdi);
	        resource.save(null);
    	}
        Resource resource = new XMIResourceImpl(URI.createFileURI(cmdPath));
        resource.getContents().add(cmd);
        resource.save(null);
    	// Exit status 0 is reached only when every save succeeded; any exception thrown above
    	// leaves main before this point.
    	System.exit(0);
    }
    
    public static void usage() {
    	System.out.println("TestRetrieveMediator <input_props> <test_output_dir>");
    }

}

/*
 * Runs a Siebel retrieve mediator once from the command line and writes four result files into a
 * given directory. Properties feed TestUtil to build the metadata, which is saved first. The
 * schemas are generated next, and the main schema's package is saved. The mediator then takes a
 * populated parameter graph, saved before use, and returns either a result graph or a fault graph,
 * which is saved last.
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

public class TestRetrieveMediator {
  
  public static void main(String[] args) throws Exception {
        
    // Exactly two arguments are needed, the properties path and the output directory; anything
    // else prints usage and exits with code 1.
    if (args.length != 2) {
      usage();
      System.exit(1);
    }
    
    String propsFile = args[0];
    String dirName = args[1];
    // All four output names are fixed, so a second run into the same directory overwrites the
    // earlier files.
    String cmdFile = dirName + File.separator + "trmCmd.out";
    String schemaFile = dirName + File.separator + "trmSchema.out";
    String pdgFile = dirName + File.separator + "trmPDG.out";
    String mdgFile = dirName + File.separator + "trmMDG.out";
    
    Properties props = new Properties();
    FileInputStream propsIn = new FileInputStream(propsFile);
    try {
      props.load(propsIn);
    } finally {
      propsIn.close();
    }
    
    // create the metadata
    SiebelMediatorMetaData smd = TestUtil.createMetaData(props);
    
    SchemaMaker schemaMaker = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(smd);
    
    Resource res = new XMIResourceImpl(URI.createFileURI(cmdFile));
    // Adding the metadata to the resource's contents makes it the saved root of trmCmd.out.
    res.getContents().add(smd);
    res.save(null);
    
    // The parameter and output schema results are discarded; only the main schema is kept.
    schemaMaker.getParamSchema();
    EClass mainSchema = schemaMaker.getSchema();
    schemaMaker.getOutputSchema();
    
    res = new XMIResourceImpl(URI.createFileURI(schemaFile));
    res.getContents().add(mainSchema.getEPackage());
    res.save(null);
    
    CommandMediator cmd = SiebelMediatorFactory.INSTANCE.createMediator(smd, props);
    
    // get an empty param graph
    DataGraph pdg = cmd.getParamDataGraph();
    
    // set up the data, keys..
    TestUtil.populateDataGraph(pdg, props);
    
    // save the generated param data graph
    DataGraphHelper.saveDataGraph(pdg, pdgFile);
    
    try {
      
      DataGraph mdg = cmd.getDataGraph(pdg);
      DataGraphHelper.saveDataGraph(mdg, mdgFile);
      
    } catch ( MediatorException me ) {
      
      // The root data object of the enclosing data graph of the returned DataObject is the fault.
      DataObject faultObject = me.getFaultObject(); 
      // With no fault object the exception is rethrown, so main ends with it.
      if ( faultObject == null ) {
        System.out.println("No fault object.");
        throw me;
      }
      
      // in this example, just persist the fault data graph
      System.out.println("FAULT.");
      // The fault graph goes to trmMDG.out, the same file a successful result uses.
      DataGraphHelper.saveDataGraph(faultObject.getDataGraph(), mdgFile);
      System.exit(1);
      
    }
    
    System.exit(0);
  }
  
  public static void usage() {
    System.out.println("TestRetrieveMediator <input_props> <test_output_dir>");
  }
  
}

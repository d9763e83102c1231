/*
 * A command-line driver that runs the prompt-table mediator from metadata stored earlier as XMI,
 * instead of building it from properties. It registers the package, loads the metadata, reads
 * connection properties, and writes the schema package. It then creates the mediator and saves the
 * graph from a parameterless getDataGraph call. The process exits with 0 on success and with 1
 * after saving a fault graph.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestPromptTableMediatorUsingCommand {

    public static void main(String[] args) throws Exception {
      
        // Three arguments are required: a properties file, a saved metadata file and an output
        // directory.
        if (args.length != 3) {
            usage();
            System.exit(1);
        }
        String commandFile = args[0];
        String ptCommandFile = args[1]; // input to this test
        String outputDirectory = args[2]; // output from this test

        String schemaOutputFile = outputDirectory+File.separator+"trmSchema.out";
        String mdgOutputFile = outputDirectory+File.separator+"trmMDG.out";

        Properties props = new Properties();
        // makes sure the package is registered before loading
        PeoplesoftPackage pkg = PeoplesoftPackage.eINSTANCE;
         
        
        Resource res =new XMIResourceImpl(URI.createFileURI(ptCommandFile));
        // Loading needs the package registered above; the first root object is then cast to the
        // metadata type, so a file whose first object is of another type fails with a
        // ClassCastException.
        res.load(null);
        PeoplesoftMediatorMetaData cmd = (PeoplesoftMediatorMetaData)res.getContents().get(0);
        
        FileInputStream in = new FileInputStream(commandFile);
        try {
            props.load(in);
        } finally {
            in.close();
        }
        
        SchemaMaker sm = PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(cmd);
        // The parameter and output schemas are requested alongside the main one, but only the main
        // schema's package is saved.
        sm.getParamSchema();            
        EClass schema = sm.getSchema();
        sm.getOutputSchema();            

        res = new XMIResourceImpl(URI.createFileURI(schemaOutputFile));
        res.getContents().add(schema.getEPackage());
        res.save(null);
        
        // The mediator is created outside the try, so a creation failure propagates rather than
        // being saved as a fault.
        CommandMediator med = PeoplesoftMediatorFactory.INSTANCE.
                        createMediator(cmd, props);
            
        try {
          // A null parameter graph is passed, so retrieval runs with no input values.
          DataGraph odg = med.getDataGraph(null);
            DataGraphHelper.saveDataGraph(odg, mdgOutputFile);
       } catch (MediatorException me) {
            DataObject fault = me.getFaultObject();
            if (fault == null) {
                System.out.println("No fault object.");
                throw me;
            }
            System.out.println("FAULT.");
            DataGraph odg = fault.getDataGraph();
            DataGraphHelper.saveDataGraph(odg, mdgOutputFile);
            // The fault graph is written to the normal output file, and exit status 1 marks the
            // run as failed.
            System.exit(1);
       }
       System.exit(0);
        
    }

    public static void usage() {
        System.out.println("TestPromptTableMediator <input_props> <pt_command_file> <test_output_dir>");
    }

}

/*
 * A command-line driver for retrieval by get keys. It builds metadata from a properties file with
 * the single-argument createMetaData, writes the metadata and main schema as XMI, and creates a
 * mediator. It fills the parameter graph from the same properties and saves it, then runs
 * getDataGraph with those parameters. The result, or a fault's data graph, goes to one output
 * file. Exit status is 0 on success and 1 on a fault that carries a fault object.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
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

    public class TestRetrieveByGetKeysMediator {

        public static void main(String[] args) throws Exception {
            // Any argument count other than two prints usage and exits with status 1 before any
            // file is touched.
            if (args.length != 2) {
                usage();
                System.exit(1);
            }
            String commandFile = args[0];
            String outputDirectory = args[1];

            // Output names are fixed and begin with trm, so rerunning into the same directory
            // replaces the earlier results.
            String cmdOutputFile = outputDirectory+File.separator+"trmCmd.out";
            String schemaOutputFile = outputDirectory+File.separator+"trmSchema.out";
            String paramDgOutputFile = outputDirectory+File.separator+"trmPDG.out";
            String mdgOutputFile = outputDirectory+File.separator+"trmMDG.out";

            Properties props = new Properties();
            FileInputStream in = new FileInputStream(commandFile);
            try {
                props.load(in);
            } finally {
                in.close();
            }
            // The one-argument metadata builder is used here, and the properties object is reused
            // below for the mediator and the parameters.
            PeoplesoftMediatorMetaData cmd =TestUtil.createMetaData(props);
            System.out.println("Back from TestUtil.createMetaData!");
            
            // Create Schema using command model
            SchemaMaker sm = PeoplesoftSchemaMakerFactory.INSTANCE.
                    createSchemaMaker(cmd);
            System.out.println("Back from createSchemaMaker!");
            
            Resource res =new XMIResourceImpl(URI.createFileURI(cmdOutputFile));
            res.getContents().add(cmd);
            res.save(null);

            // The parameter and output schemas are requested alongside the main schema, but only
            // the main schema's package is written.
            sm.getParamSchema();            
            EClass schema = sm.getSchema();
            sm.getOutputSchema();            

            res = new XMIResourceImpl(URI.createFileURI(schemaOutputFile));
            res.getContents().add(schema.getEPackage());
            res.save(null);

            CommandMediator med = PeoplesoftMediatorFactory.INSTANCE.
                            createMediator(cmd, props);
            // The parameter graph comes from the mediator, is filled from the properties, and is
            // saved before the call so the input can be inspected.
            DataGraph dgParams = med.getParamDataGraph();
            TestUtil.populateDataGraph(dgParams, props);
            DataGraphHelper.saveDataGraph(dgParams,paramDgOutputFile);
            
            try {
                // The filled parameters are passed in, so the get-key values come from the
                // properties file.
                DataGraph odg = med.getDataGraph(dgParams);
                DataGraphHelper.saveDataGraph(odg, mdgOutputFile);
            } catch (MediatorException me) {
                DataObject fault = me.getFaultObject();
                // When the exception has no fault object, it is rethrown instead of saving a
                // graph.
                if (fault == null) {
                    System.out.println("No fault object.");
                    throw me;
                }
                System.out.println("FAULT.");
                DataGraph odg = fault.getDataGraph();
                DataGraphHelper.saveDataGraph(odg, mdgOutputFile);
                // The fault graph replaces the normal output in the same file, and status 1
                // signals failure to the caller.
                System.exit(1);
            }
           // Reached only when retrieval and saving succeed, so status 0 means the output file
           // holds a real result graph.
           System.exit(0);
        }
        
        public static void usage() {
            System.out.println("TestRetrieveByGetKeysMediator <input_props> <test_output_dir>");
        }
    }

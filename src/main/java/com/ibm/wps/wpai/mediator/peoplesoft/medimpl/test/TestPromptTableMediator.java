/*
 * A command-line driver for the prompt-table mediator. It loads properties, builds prompt-table
 * metadata, writes the metadata and its schema package as XMI, then creates a mediator and saves
 * the graph returned by getDataGraph called without parameters. InvalidMetaDataException is
 * reported by printing its error list; any other exception leaves main.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;

import commonj.sdo.DataGraph;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class TestPromptTableMediator {
    public static void main(String[] args) throws Exception {

        // Only InvalidMetaDataException is handled; I/O and mediator failures propagate out of
        // main.
        try {
            if (args.length != 2) {
                usage();
                // Exits with status 1 unless exactly two arguments are given.
                System.exit(1);
            }
            String commandFile = args[0];
            String outputDirectory = args[1];
            

            String cmdOutputFile = outputDirectory+File.separator+"tptmCmd.out";
            String schemaOutputFile = outputDirectory+File.separator+"tptmSchema.out";
            String dgOutputFile = outputDirectory+File.separator+"tptmMDG.out";

             Properties props = new Properties();
            FileInputStream in = new FileInputStream(commandFile);
            try {
                props.load(in);
            } finally {
                in.close();
            }

             
            // Uses the prompt-table metadata builder instead of the general one, so the properties
            // file must suit that builder.
            PeoplesoftMediatorMetaData cmd =TestUtil.createPromptTableMediatorMetaData(props);
            
            // Create Schema using command model
            SchemaMaker sm = PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(cmd);
             
            sm.getSchema();
            
            Resource res =new XMIResourceImpl(URI.createFileURI(cmdOutputFile));
            res.getContents().add(cmd);
            res.save(null);
            
    
            res =new XMIResourceImpl(URI.createFileURI(schemaOutputFile));
            // The schema is fetched again here, and its package is what gets written to the schema
            // file.
            res.getContents().add(sm.getSchema().getEPackage());
            res.save(null);
            
            CommandMediator med = PeoplesoftMediatorFactory.INSTANCE
                    .createMediator(cmd, props);
            // No parameter graph is passed; the mediator is asked for data with null parameters.
            DataGraph mdg = med.getDataGraph(null);
            DataGraphHelper.saveDataGraph(mdg,dgOutputFile);
            
        }catch (InvalidMetaDataException e) {
            // Each metadata error is printed on its own line, and main then returns normally with
            // no nonzero exit status.
            List errMsgs =e.getErrors();
            for (int i=0; i<errMsgs.size();i++) {
                System.out.println(errMsgs.get(i));
            }
        }
        
    }
    
    public static void usage() {
            System.out
                    .println("TestPickListMediator <input_props> <test_output_dir>");
        }

}

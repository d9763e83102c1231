/*
 * A command-line driver for the create flow. It builds mediator metadata from a properties file,
 * writes the metadata and the generated schema as XMI, and creates a mediator. It saves the
 * defaults-only graph, fills that same graph from the properties and saves it again, then calls
 * applyChanges and saves the output. If a MediatorException carries a fault object, the fault's
 * data graph is written to the output-graph file instead.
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

public class TestCreateMediator {

    public static void main(String[] args) throws Exception {
        // initialize data
        if (args.length != 2) {
            // Any argument count other than exactly two prints usage and exits with status 1.
            usage();
            System.exit(1);
        }
        String commandFile = args[0];
        String outputDirectory = args[1];

        // All five output names are fixed and placed under the given directory, so a rerun
        // overwrites the previous results.
        String cmdOutputFile = outputDirectory + File.separator
                + "tcmCmd.out"; // command model output file
        String schemaOutputFile = outputDirectory + File.separator
                + "tcmSchema.out"; // schema output file
        String dgDefaultsOutputFile = outputDirectory + File.separator
                + "tcmMDGDefaults.out"; // empty data graph (defaults only) output
                                        // file
        String dgOutputFile = outputDirectory + File.separator + "tcmMDG.out"; // populated
                                                                               // data
                                                                               // graph
                                                                               // output
                                                                               // file
        String dg2OutputFile = outputDirectory + File.separator + "tcmODG.out"; // output
                                                                                // data
                                                                                // graph
                                                                                // output
                                                                                // file
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(commandFile);
        // The stream is closed even when loading the properties fails.
        try {
            props.load(in);
        } finally {
            in.close();
        }

        // The same properties object later feeds mediator creation and graph population, so one
        // file drives every step.
        PeoplesoftMediatorMetaData cmd = TestUtil.createMetaData(props);

        // Create Schema using command model
        SchemaMaker sm = PeoplesoftSchemaMakerFactory.INSTANCE
                .createSchemaMaker(cmd);

        // save(null) writes the metadata with default XMI options to a file URI built from the
        // path.
        Resource res = new XMIResourceImpl(URI.createFileURI(cmdOutputFile));
        res.getContents().add(cmd);
        res.save(null);

        EClass rootEClass = sm.getSchema();
        res = new XMIResourceImpl(URI.createFileURI(schemaOutputFile));
        // The schema's containing package is saved rather than the root class alone, so that the
        // classes it refers to are written too.
        res.getContents().add(rootEClass.getEPackage());
        res.save(null);

        try {
            CommandMediator med = PeoplesoftMediatorFactory.INSTANCE.createMediator(
                    cmd, props);
            // The empty graph is saved before population so that the defaults file shows only the
            // values the mediator supplies.
            DataGraph mdg = med.getEmptyDataGraph(med.getParamDataGraph());
            DataGraphHelper.saveDataGraph(mdg, dgDefaultsOutputFile);
            // Population changes mdg in place, so the next save captures the filled values and
            // applyChanges receives this same graph.
            TestUtil.populateDataGraph(mdg, props);

            DataGraphHelper.saveDataGraph(mdg, dgOutputFile);

            DataGraph odg = med.applyChanges(mdg);
            DataGraphHelper.saveDataGraph(odg, dg2OutputFile);
        } catch (MediatorException me) {
            DataObject fault = me.getFaultObject();
            // Without a fault object there is nothing to save, so the exception is rethrown and
            // main fails.
            if (fault == null) {
                System.out.println("No fault object.");
                throw me;
            }
            System.out.println("FAULT.");
            DataGraph odg = fault.getDataGraph();
            // A fault graph goes to the same file as a successful output graph, so a caller must
            // read the file's content to tell the two apart.
            DataGraphHelper.saveDataGraph(odg, dg2OutputFile);
        }
    }

    public static void usage() {
        System.out.println("TestCreateMediator <input_props> <test_output_dir>");
    }
}

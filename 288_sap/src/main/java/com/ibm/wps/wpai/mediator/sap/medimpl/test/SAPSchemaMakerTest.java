/*
 * Command-line tool that loads a saved SAP command from an XMI file and has the SAP schema maker
 * factory build its schema. It then saves the EPackage that holds the schema's main EClass to a
 * second XMI file. The arguments are, in order: the connection properties file, the command file
 * and the output schema file. The base constructor reads the properties even though run opens no
 * connection.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.schema.SAPSchemaMakerFactoryImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 *
 * Test class for the SchemaMaker.
 * 
 */

public class SAPSchemaMakerTest extends SAPMediatorTest {
    private SapPackage sapPkg = SapPackage.eINSTANCE;
    private SchemaMaker schemaMaker = null;
    private String metaDataFile = null;
    private SAPMediatorMetaData smd = null;
    private String schemaFile = null;

    public SAPSchemaMakerTest(String propsFile, String metaDataFile, String schemaFile) throws Exception {
        super(propsFile);
        this.metaDataFile = metaDataFile;
        this.schemaFile = schemaFile;
    }

    public void run() throws Exception {
        smd = loadSAPCommand(metaDataFile);
        // getSchemaMaker returns null until run has reached this line.
        schemaMaker = SAPSchemaMakerFactoryImpl.getInstance().createSchemaMaker(smd, true);
        EClass mainClass = schemaMaker.getSchema();
        EPackage pkg = mainClass.getEPackage();
        // The whole containing package is saved, not only the main class, so the file holds every
        // class in that package.
        saveEObject(schemaFile, pkg);
    }
    
    public SchemaMaker getSchemaMaker() {
        return schemaMaker;
    }

    public static void main(String[] args) throws Exception {
        String connPropsFile = args[0];
        String cmdFile = args[1];
        String schemaFile = args[2];

        SAPSchemaMakerTest test = new SAPSchemaMakerTest(connPropsFile, cmdFile, schemaFile);
        test.run();
    }

}

/*
 * Loads saved mediator metadata from an XMI file, builds a schema maker from it and saves the
 * resulting schema EPackage to a second file. main takes the properties file, metadata file and
 * schema file in that order.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.schema.SAPSchemaMakerFactoryImpl;

import org.eclipse.emf.ecore.EPackage;

public class SAPSchemaMakerTest extends SAPMediatorTest {

    private SapPackage sapPkg = SapPackage.eINSTANCE;
    private SchemaMaker schemaMaker = null;
    private String metaDataFile = null;
    /**
     * This private smd hides the protected smd field of the base class.
     */
    private SAPMediatorMetaData smd = null; 
    private String schemaFile = null; 
    
    public SAPSchemaMakerTest(String connPropsFile, String metaDataFile, String schemaFile) throws Exception {
        super(connPropsFile);
        this.metaDataFile = metaDataFile;
        this.schemaFile = schemaFile;
    }
    
    public void run() throws Exception {
        smd = loadSAPCommand(metaDataFile);
        // The second argument true is passed as given to the factory.
        schemaMaker = SAPSchemaMakerFactoryImpl.getInstance().createSchemaMaker(smd,true);
        EPackage schemaEPkg = schemaMaker.getSchema().getEPackage();
        saveEObject(schemaFile,schemaEPkg);
    }
    
    /**
     * Returns null until run has been called.
     */
    public SchemaMaker getSchemaMaker() {
        return schemaMaker;
    }
    
    public static void main(String[] args) throws Exception {
        
        String propFile = args[0];
        String metaDataFile = args[1];
        String schemaFile = args[2];
        
        new SAPSchemaMakerTest(propFile,metaDataFile,schemaFile).run();
    }
}

/*
 * Builds mediator metadata straight from the remote function RFC_GET_FUNCTION_INTERFACE instead of
 * from a business object and method, creates a command mediator for it and calls it once with
 * FUNCNAME set to BAPI_SALESORDER_CREATEFROMDAT1. The mediator schema is saved to schemaFile
 * first, then the graph returned by the call is saved to outputFile.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.medimpl.SAPMediatorFactoryImpl;

import commonj.sdo.DataObject;

/**
 * RFC_GET_FUNCTION_INTERFACE is explicitly mapped in a SAPMediatorMetaData.  
 */
public class ExecuteFunctionMediatorTest extends SAPMediatorTest 
{
    private String sapmdFile   = null;
    private String schemaFile  = null;
    private String outputFile  = null;

    SAPMediatorMetaData    sapmd = null;

    SAPMediatorMetaDataHelper mdHelper = SAPMediatorMetaDataHelper.INSTANCE;

    public ExecuteFunctionMediatorTest(String name, 
                                       String schemaFile, 
                                       String outputFile) throws Exception
    {
        super(name);

        this.schemaFile = schemaFile;
        this.outputFile = outputFile;
    }


    public void runTest() throws Exception 
    {
        // This three-argument form takes a namespace and a function name, and no pre or post
        // function is attached afterwards.
        sapmd = mdHelper.createSAPMediatorMetaData(getConnection(), 
                "com.ibm.wps.wpai.mediator.sap.saprfm", 
                "RFC_GET_FUNCTION_INTERFACE");
        
        CommandMediator mediator = 
            ((SAPMediatorFactoryImpl)SAPMediatorFactory.INSTANCE).createMediator(sapmd, connFactory, user, passwd);

        saveEObject(schemaFile, mediator.getSchema().getEPackage());

        DataObject param = mediator.getParamDataObject();

        param.setString("FUNCNAME", "BAPI_SALESORDER_CREATEFROMDAT1");
        
        // get it
        DataGraphHelper.saveDataGraph(mediator.getDataGraph(param.getDataGraph()), outputFile);
    }

    public static void main(String[] args) throws Exception
    {
        String connFactoryName = (String)args[0];
        String schemaFileName = (String)args[1];
        String outputFileName = (String)args[2];

        ExecuteFunctionMediatorTest test = 
            new ExecuteFunctionMediatorTest(connFactoryName, 
                                            schemaFileName, outputFileName);

        // main catches nothing, so any MediatorException, fault object or not, leaves main and
        // outputFile is not written for that run.
        test.runTest();
    }
}

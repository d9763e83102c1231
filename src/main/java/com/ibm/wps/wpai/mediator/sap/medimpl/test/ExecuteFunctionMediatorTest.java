/*
 * Runs the RFC_GET_FUNCTION_INTERFACE function through a mediator to fetch the interface of the
 * function named in FUNCNAME. runTest builds the metadata, creates the mediator, saves its schema,
 * sets the single parameter and saves the returned graph. main passes the three command-line
 * arguments straight through.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.medimpl.SAPMediatorFactoryImpl;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

public class ExecuteFunctionMediatorTest extends SAPMediatorTest {
  private String sapmdFile = null;
  private String schemaFile = null;
  private String outputFile = null;

  SAPMediatorMetaData sapmd = null;

  SAPMediatorMetaDataHelper mdHelper = SAPMediatorMetaDataHelper.INSTANCE;

  public ExecuteFunctionMediatorTest(String propsFile, 
      String schemaFile, String outputFile) throws Exception {
    super(propsFile);
    this.schemaFile = schemaFile;
    this.outputFile = outputFile;
  }

  public void runTest() throws Exception {
    // This form takes a function name, not the object type and method used by the business-object
    // tests.
    sapmd = mdHelper.createSAPMediatorMetaData(getConnection(),
        "com.ibm.wps.wpai.mediator.sap.saprfm",
        "RFC_GET_FUNCTION_INTERFACE");
    
    //== create the mediator
    SAPMediatorFactoryImpl medfac = (SAPMediatorFactoryImpl) SAPMediatorFactory.INSTANCE;
    CommandMediator med = medfac.createMediator(sapmd, connFactory, user,
        passwd);
    saveEObject(schemaFile, med.getSchema().getEPackage());

    //== create the parameter data object
    DataObject params = med.getParamDataObject();
    // FUNCNAME is the function whose interface is requested, not the function being run.
    params.setString("FUNCNAME", "BAPI_SALESORDER_CREATEFROMDAT1");

    // create and save the data graph
    DataGraph mainGraph = med.getDataGraph(params.getDataGraph());
    DataGraphHelper.saveDataGraph(mainGraph, outputFile);
  }
  /**
   * Main method for testing the SAP Mediator Factory
   */
  public static void main(String[] args) throws Exception {
    String connPropsFile = args[0];
    String schemaFile = args[1];
    String outputFile = args[2];
    ExecuteFunctionMediatorTest testMed =
      new ExecuteFunctionMediatorTest(connPropsFile, 
          schemaFile, outputFile);
    // Nothing here catches a MediatorException, so a failed call ends main with the exception and
    // writes no fault graph.
    testMed.runTest();
  }

}

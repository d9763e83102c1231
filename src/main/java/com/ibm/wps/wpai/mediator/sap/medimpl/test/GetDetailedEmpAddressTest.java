/*
 * Reads the detailed address list of one employee over a time interval through the GETDETAILEDLIST
 * method of ADDRESSEMP. runTest builds the metadata, creates the mediator, saves its schema, sets
 * the employee number and the interval bounds, then saves the returned graph. main saves a fault
 * graph in place of the result when one is supplied.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.medimpl.SAPMediatorFactoryImpl;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class GetDetailedEmpAddressTest extends SAPMediatorTest {
  private String sapmdFile = null;

  private String schemaFile = null;

  private String outputFile = null;

  SAPMediatorMetaData sapmd = null;

  SAPMediatorMetaDataHelper mdHelper = SAPMediatorMetaDataHelper.INSTANCE;

  public GetDetailedEmpAddressTest(String propsFile, String schemaFile,
      String outputFile) throws Exception {
    super(propsFile);
    this.schemaFile = schemaFile;
    this.outputFile = outputFile;
  }

  public void runTest() throws Exception {
    //== create the sap mediator meta data
    sapmd = mdHelper.createSAPMediatorMetaData(getConnection(),
        "com.ibm.wps.wpai.mediator.sap.sapbapi", "ADDRESSEMP",
        "GETDETAILEDLIST");

    //== create the mediator
    SAPMediatorFactoryImpl medfac = (SAPMediatorFactoryImpl) SAPMediatorFactory.INSTANCE;
    CommandMediator med = medfac.createMediator(sapmd, connFactory, user,
        passwd);
    // The schema is saved before the call, so it exists even if the call fails.
    saveEObject(schemaFile, med.getSchema().getEPackage());

    //== create the parameter data object
    DataObject params = med.getParamDataObject();
    // new BigDecimal(1.0) is exactly 1.
    params.setBigDecimal("EMPLOYEENUMBER", new BigDecimal(1.0));
    Calendar lowCal = new GregorianCalendar();
    lowCal.set(1990, 0, 1);
    Date lowDate = lowCal.getTime();
    params.set("TIMEINTERVALLOW", lowDate);
    Calendar highCal = new GregorianCalendar();
    // With zero-based months the interval runs from 1 January 1990 to 1 January 2020; the time of
    // day comes from each calendar's creation.
    highCal.set(2020, 0, 1);
    Date highDate = highCal.getTime();
    params.set("TIMEINTERVALHIGH", highDate);

    //== create and save the data graph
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
    // A MediatorException that carries a fault object writes the fault graph to outputFile in
    // place of the result.
    try {
      GetDetailedEmpAddressTest testMed = new GetDetailedEmpAddressTest(connPropsFile, schemaFile,
          outputFile);
      testMed.runTest();
    } catch (MediatorException e) {
      // Without this check, e.getFaultObject().getDataGraph() would throw a NullPointerException
      // and hide the original exception, so it is rethrown instead.
      if (e.getFaultObject() == null) {
        throw e;
      }
      System.out.println("FAULT");
      DataGraph fault = e.getFaultObject().getDataGraph();
      DataGraphHelper.saveDataGraph(fault, outputFile);
    }
  }

}

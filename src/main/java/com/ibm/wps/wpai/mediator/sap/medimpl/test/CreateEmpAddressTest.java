/*
 * Creates an employee address through the CREATE method of a business object, with ENQUEUE and
 * DEQUEUE functions of BUS1065 running before and after it. getSAPMediatorMetaData builds the
 * command metadata and maps the main function's EMPLOYEENUMBER import onto the NUMBER import of
 * both the pre and post functions. runTest turns that metadata into a mediator, saves its schema,
 * fills the parameter object with a sample address, and saves the returned data graph. When a
 * MediatorException reaches main, the fault graph is written to the same output file.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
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
import java.util.List;

public class CreateEmpAddressTest extends SAPMediatorTest {
  private String sapmdFile = null;

  private String schemaFile = null;

  private String outputFile = null;

  SAPMediatorMetaData sapmd = null;

  SAPMediatorMetaDataHelper smdHelper = 
    SAPMediatorMetaDataHelper.INSTANCE;
  SAPCommandMetaDataHelper cmdHelper = 
    SAPCommandMetaDataHelper.INSTANCE;

  /**
   * Holds mediator metadata entries searched by getHelpValueCommands; it must be set before that
   * method is called, because the loop reads its size.
   */
  List helpValueCommands = null;

  public CreateEmpAddressTest(String propsFile, String schemaFile,
      String outputFile) throws Exception {
    super(propsFile);
    this.schemaFile = schemaFile;
    this.outputFile = outputFile;
  }

  public SAPMediatorMetaData getSAPMediatorMetaData() throws Exception {
    String objType = "ADDRESSEMP";
    String method = "CREATE";
    SAPConn conn = getConnection();
    SAPMediatorMetaData smd = smdHelper.createSAPMediatorMetaData(conn,
        "com.ibm.wps.wpai.sap.sample", objType, method);
    SAPCommandMetaData sapcmd = smd.getSAPCommandMetaData();
    // The pre and post functions are attached first, so the getters that follow return the
    // functions just set, and their NUMBER imports can be looked up.
    cmdHelper.setPreFunction(conn, sapcmd, "BUS1065", "ENQUEUE");
    cmdHelper.setPostFunction(conn, sapcmd, "BUS1065", "DEQUEUE");
    FunctionMetaData main = sapcmd.getMainFunctionMetaData();
    FunctionMetaData pre = sapcmd.getPreFunctionMetaData();
    FunctionMetaData post = sapcmd.getPostFunctionMetaData();
    FieldMetaData preEmpNbrField = pre.getImportParam("NUMBER")
        .getFieldMetaData();
    FieldMetaData postEmpNbrField = post.getImportParam("NUMBER")
        .getFieldMetaData();
    FieldMetaData mainEmpNbrField = main.getImportParam("EMPLOYEENUMBER")
        .getFieldMetaData();
    // Both mappings use the same main field, so the enqueue and dequeue calls receive the employee
    // number that the create call uses.
    cmdHelper.setPreMapping(sapcmd, mainEmpNbrField, preEmpNbrField);
    cmdHelper.setPostMapping(sapcmd, mainEmpNbrField, postEmpNbrField);
    return smd;
  }

  /**
   * Returns the first entry whose help-value parameter equals parameter and whose field matches:
   * both null, or both non-null and equal. For example, with parameter "X" and field null, an
   * entry with parameter "X" and field "F" is skipped. Returns null if no entry matches.
   */
  public SAPMediatorMetaData getHelpValueCommands(String parameter,
      String field) throws Exception {
    for (int i = 0; i < helpValueCommands.size(); i++) {
      SAPMediatorMetaData hvmd = (SAPMediatorMetaData) helpValueCommands.get(i);
      if (hvmd.getHelpValueMetaData().getParameter().equals(parameter)) {
        String f = hvmd.getHelpValueMetaData().getField();
        if ((f == null) & (field == null))
          return hvmd;
        if (f != null && field != null) {
          if (f.equals(field))
            return hvmd;
        }
      }
    }
    return null;
  }

  public void runTest() throws Exception {
    //== get the sap mediator meta data
    sapmd = getSAPMediatorMetaData();

    //== create the mediator
    SAPMediatorFactoryImpl medfac = (SAPMediatorFactoryImpl) SAPMediatorFactory.INSTANCE;
    CommandMediator med = medfac.createMediator(sapmd, connFactory, user,
        passwd);
    // The schema is written before any parameter is set or the command runs, so the schema file
    // exists even when the call later fails.
    saveEObject(schemaFile, med.getSchema().getEPackage());

    //== create the parameter data object
    DataObject params = med.getParamDataObject();

    // new BigDecimal(1.0) is exactly 1 because 1.0 has an exact double form.
    params.setBigDecimal("EMPLOYEENUMBER", new BigDecimal(1.0));
    Calendar lowCal = new GregorianCalendar();
    // Calendar months are zero-based, so (1990, 0, 1) is 1 January 1990. set changes only these
    // three fields, so the time of day stays at the moment the calendar was created.
    lowCal.set(1990, 0, 1);
    Date lowDate = lowCal.getTime();
    params.set("VALIDITYBEGIN", lowDate);
    Calendar highCal = new GregorianCalendar();
    highCal.set(2021, 0, 1);
    Date highDate = highCal.getTime();
    params.set("VALIDITYEND", highDate);
    params.setString("ADDRESSTYPE", "2");
    params.setString("CONAME", "John Doe");
    params.setString("STREETANDHOUSENO", "100 Sample Road");
    params.setString("CITY", "Boston");
    params.setString("STATE", "MA");
    params.setString("COUNTRY", "US");
    params.setString("TELEPHONENUMBER", "5550100100");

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
    try {
      CreateEmpAddressTest testMed = new CreateEmpAddressTest(connPropsFile, schemaFile,
          outputFile);
      testMed.runTest();
    } catch (MediatorException e) {
      System.out.println("FAULT");
      DataGraph fault = e.getFaultObject().getDataGraph();
      DataGraphHelper.saveDataGraph(fault, outputFile);
    }
  }
}

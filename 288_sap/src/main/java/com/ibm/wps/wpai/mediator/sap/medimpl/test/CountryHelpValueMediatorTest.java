/*
 * Looks up help values for a country field and prints each value with its help text. main builds
 * the test from a connection properties file and asks createHVMediatorMetaData for the mediator
 * metadata. It passes that metadata to the schema maker before creating the mediator, so the
 * schema classes exist before the mediator is built. createHVMediatorMetaData opens its own
 * connection only to read the help-value metadata, then closes it before returning.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.SapFactory;

import commonj.sdo.DataObject;

import java.util.List;

public class CountryHelpValueMediatorTest extends SAPMediatorTest {

  public CountryHelpValueMediatorTest(String propsFile) throws Exception {
    super(propsFile);
  }

  /**
   * Main method for testing the SAP Mediator Factory
   */
  public static void main(String[] args) throws Exception {
    String connPropsFile = args[0];
    CountryHelpValueMediatorTest testMed =
        new CountryHelpValueMediatorTest(connPropsFile);

    //== create the sap mediator meta data
    SAPMediatorMetaData smd = testMed.createHVMediatorMetaData();

    //== create the schema classes
    SAPSchemaMakerFactory.INSTANCE.createSchemaMaker(smd);

    //== create the mediator
    CommandMediator med = testMed.createMediator(smd);
    // With a null parameter object, the result holds a "helpValues" list; the loop reads a "value"
    // and a "help" string from each entry in order, so an empty list prints only the count line.
    DataObject hvDO = med.getDataObject(null);
    List hvList = hvDO.getList("helpValues");
    for (int i = 0; i < hvList.size(); i++) {
      DataObject dObj = (DataObject) hvList.get(i);
      String help = dObj.getString("help");
      String value = dObj.getString("value");
      System.out.println(value + " " + help);
    }
    System.out.println("Found " + hvList.size() + " values.");
  }

  private SAPMediatorMetaData createHVMediatorMetaData() throws Exception {
    SapFactory fac = SapFactory.eINSTANCE;
    SAPMediatorMetaData smd = fac.createSAPMediatorMetaData();
    String mdName = "GetCountry";
    smd.setName(mdName);
    smd.setNamespace("com.ibm.wps.wpai.saptest");
    smd.setType(CommandMediatorType.RETRIEVE_LITERAL);
    // The parameter class name is derived from the metadata name, so "GetCountry" gives
    // "Param_GetCountry".
    smd.setParamClassName("Param_" + mdName);
    smd.setMainClassName("CountryHelpValues");
    HelpValueMetaDataHelper hvHelper = HelpValueMetaDataHelper.INSTANCE;
    SAPConn conn = getConnection();
    try {
      // The help values are tied to the COUNTRY field of the CREATE method of ADDRESSEMP, using
      // the EmployeePrivAddress name; the last argument is left null.
      HelpValueMetaData hvmd =
          hvHelper.createHelpValueMetaData(conn, "ADDRESSEMP",
              "EmployeePrivAddress", "CREATE", "COUNTRY", null);

      hvmd.setHelpPosition(1);
      smd.setHelpValueMetaData(hvmd);
    } finally {
      // The finally block closes the connection whether or not reading the help-value metadata
      // throws, and an exception still propagates out after the close.
      conn.close();
    }

    return smd;
  }
}

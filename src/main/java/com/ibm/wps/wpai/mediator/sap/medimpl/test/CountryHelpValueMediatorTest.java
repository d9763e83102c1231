/*
 * Builds retrieve mediator metadata by hand whose only content is help value metadata for the
 * COUNTRY parameter of the CREATE method of ADDRESSEMP, then prints each help entry the mediator
 * returns. main creates the metadata, creates a schema maker for it and then a mediator, reads the
 * helpValues list from the returned data object, and prints value and help for each entry followed
 * by the count.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.SapFactory;

import commonj.sdo.DataObject;

import java.util.List;

public class CountryHelpValueMediatorTest extends SAPMediatorTest
{
  public CountryHelpValueMediatorTest(String name) throws Exception
  {
    super(name);
  }

  public static void main(String[] args) throws Exception
  {
    String connFactoryName = args[0];

    CountryHelpValueMediatorTest test = new CountryHelpValueMediatorTest(connFactoryName);
    SAPMediatorMetaData mediatorMetaData = test.createHVMediatorMetaData();
    SAPSchemaMakerFactory.INSTANCE.createSchemaMaker(mediatorMetaData);

    // getDataObject gets null, so no parameter object is sent, and each list element is read as a
    // DataObject with help and value strings.
    List helpValues = test.createMediator(mediatorMetaData).getDataObject(null).getList("helpValues");

    for (int i=0; i<helpValues.size(); i++)
    {
      DataObject helpValueDO = (DataObject)helpValues.get(i);

      String help = helpValueDO.getString("help");
      String value = helpValueDO.getString("value");
      System.out.println(value + " " + help);
    }

    System.out.println("Found " + helpValues.size() + " values.");
  }

  private SAPMediatorMetaData createHVMediatorMetaData() throws Exception
  {
    SAPMediatorMetaData mediatorMetaData = SapFactory.eINSTANCE.createSAPMediatorMetaData();

    String name = "GetCountry";
    mediatorMetaData.setName(name);
    mediatorMetaData.setNamespace("com.ibm.wps.wpai.saptest");
    mediatorMetaData.setType(CommandMediatorType.RETRIEVE_LITERAL);
    // Class names follow from name, so the parameter class is Param_GetCountry.
    mediatorMetaData.setParamClassName("Param_" + name);
    mediatorMetaData.setMainClassName("CountryHelpValues");

    HelpValueMetaDataHelper hvMddHelper = HelpValueMetaDataHelper.INSTANCE;
    SAPConn connection = getConnection();
    // The connection is closed in finally, so it is released even when createHelpValueMetaData
    // throws, and it is already closed when the metadata is returned.
    try
    {
      HelpValueMetaData helpValueMetaData = hvMddHelper.createHelpValueMetaData(connection,
        "ADDRESSEMP", "EmployeePrivAddress", "CREATE", "COUNTRY", null);
      helpValueMetaData.setHelpPosition(1);

      mediatorMetaData.setHelpValueMetaData(helpValueMetaData);
    }
    finally
    {
      connection.close();
    }
    return mediatorMetaData;
  }
}

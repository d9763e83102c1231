/*
 * Loads a properties file, asks FunctionMetaDataHelper for the function metadata it describes and
 * saves that metadata to an output file. getFunctionMetaData picks one of two lookups: with
 * objectType set it builds business object and method descriptors, otherwise a function descriptor
 * that carries only functionName. main reads the connection factory name, properties file and
 * output file from args[0] to args[2].
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Test the creation of a FuntionMetaData object based on
 * a SAPFunctionInfo or a SAPBusObjectInfo and a SAPBusObjectMethodInfo object.
 * 
 * Properties:
 *   objectType -- if present, generate from SAPBusObjectInfo and SAPBusObjectMethodInfo
 *   functionName
 *   objectName
 *   methodName
 */

public class FunctionMetaDataHelperTest extends SAPMediatorTest
{
  public FunctionMetaDataHelperTest(String name) throws Exception
  {
    super(name);
  }

  public FunctionMetaData getFunctionMetaData(Properties properties) throws Exception
  {
    String objectType = (String)properties.getProperty("objectType");
    String functionName = (String)properties.getProperty("functionName");

    // getProperty returns null for a missing key, so only objectType decides the branch and any
    // other absent name reaches the descriptors as null. Example: a file with objectType,
    // objectName, methodName and functionName takes this branch, while a file with only
    // functionName takes the one below.
    if (objectType != null)
    {
      String objectName = (String)properties.getProperty("objectName");
      String methodName = (String)properties.getProperty("methodName");

      SAPBusObjectInfo busObjectInfo = new SAPBusObjectInfo();
      busObjectInfo.setType(objectType);
      busObjectInfo.setName(objectName);

      SAPBusObjectMethodInfo busObjectMtdInfo = new SAPBusObjectMethodInfo();
      busObjectMtdInfo.setFunction(functionName);
      busObjectMtdInfo.setName(methodName);

      return FunctionMetaDataHelper.INSTANCE.getFunctionMetaData(getConnection(), 
              busObjectInfo, busObjectMtdInfo);
    }
    else
    {
      SAPFunctionInfo functionInfo = new SAPFunctionInfo();
      functionInfo.setFunctionName(functionName);

      return FunctionMetaDataHelper.INSTANCE.getFunctionMetaData(getConnection(), functionInfo);
    }
  }

  public static void main(String[] args) throws Exception
  {
    String connFactoryName = args[0];
    String propertiesFileName = args[1];
    String outputFileName = args[2];

    FunctionMetaDataHelperTest test = new FunctionMetaDataHelperTest(connFactoryName);

    Properties properties = new Properties();
    FileInputStream in = new FileInputStream(propertiesFileName);
    // close runs in finally, so the file stream is released even when load throws.
    try
    {
      properties.load(in);
    }
    finally
    {
      in.close();
    }

    FunctionMetaData functionMetaData = test.getFunctionMetaData(properties);
    test.saveEObject(outputFileName, functionMetaData);
  }
}

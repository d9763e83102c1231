/*
 * Builds FunctionMetaData for one function described in a properties file and saves it with
 * saveEObject. main loads the properties, then getFunctionMetaData chooses between a business
 * object method and a plain function before asking FunctionMetaDataHelper for the metadata.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.io.FileInputStream;
import java.util.Properties;

public class FunctionMetaDataHelperTest extends SAPMediatorTest {

  public FunctionMetaDataHelperTest(String propsFile) throws Exception {
    super(propsFile);
  }

  public FunctionMetaData getFunctionMetaData(Properties funcProps)
      throws Exception {

    String objType = funcProps.getProperty("objectType");
    String functionName = funcProps.getProperty("functionName");

    // The presence of objectType selects the path. With it, objectName and methodName describe a
    // business object method whose function is functionName; without it, only functionName is
    // used.
    if (objType != null) {
      String objName = funcProps.getProperty("objectName");
      String methodName = funcProps.getProperty("methodName");

      SAPBusObjectInfo boInfo = new SAPBusObjectInfo();
      boInfo.setType(objType);
      boInfo.setName(objName);

      SAPBusObjectMethodInfo methInfo = new SAPBusObjectMethodInfo();
      methInfo.setFunction(functionName);
      methInfo.setName(methodName);

      return FunctionMetaDataHelper.INSTANCE.getFunctionMetaData(
          getConnection(), boInfo, methInfo);
    } else {
      SAPFunctionInfo fi = new SAPFunctionInfo();
      fi.setFunctionName(functionName);
      return FunctionMetaDataHelper.INSTANCE.getFunctionMetaData(
          getConnection(), fi);
    }
  }

  public static void main(String[] args) throws Exception {
    String connPropsFile = args[0];
    String funcPropsFile = args[1];
    String fmdFile = args[2];

    FunctionMetaDataHelperTest test = new FunctionMetaDataHelperTest(
        connPropsFile);
    Properties funcProps = new Properties();
    FileInputStream funcIn = new FileInputStream(funcPropsFile);
    try {
      // The finally block closes the stream even if load throws.
      funcProps.load(funcIn);
    } finally {
      funcIn.close();
    }

    FunctionMetaData fmd = test.getFunctionMetaData(funcProps);
    test.saveEObject(fmdFile, fmd);
  }

}

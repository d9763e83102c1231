/*
 * Command-line check that asks the discovery agent for the methods of one business object type. It
 * prints each method's name, function and description, then the count and the lookup time in
 * milliseconds.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;

import java.util.List;

public class GetMethodsInBusObject extends ODATest {

  public GetMethodsInBusObject(String propsFile) throws Exception {
    super(propsFile);
  }

  public void run(String objType) throws Exception {
    long before = System.currentTimeMillis();
    // The timing covers only this call, and an exception here ends the run with nothing printed.
    List methodList = sda.getBusObjectMethods(objType);
    long after = System.currentTimeMillis();
    SAPBusObjectMethodInfo method = null;
    for (int i=0; i<methodList.size(); i++) {
      method = (SAPBusObjectMethodInfo)methodList.get(i);
      System.out.println(method.getName() + ", " +
                         method.getFunction() + ", " +
                         method.getDescription());
    }

    System.out.println("Found = " + methodList.size() + " in Time = " + (after-before));
  }

  public static void main(String args[]) throws Exception {
    if (args.length != 2) {
      System.out.println(args.length);
      System.out.println("GetMethodsInBusObject <conn_props_file> <object_type>");
      System.exit(1);
    }

    String propsFile   = args[0];
    // The object type is used verbatim, with no single-quote stripping applied.
    String objectType = args[1];

    GetMethodsInBusObject lbo = new GetMethodsInBusObject(propsFile);
    lbo.run(objectType);
  }

}

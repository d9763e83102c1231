/*
 * Command-line check that lists the functions of one named group through the discovery agent. It
 * prints the name, group and description of each function, then the count and the milliseconds
 * spent in the lookup.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.List;

public class GetFunctionsInGroup extends ODATest {

  public GetFunctionsInGroup(String propsFile) throws Exception {
    super(propsFile);
  }

  public void run(String groupName) throws Exception {
    long before = System.currentTimeMillis();
    List grpList = sda.getFunctionsInGroup(groupName);
    long after = System.currentTimeMillis();
    SAPFunctionInfo func = null;
    for (int i=0; i<grpList.size(); i++) {
      func = (SAPFunctionInfo)grpList.get(i);
      System.out.println(func.getFunctionName() + ", " +
                         func.getGroupName() + ", " +
                         func.getDescription());
    }

    System.out.println("Found = " + grpList.size() + " in Time = " + (after-before));
  }

  public static void main(String args[]) throws Exception {
    if (args.length != 2) {
      System.out.println(args.length);
      System.out.println("GetFunctionsInGroup <conn_props_file> <group_name>");
      System.exit(1);
    }

    String propsFile = args[0];
    // Unlike the pattern-based tools, the group name is passed on as typed, so any enclosing
    // single quotes stay part of it.
    String groupName = args[1];

    GetFunctionsInGroup lbo = new GetFunctionsInGroup(propsFile);
    lbo.run(groupName);
  }

}

/*
 * Command-line check of function lookup by pattern. main checks for two arguments, removes one
 * pair of enclosing single quotes from the pattern and builds the agent through the inherited
 * constructor. run then prints the function name, group and description of each match, with the
 * count and the lookup time.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.List;

public class FindFunctions extends ODATest {

  public FindFunctions(String propsFile) throws Exception {
    super(propsFile);
  }

  public void run(String pattern) throws Exception {
    long before = System.currentTimeMillis();
    List funcList = sda.findFunctions(pattern);
    long after = System.currentTimeMillis();
    SAPFunctionInfo func = null;
    for (int i=0; i<funcList.size(); i++) {
      func = (SAPFunctionInfo)funcList.get(i);
      System.out.println(func.getFunctionName() + ", " +
                         func.getGroupName() + ", " +
                         func.getDescription());
    }

    System.out.println("Found = " + funcList.size() + " in Time = " + (after-before));
  }

  public static void main(String args[]) throws Exception {
    // Any other argument count prints the number of arguments received and the usage line, then
    // exits with status 1.
    if (args.length != 2) {
      System.out.println(args.length);
      System.out.println("FindFunctions <conn_props_file> <searchPattern>");
      System.exit(1);
    }

    String propsFile = args[0];
    String pattern = args[1];
    pattern = stripSingleQuotes(pattern);

    FindFunctions lbo = new FindFunctions(propsFile);
    lbo.run(pattern);
  }

}

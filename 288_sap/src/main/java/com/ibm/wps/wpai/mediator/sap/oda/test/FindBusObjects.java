/*
 * Command-line check of business object lookup. main takes a connection properties file and a
 * search pattern, and the inherited constructor builds the discovery agent. run then prints the
 * type, name and description of each match, followed by the match count and the milliseconds the
 * lookup alone took.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;

import java.util.List;

public class FindBusObjects extends ODATest {

  public FindBusObjects(String propsFile) throws Exception {
    super(propsFile);
  }

  public void run(String pattern) throws Exception {
    // Only the findBusinessObjectsByType call is timed, so the printing afterwards falls outside
    // the measured span.
    long before = System.currentTimeMillis();
    List boList = sda.findBusinessObjectsByType(pattern);
    long after = System.currentTimeMillis();
    SAPBusObjectInfo bo = null;
    for (int i=0; i<boList.size(); i++) {
      bo = (SAPBusObjectInfo)boList.get(i);
      System.out.println(bo.getType() + ", " + bo.getName() + ", " + bo.getDescription());
    }

    System.out.println("Found = " + boList.size() + " in Time = " + (after-before));
  }

  public static void main(String args[]) throws Exception {
    if (args.length != 2) {
      System.out.println(args.length);
      System.out.println("FindBusObjects <conn_props_file> <searchPattern>");
      System.exit(1);
    }

    String propsFile = args[0];
    String pattern = args[1];
    pattern = stripSingleQuotes(pattern);

    FindBusObjects lbo = new FindBusObjects(propsFile);
    lbo.run(pattern);
  }

}

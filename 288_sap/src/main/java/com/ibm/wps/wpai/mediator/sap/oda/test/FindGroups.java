/*
 * Command-line check of group lookup. A pattern, with one pair of enclosing single quotes
 * stripped, is passed to the discovery agent, and each returned group's name and description is
 * printed, followed by the count and the lookup's elapsed milliseconds.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;

import java.util.List;

public class FindGroups extends ODATest {

  public FindGroups(String propsFile) throws Exception {
    super(propsFile);
  }

  public void run(String pattern) throws Exception {
    long before = System.currentTimeMillis();
    List grpList = sda.findGroups(pattern);
    long after = System.currentTimeMillis();
    SAPGroupInfo grp = null;
    for (int i=0; i<grpList.size(); i++) {
      // The list is untyped, so each element is cast, and an element of another type would throw
      // ClassCastException.
      grp = (SAPGroupInfo)grpList.get(i);
      System.out.println(grp.getName() + ", " +
                         grp.getDescription());
    }

    System.out.println("Found = " + grpList.size() + " in Time = " + (after-before));
  }

  public static void main(String args[]) throws Exception {
    if (args.length != 2) {
      System.out.println(args.length);
      System.out.println("FindGroups <conn_props_file> <searchPattern>");
      System.exit(1);
    }

    String propsFile = args[0];
    String pattern = args[1];
    pattern = stripSingleQuotes(pattern);

    FindGroups lbo = new FindGroups(propsFile);
    lbo.run(pattern);
  }

}

/*
 * Command-line check that lists SAP function groups matching a pattern, printing each one's name
 * and description. It then prints the count and the elapsed milliseconds. main strips surrounding
 * single quotes from the pattern and uses the agent that ODATest opens.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;

import java.util.List;

public class FindGroups extends ODATest {

	public FindGroups(String connPropsFile) throws Exception {
		super(connPropsFile);
	}		

	public void run(String searchPattern) throws Exception {
		// The timing covers only the discovery call, not the printing.
		long startTime = System.currentTimeMillis();
		List groups = sda.findGroups(searchPattern);
		long endTime = System.currentTimeMillis();		
		for (int i = 0; i < groups.size(); i++) {
			SAPGroupInfo groupInfo = (SAPGroupInfo)groups.get(i);
			System.out.println(groupInfo.getName() + ", " + groupInfo.getDescription());
		}
		System.out.println("Found = " + groups.size() + " in Time = " + (endTime - startTime));
	}

	public static void main(String[] args) throws Exception {
		// With the wrong argument count, it prints the count received and a usage line, then exits
		// with status 1.
		if (args.length != 2) {
			System.out.println(args.length);
			System.out.println("FindGroups <conn_props_file> <searchPattern>");
			System.exit(1);
		}
		String connPropsFile = args[0];
		String searchPattern = stripSingleQuotes(args[1]);
	
		FindGroups fg = new FindGroups(connPropsFile);
		fg.run(searchPattern);
	}
	
}

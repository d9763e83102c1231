/*
 * Command-line check that lists SAP functions matching a pattern, printing each one's name, group
 * and description. It then prints the count and the elapsed milliseconds. main strips surrounding
 * single quotes from the pattern before calling run on the agent that ODATest opens.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.List;

public class FindFunctions extends ODATest {

	public FindFunctions(String connPropsFile) throws Exception {
		super(connPropsFile);
	}		

	public void run(String searchPattern) throws Exception {
		// The timing covers only the discovery call, not the printing.
		long startTime = System.currentTimeMillis();
		List functions = sda.findFunctions(searchPattern);
		long endTime = System.currentTimeMillis();
		for (int i = 0; i < functions.size(); i++) {
			SAPFunctionInfo functionInfo = (SAPFunctionInfo)functions.get(i);
			System.out.println(functionInfo.getFunctionName() + ", " 
				+ functionInfo.getGroupName() + ", " + functionInfo.getDescription());
		}
		System.out.println("Found = " + functions.size() + " in Time = " + (endTime - startTime));
	}

	public static void main(String[] args) throws Exception {
		// With the wrong argument count, it prints the count received and a usage line, then exits
		// with status 1.
		if (args.length != 2) {
			System.out.println(args.length);
			System.out.println("FindFunctions <conn_props_file> <searchPattern>");
			System.exit(1);
		}
		String connPropsFile = args[0];
		String searchPattern = stripSingleQuotes(args[1]);
	
		FindFunctions ff = new FindFunctions(connPropsFile);
		ff.run(searchPattern);
	}
	
}

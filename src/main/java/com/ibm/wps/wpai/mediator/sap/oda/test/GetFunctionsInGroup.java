/*
 * Command-line check that lists the functions in one named group, printing each one's name, group
 * and description. It then prints the count and the elapsed milliseconds. It queries through the
 * agent that ODATest opens from the properties file.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.List;

public class GetFunctionsInGroup extends ODATest {

	public GetFunctionsInGroup(String connPropsFile) throws Exception {
		super(connPropsFile);
	}		

	public void run(String groupName) throws Exception {
		// The timing covers only the discovery call, not the printing.
		long startTime = System.currentTimeMillis();
		List functions = sda.getFunctionsInGroup(groupName);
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
			System.out.println("GetFunctionsInGroup <conn_props_file> <group_name>");
			System.exit(1);
		}
		String connPropsFile = args[0];
		// The group name is passed exactly as typed; quotes are not stripped here.
		String groupName = args[1];
	
		GetFunctionsInGroup fig = new GetFunctionsInGroup(connPropsFile);
		fig.run(groupName);
	}
	
}

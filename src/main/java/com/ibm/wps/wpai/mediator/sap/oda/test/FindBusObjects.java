/*
 * Command-line check that lists SAP business objects whose type matches a pattern, printing each
 * one's type, name and description. It then prints the count and the elapsed milliseconds. main
 * takes a properties file path and the pattern, and strips surrounding single quotes from the
 * pattern. The ODATest base opens the discovery agent that run uses.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;

import java.util.List;

public class FindBusObjects extends ODATest {

	public FindBusObjects(String connPropsFile) throws Exception {
		super(connPropsFile);
	}		

	public void run(String searchPattern) throws Exception {
		// The timing covers only the discovery call, not the printing.
		long startTime = System.currentTimeMillis();
		List busObjects = sda.findBusinessObjectsByType(searchPattern);
		long endTime = System.currentTimeMillis();
		for (int i = 0; i < busObjects.size(); i++) {
			SAPBusObjectInfo busObjectInfo = (SAPBusObjectInfo)busObjects.get(i);
			System.out.println(busObjectInfo.getType() + ", " 
				+ busObjectInfo.getName() + ", " + busObjectInfo.getDescription());
		}
		System.out.println("Found = " + busObjects.size() + " in Time = " + (endTime - startTime));
	}

	public static void main(String[] args) throws Exception {
		// With the wrong argument count, it prints the count received and a usage line, then exits
		// with status 1.
		if (args.length != 2) {
			System.out.println(args.length);
			System.out.println("FindBusObjects <conn_props_file> <searchPattern>");
			System.exit(1);
		}
		String connPropsFile = args[0];
		String searchPattern = stripSingleQuotes(args[1]);
	
		FindBusObjects fbo = new FindBusObjects(connPropsFile);
		fbo.run(searchPattern);
	}
	
}

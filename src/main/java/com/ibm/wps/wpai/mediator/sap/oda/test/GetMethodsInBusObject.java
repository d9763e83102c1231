/*
 * Command-line check that lists the methods of one business object type, printing each method's
 * name, function and description. It then prints the count and the elapsed milliseconds. It
 * queries through the agent that ODATest opens.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;

import java.util.List;

public class GetMethodsInBusObject extends ODATest {

	public GetMethodsInBusObject(String connPropsFile) throws Exception {
		super(connPropsFile);
	}		

	public void run(String objectType) throws Exception {
		// The timing covers only the discovery call, not the printing.
		long startTime = System.currentTimeMillis();
		List methods = sda.getBusObjectMethods(objectType);
		long endTime = System.currentTimeMillis();		
		for (int i = 0; i < methods.size(); i++) {
			SAPBusObjectMethodInfo methodInfo = (SAPBusObjectMethodInfo)methods.get(i);
			System.out.println(methodInfo.getName() + ", " 
				+ methodInfo.getFunction() + ", " + methodInfo.getDescription());
		}
		System.out.println("Found = " + methods.size() + " in Time = " + (endTime - startTime));
	}

	public static void main(String[] args) throws Exception {
		// With the wrong argument count, it prints the count received and a usage line, then exits
		// with status 1.
		if (args.length != 2) {
			System.out.println(args.length);
			System.out.println("GetMethodsInBusObject <conn_props_file> <object_type>");
			System.exit(1);
		}
		String connPropsFile = args[0];
		// The object type is passed exactly as typed; quotes are not stripped here.
		String objectType = args[1];
	
		GetMethodsInBusObject mbo = new GetMethodsInBusObject(connPropsFile);
		mbo.run(objectType);
	}
	
}

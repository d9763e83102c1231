/*
 * Command-line check that asks whether a named function exists and prints the answer with the
 * elapsed milliseconds. It then repeats the check with "ss" appended to the name.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

public class IsValidFunction extends ODATest {

	public IsValidFunction(String connPropsFile) throws Exception {
		super(connPropsFile);
	}		

	public void run(String functionName) throws Exception {
		long startTime = System.currentTimeMillis();
		boolean valid = sda.isValidFunction(functionName);
		long endTime = System.currentTimeMillis();		
		System.out.println("Valid = " + valid + " in Time = " + (endTime - startTime));
	}

	public static void main(String[] args) throws Exception {
		// With the wrong argument count, it prints the count received and a usage line, then exits
		// with status 1.
		if (args.length != 2) {
			System.out.println(args.length);
			System.out.println("IsValidFunction <conn_props_file> <function_name>");
			System.exit(1);
		}
		String connPropsFile = args[0];
		String functionName = args[1];
	
		IsValidFunction ivf = new IsValidFunction(connPropsFile);
		ivf.run(functionName);

		// Run for an invalid function
		ivf.run(functionName + "ss");
	}
	
}

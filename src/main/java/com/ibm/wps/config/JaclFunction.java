/*
 * Builds the Jacl line that calls a function with JaclArg arguments and stores the value in
 * result.
 */
package com.ibm.wps.config;

import java.util.Iterator;
import java.util.List;

public class JaclFunction {
	private String functionName;
	private List arguments;
	
	public JaclFunction(String functionName, List arguments) {
		setFunctionName(functionName);
		setArguments(arguments);
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	
	public void setArguments(List ag) {
		this.arguments = ag;
	}
	
	/**
	 * For name "f" with arguments "a" and "b" the output is "set result [ f {a} {b} ]"; a null
	 * list gives "set result [ f ]", and every element must be a JaclArg.
	 */
	public String generateJacl() {
		StringBuffer jaclCmd = new StringBuffer();
		
		jaclCmd.append("set result [ ");
		jaclCmd.append(functionName);
		if(arguments != null) {
			Iterator it = arguments.iterator();
			while(it.hasNext()) {
				JaclArg arg = (JaclArg) it.next();
				jaclCmd.append(" ");
				jaclCmd.append(arg.generateJacl());
			}
		}
		jaclCmd.append(" ]");
		return jaclCmd.toString();
	}
}

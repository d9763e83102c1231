// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: a method stub that a type wizard writes (only the members the project calls).
package com.ibm.etools.webtools.wizards.basic;

public class JMethod {
	/** One parameter of the method. */
	public static class JParameter {
		public String parameterType;
		public String parameterName;
	}

	String modifiers;
	String methodName;
	String returnType;
	String[] exceptions;
	JParameter[] params;
	private final StringBuffer body = new StringBuffer();

	public String getMethodName() {
		return methodName;
	}

	public JParameter[] getParams() {
		return params;
	}

	public void appendMethodBody(String text) {
		body.append(text);
	}

	String getMethodBody() {
		return body.toString();
	}
}

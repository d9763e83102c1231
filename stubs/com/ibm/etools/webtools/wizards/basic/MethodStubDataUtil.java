// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the parts of a method stub as a template writes them (only the members the project
// calls). Types are written by simple name and imported.
package com.ibm.etools.webtools.wizards.basic;

public class MethodStubDataUtil {
	private final JMethod method;
	private final TypeWizardUtil util;

	public MethodStubDataUtil(JMethod method, TypeWizardUtil util) {
		this.method = method;
		this.util = util;
	}

	public String getModifierString() {
		return method.modifiers;
	}

	public String getReturnTypeString() {
		return method.returnType == null ? "void" : util.addImport(method.returnType); //$NON-NLS-1$
	}

	public String getParamString() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < method.params.length; i++)
			s.append(i > 0 ? ", " : "").append(util.addImport(method.params[i].parameterType)).append(' ').append(method.params[i].parameterName); //$NON-NLS-1$ //$NON-NLS-2$
		return s.toString();
	}

	public String getParamNamesString() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < method.params.length; i++)
			s.append(i > 0 ? ", " : "").append(method.params[i].parameterName); //$NON-NLS-1$ //$NON-NLS-2$
		return s.toString();
	}

	public String getExceptionString() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < method.exceptions.length; i++)
			s.append(i > 0 ? ", " : "throws ").append(util.addImport(method.exceptions[i])); //$NON-NLS-1$ //$NON-NLS-2$
		return s.toString();
	}

	public String getMethodBody() {
		return method.getMethodBody();
	}
}

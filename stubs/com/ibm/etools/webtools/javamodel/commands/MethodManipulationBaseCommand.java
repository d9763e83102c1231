// Stand-in for the IDE's Java code model commands (com.ibm.etools.webtools.javamodel.commands): the
// settings of a method of the code-behind class; writes its source.
package com.ibm.etools.webtools.javamodel.commands;

import com.ibm.etools.webtools.javamodel.api.IJavaCommand;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;

/**
 * Builds a method's source, void when no return type is set; setJavadoc ignores its argument, and
 * parameterNames needs as many entries as parameters.
 */
public abstract class MethodManipulationBaseCommand implements IJavaCommand {
	protected String name, modifier, returnType, contents;
	protected String[] parameters = new String[0], parameterNames = new String[0];
	protected boolean force;

	public void setIdentifier(String name) {
		this.name = name;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public void setParameters(String[] parameters) {
		this.parameters = parameters;
	}

	public void setParameterNames(String[] parameterNames) {
		this.parameterNames = parameterNames;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setJavadoc(JavaDocInfo javadoc) {
	}

	protected String source() {
		StringBuffer sb = new StringBuffer(modifier == null ? "" : modifier + " ");
		sb.append(returnType == null ? "void" : returnType).append(' ').append(name).append('(');
		for (int i = 0; i < parameters.length; i++)
			sb.append(i > 0 ? ", " : "").append(parameters[i]).append(' ').append(parameterNames[i]);
		return sb.append(") {\n").append(contents).append("\n}").toString();
	}
}

// Stand-in for the IDE's Java code model commands (com.ibm.etools.webtools.javamodel.commands):
// declares a field of the code-behind class.
package com.ibm.etools.webtools.javamodel.commands;

import com.ibm.etools.webtools.javamodel.api.IJavaCommand;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateFieldCommand implements IJavaCommand {
	private String type, name, modifier, init;

	public void setFullyQualifiedType(String type) {
		this.type = type;
	}

	public void setIdentifier(String name) {
		this.name = name;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public void setVariableInitExpression(String init) {
		this.init = init;
	}

	/** Writes "modifier type name init" (the initializer holds its own "= "), ending in ";". */
	public void execute(JavaModel model, IProgressMonitor monitor) {
		String decl = (modifier == null ? "" : modifier + " ") + type + " " + name + (init == null ? "" : " " + init.trim());
		model.getFields().put(name, decl.endsWith(";") ? decl : decl + ";");
	}
}

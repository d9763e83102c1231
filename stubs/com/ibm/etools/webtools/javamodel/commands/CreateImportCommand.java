// Stand-in for the IDE's Java code model commands (com.ibm.etools.webtools.javamodel.commands):
// adds an import to the code-behind class once.
package com.ibm.etools.webtools.javamodel.commands;

import com.ibm.etools.webtools.javamodel.api.IJavaCommand;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateImportCommand implements IJavaCommand {
	private String type;

	public void setFullyQualifiedType(String type) {
		this.type = type;
	}

	public void execute(JavaModel model, IProgressMonitor monitor) {
		if (!model.getImports().contains(type))
			model.getImports().add(type);
	}
}

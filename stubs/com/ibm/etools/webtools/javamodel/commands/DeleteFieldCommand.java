// Stand-in for the IDE's Java code model commands (com.ibm.etools.webtools.javamodel.commands):
// removes a field of the code-behind class, if there is one.
package com.ibm.etools.webtools.javamodel.commands;

import com.ibm.etools.webtools.javamodel.api.IJavaCommand;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class DeleteFieldCommand implements IJavaCommand {
	private String name;

	public void setIdentifier(String name) {
		this.name = name;
	}

	public void execute(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		model.getFields().remove(name);
	}
}

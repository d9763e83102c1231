// Stand-in for the IDE's Java code model commands (com.ibm.etools.webtools.javamodel.commands):
// writes a method of the code-behind class; an existing one is replaced only when forced.
package com.ibm.etools.webtools.javamodel.commands;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;

public class UpdateMethodCommand extends MethodManipulationBaseCommand {

	public void execute(JavaModel model, IProgressMonitor monitor) {
		if (force || !model.getMethods().containsKey(name))
			model.getMethods().put(name, source());
	}
}

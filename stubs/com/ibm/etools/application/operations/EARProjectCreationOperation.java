/* Stand-in for the IDE's operation that creates an enterprise application project
 * (com.ibm.etools.application.operations.EARProjectCreationOperation), a host framework: the workbench's
 * projects are the host's, so it makes none; only the members the project calls. */
package com.ibm.etools.application.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.wtp.common.operation.WTPOperation;

public class EARProjectCreationOperation extends WTPOperation {
	public EARProjectCreationOperation(EARProjectCreationDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	}
}

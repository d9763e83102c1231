/* Stand-in for the IDE's operation that adds a project to an enterprise application
 * (com.ibm.etools.application.operations.AddArchiveProjectToEAROperation), a host framework: the
 * application's module map is the IDE's, so it changes nothing; only the members the project calls. */
package com.ibm.etools.application.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.wtp.common.operation.WTPOperation;

public class AddArchiveProjectToEAROperation extends WTPOperation {
	public AddArchiveProjectToEAROperation(AddModuleToEARDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	}
}

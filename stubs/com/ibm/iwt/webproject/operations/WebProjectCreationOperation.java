// Stand-in for the IDE's web project creation (com.ibm.iwt.webproject.operations), a host program:
// making a project in the IDE's workspace is the IDE's work, so this does nothing.
package com.ibm.iwt.webproject.operations;

import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebProjectCreationOperation extends WTPOperation {
	public WebProjectCreationOperation(WebProjectCreationDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	}
}

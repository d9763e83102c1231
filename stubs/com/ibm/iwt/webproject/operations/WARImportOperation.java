// Stand-in for the IDE's WAR import (com.ibm.iwt.webproject.operations), a host program: writing a
// WAR's files into a workspace project is the IDE's work, so this does nothing.
package com.ibm.iwt.webproject.operations;

import com.ibm.wtp.common.operation.WTPOperation;

import org.eclipse.core.runtime.IProgressMonitor;

public class WARImportOperation extends WTPOperation {
	public WARImportOperation(WARImportDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) {
	}
}

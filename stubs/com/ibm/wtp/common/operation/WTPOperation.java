// Stand-in for the IDE's headless operation (com.ibm.wtp.common.operation), a host framework: an
// operation that does its work in execute(monitor) from the settings of its data model; run starts it.
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public abstract class WTPOperation {
	protected WTPOperationDataModel operationDataModel;

	/** An operation made by its host (such as one declared to run after an import), which then sets its data model. */
	public WTPOperation() {
	}

	public WTPOperation(WTPOperationDataModel operationDataModel) {
		this.operationDataModel = operationDataModel;
	}

	public WTPOperationDataModel getOperationDataModel() {
		return operationDataModel;
	}

	public void setOperationDataModel(WTPOperationDataModel operationDataModel) {
		this.operationDataModel = operationDataModel;
	}

	/** Runs execute; a CoreException it throws is handed on wrapped. */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			execute(monitor == null ? new NullProgressMonitor() : monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}

	protected abstract void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException;

	/** Runs the operation in the caller's thread. */
	public void doRun(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		execute(monitor == null ? new NullProgressMonitor() : monitor);
	}
}

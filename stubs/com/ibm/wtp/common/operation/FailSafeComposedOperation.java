// Stand-in for the IDE's composed operation (com.ibm.wtp.common.operation), a host framework: runs
// the operations appended to it in order, over their own data models; a step that fails stops the
// steps after it.
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class FailSafeComposedOperation extends WTPOperation {
	private final List operations = new ArrayList();

	public boolean append(WTPOperation operation) {
		return operations.add(operation);
	}

	protected void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		for (int i = 0; i < operations.size(); i++) {
			((WTPOperation) operations.get(i)).run(monitor);
		}
	}
}

// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.operations.EISSDOEnableOperation):
// only the members the project calls. Enables data objects in a web project by adding class path
// entries; the IDE's own SDO runtime entries are not here, so only the connector's are added.
package com.ibm.etools.webtools.eis.operations;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;

public class EISSDOEnableOperation extends WTPOperation {
	private J2EEWebNatureRuntime webNature;

	public EISSDOEnableOperation(J2EEWebNatureRuntime webNature, Shell shell) {
		this.webNature = webNature;
	}

	public J2EEWebNatureRuntime getWebNature() {
		return webNature;
	}

	public void setWebNature(J2EEWebNatureRuntime webNature) {
		this.webNature = webNature;
	}

	protected void addClasspathEntries(IProgressMonitor monitor) throws JavaModelException {
	}

	public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			addClasspathEntries(monitor);
		} catch (JavaModelException e) {
			throw new InvocationTargetException(e);
		}
	}
}

/* Stand-in for the IDE's enterprise application archive import
 * (com.ibm.etools.archive.ear.operations.EARImportOperation), a host framework: its run writes the
 * application's project (importEARProject, which the IDE fills); only the members the project calls. */
package com.ibm.etools.archive.ear.operations;

import com.ibm.etools.application.operations.EARImportDataModel;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class EARImportOperation extends WTPOperation {
	public EARImportOperation(EARImportDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws InvocationTargetException {
		importEARProject(monitor);
	}

	/** Writes the application archive into its project: the IDE's work, nothing here. */
	protected void importEARProject(IProgressMonitor monitor) throws InvocationTargetException {
	}
}

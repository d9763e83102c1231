/*
 * Runs the SAP classpath operation with no web nature or shell at construction, resolving the web
 * nature from the data model's target project when execute is called.
 */
package com.ibm.etools.webtools.eis.sap.operations;

import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class SAPSDOFeatureOperation extends SAPSDODynamicFeatureOperation {
	/**
	 * The constructor for SAPSDOFeatureOperation.
	 */
	public SAPSDOFeatureOperation() {
		super(null, null);
	}
	
	public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		setWebNature(WebNatureRuntimeUtilities.getJ2EERuntime(getOperationDataModel().getTargetProject()));
		super.execute(monitor);
	}
}

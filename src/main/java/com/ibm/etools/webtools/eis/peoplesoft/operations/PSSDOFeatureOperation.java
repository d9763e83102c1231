/*
 * Builds the PeopleSoft classpath operation with no nature or shell. At execute time it looks up
 * the web nature of the data model's target project and sets it before the inherited run, which
 * needs it.
 */
package com.ibm.etools.webtools.eis.peoplesoft.operations;

import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class PSSDOFeatureOperation extends PSSDODynamicFeatureOperation {
	public PSSDOFeatureOperation() {
		super(null,null);
	}
	
	public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		setWebNature(WebNatureRuntimeUtilities.getJ2EERuntime(getOperationDataModel().getTargetProject()));		
		super.execute(monitor);
	}
}

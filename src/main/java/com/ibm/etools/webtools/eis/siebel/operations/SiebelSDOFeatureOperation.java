package com.ibm.etools.webtools.eis.siebel.operations;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operation to add Siebel libraries to the TargetProject's classpath.
 */
public class SiebelSDOFeatureOperation extends SiebelSDODynamicFeatureOperation {

	/**
	 * The nature and shell start out null. The nature is set in execute from the target project.
	 */
	public SiebelSDOFeatureOperation() {
		super(null, null);
	}

	/**
	 * The nature must be set before super.execute, because addClasspathEntries reads it through
	 * getWebNature.
	 */
	public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// Prepare the WebNature from the TargetProject
		J2EEWebNatureRuntime webNature = WebNatureRuntimeUtilities.getJ2EERuntime(getOperationDataModel().getTargetProject());
		setWebNature(webNature);
		
		super.execute(monitor);
	}

}

/*
 * Pick-list variant of SiebelAccessModel. Its first constructor always uses action 2 and display
 * name "DataObject", and its overrides turn off the params getter and report no list feature name.
 */
package com.ibm.etools.webtools.eis.siebel.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class SiebelPickListAccessModel extends SiebelAccessModel {

	public SiebelPickListAccessModel(String dataObjectName, String mediatorName, String connectionName,
			Map inputArgs, JavaModel eisProject, Map parms) throws IllegalArgumentException, CoreException, IOException {
		// Action 2 is the code ConfigureDialogFactory treats as the execute action.
		super((short) 2, dataObjectName, "DataObject", mediatorName, //$NON-NLS-1$
				connectionName, inputArgs, eisProject, parms);
	}

	public SiebelPickListAccessModel(String string, JavaModel model, Map parms) throws IllegalArgumentException, JavaModelException, IOException, CoreException {
		super(string, model, parms);
	}

	protected boolean shouldCreateParamsGetterMethod() {
		return false;
	}

	protected String getListFeatureName() {
		return null;
	}

}

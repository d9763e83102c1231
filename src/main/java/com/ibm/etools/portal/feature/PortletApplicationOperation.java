/*
 * Runs the template file step and then an optional portlet type operation, both only on projects
 * that already carry the portlet nature.
 */
package com.ibm.etools.portal.feature;

import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class PortletApplicationOperation extends PortletProjectOperation {

	protected WTPOperation typeOperation = null;

	protected PortletApplicationOperation(WTPOperationDataModel model, PortletTemplate template, WTPOperation typeOperation) {
		super(model, template);
		this.typeOperation = typeOperation;
	}


	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// Without the nature nothing is done, neither the inherited file step nor the type
		// operation.
		if (PortletProjectNatureRuntime.getNature(getProject())== null) {
			return;
		}
		
		// add files to project
		super.execute(monitor);
        if (typeOperation != null) {
			// Runs after the template files exist, sharing the same monitor.
			typeOperation.run(monitor);
		}
	}

}

/*
 * Siebel variant of the entity access model. Its constructors pass arguments straight to
 * EISAccessModelForEntities, and it overrides two hooks to supply the Siebel getter-body template
 * and extra import statements.
 */
package com.ibm.etools.webtools.eis.siebel.codebehind.model;

import com.ibm.etools.webtools.eis.codebehind.model.EISAccessModelForEntities;
import com.ibm.etools.webtools.eis.siebel.templates.SDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class SiebelAccessModel extends EISAccessModelForEntities {

	public SiebelAccessModel(short action, String dataObjectName, String displayName, String mediatorName, String connectionName,
			Map inputArgs, JavaModel eisProject, Map parms) throws IllegalArgumentException, CoreException, IOException {
		// Fixes the factory argument to SiebelSDOToolsFactory, the same string that
		// ConfigureDialogFactory.isFactoryFor compares against a node's mediatorFactory tag.
		super(action, dataObjectName, displayName, mediatorName, "SiebelSDOToolsFactory", //$NON-NLS-1$
				connectionName, inputArgs, eisProject, parms);
	}

	public SiebelAccessModel(short action, String mediatorName, String displayName, String connectionFactoryJNDIName,
			String dataobjectName, String mediatorFactory, String connectionName, JavaModel eisProject, Map options)
			throws CoreException, IOException {
		// Here the caller still supplies mediatorFactory, and the fixed SiebelSDOToolsFactory
		// string goes in the slot after connectionName.
		super(action, mediatorName, displayName, connectionFactoryJNDIName, dataobjectName, mediatorFactory,
				connectionName, "SiebelSDOToolsFactory", eisProject, options); //$NON-NLS-1$
	}

	public SiebelAccessModel(String string, JavaModel model, Map parms) throws IllegalArgumentException, JavaModelException, CoreException, IOException {
		super(string, model, parms);
	}

	protected IGenerationTemplate getMediatorGetterBodyTemplate() {
		// Each call returns a new template instance, so callers never share template state.
		return new SDOMediatorGetterBodyTemplate();
	}

	protected String[] getAdditionalImportStatements() {
		return new String[] { "com.ibm.wps.wpai.mediator.siebel.*", "javax.naming.*", "com.ibm.wps.wpai.jca.siebel.SiebelConnFactory" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}

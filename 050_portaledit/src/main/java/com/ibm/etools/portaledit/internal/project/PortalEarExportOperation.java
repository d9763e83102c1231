/*
 * Exports an EAR whose web module is taken from a separate portal project. The constructor
 * resolves that project from the data model, and createEARFile builds the archive through the
 * portal load strategy instead of the inherited one.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.archive.ear.operations.EARExportOperation;
import com.ibm.etools.archive.ear.operations.EARProjectLoadStrategyImpl;
import com.ibm.etools.j2ee.commonarchivecore.CommonarchiveFactory;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class PortalEarExportOperation extends EARExportOperation {
  
	private IProject portalProject = null;



	public PortalEarExportOperation(PortalEARExportDataModel model) {
		super(model);

		// The project handle named by PORTAL_PROJECT_NAME is kept for createEARFile.
		portalProject = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(model.getStringProperty(PortalEARExportDataModel.PORTAL_PROJECT_NAME));
	
	}


	public void createEARFile() throws OpenFailureException {
		
		
		CommonarchiveFactory factory = CommonarchiveFactory.eINSTANCE;
		// The load strategy gets both the EAR project and the portal project so that WAR modules
		// can be read from the portal project.
		EARProjectLoadStrategyImpl strategy = new PortalEarLoadStrategyImpl(project, portalProject);
		strategy.setExportSource(exportSource);
		strategy.setIncludeProjectMetaFiles(includeProjectMetaFiles);
		earFile = factory.openEARFile(strategy, destinationPath.toOSString());
	}


	
	
	
}

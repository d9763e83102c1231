/*
 * Holds the settings for exporting a portal from an enterprise application (EAR) project through a
 * remote portal server: the EAR project, its portal project, the target directory, the server and
 * an artifacts-only flag. Setting PROJECT_NAME scans the EAR's modules and fills
 * PORTAL_PROJECT_NAME with the first module project that has the portal nature, so validating
 * PROJECT_NAME relies on that earlier assignment. Validation checks the EAR nature, the portal
 * project that was found, that the export directory exists, and that the server can export
 * portals. getDefaultOperation passes the model to ExportPortalOperation, which reads the shell,
 * server, projects, directory and export mode back out of it.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.application.Module;
import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ear.modulemap.ModuleMapping;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServer;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.PortalServerDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.IServerDelegate;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;

public class ExportPortalDataModel  extends PortalServerDataModel {
	public static final String PROJECT_NAME = "ExportPortalDataModel.PROJECT_NAME";
	public static final String PORTAL_PROJECT_NAME = "ExportPortalDataModel.PORTAL_PROJECT_NAME";
	public static final String EXPORT_DIR = "ExportPortalDataModel.EXPORT_DIR";
	// if true - export artifacts only, otherwise export complete portal
	public static final String ARTEFACTS_ONLY = "ExportPortalDataModel.ARTEFACTS_ONLY";
	
	/**
	 * Registers this model's keys, including the inherited SERVER_ID, before the superclass adds
	 * its own.
	 */
	protected void initValidBaseProperties() {
		addValidBaseProperty(PROJECT_NAME);
		addValidBaseProperty(PORTAL_PROJECT_NAME);
		addValidBaseProperty(PortalServerDataModel.SERVER_ID);
		addValidBaseProperty(EXPORT_DIR);
		addValidBaseProperty(ARTEFACTS_ONLY);
		super.initValidBaseProperties();		
	}
	
	/**
	 * Parent window for the export configurator and the error dialog in ExportPortalOperation; it
	 * stays null until setShell is called.
	 */
	protected Shell parentShell;
	
	public Shell getShell() {
		return parentShell; 
	}

	/**
	 * Returns the shell it has just stored, so the caller can chain the call.
	 */
	public Shell setShell(Shell shell) {
		parentShell = shell;
		return parentShell;
	}

	public WTPOperation getDefaultOperation() {
		return new ExportPortalOperation(this);
	}	
	
	public IProject getProject() {
		return getProjectHandleFromName((String)getProperty(PROJECT_NAME));
	}
	
	public IProject getPortalProject() {
		return getProjectHandleFromName((String)getProperty(PORTAL_PROJECT_NAME));
	}
	
 	/**
 	 * Checks PROJECT_NAME, EXPORT_DIR and SERVER_ID here; each check returns at its first failure,
 	 * and any other property goes to the superclass.
 	 */
 	protected IStatus doValidateProperty(String propertyName) {
 		if (PROJECT_NAME.equals(propertyName)) { 		

 			String projectName = getStringProperty(propertyName);
 			IStatus status = validateProjectName(projectName);
 			if (!status.isOK()) {
 				return status;
 			}		
 			
 			IWorkspace workspace = ResourcesPlugin.getWorkspace();
 			IWorkspaceRoot root = workspace.getRoot();
 			// getProject only returns a handle; if the project does not exist or is closed,
 			// hasNature throws CoreException and the generic error message is returned.
 			IProject project = root.getProject(projectName);
 			
 			//check that project is EAR			
 			try {
 				if (!project.hasNature("com.ibm.wtp.j2ee.EARNature")) {
 					return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ExportPortalDataModel.7")); //$NON-NLS-1$   				
 				}
 			} catch (CoreException e) {
 				return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ExportPortalDataModel.1")); //$NON-NLS-1$
 			}
			//check that EAR project has active portal
 			try {
 				// PORTAL_PROJECT_NAME is filled by doSetProperty when PROJECT_NAME is assigned; if
 				// no portal module was found, the EAR is reported as having no portal.
 				IProject portalProject = getPortalProject();
				if (portalProject == null || !portalProject.hasNature("com.ibm.etools.portaledit.portalprojectnature")) {
					return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ExportPortalDataModel.8")); //$NON-NLS-1$   				
				}				
			} catch (CoreException e) {
				return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ExportPortalDataModel.1")); //$NON-NLS-1$				
			}

			return OK_STATUS;
 		} 
 		
 		if (EXPORT_DIR.equals(propertyName)) {
 			// The directory must already exist on the local file system, because the export does
 			// not create it.
 			IPath exportDir =  new Path(getStringProperty(propertyName));
 			if (exportDir == null || !exportDir.toFile().exists()) {
 				return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ExportPortalDataModel.2")); //$NON-NLS-1$ 				
 			}
 			
 			return OK_STATUS;
 		}
 		
		if (SERVER_ID.equals(propertyName))	{
			
			String serverId = getStringProperty(propertyName);
			if (serverId == null || serverId.length() == 0) {
				return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ExportPortalDataModel.3")); //$NON-NLS-1$
			}
					
			// The server's delegate must be a remote portal server that reports it can export
			// portals; the two message parts are joined into one error.
			IServer server = getServer();
			IServerDelegate delegate = server.getDelegate();
			if (!(delegate instanceof IWPRemoteServer)) {
				return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ExportPortalDataModel.4")); //$NON-NLS-1$				
			}
			IWPRemoteServer remoteServer = (IWPRemoteServer) delegate;
			boolean validServer = remoteServer.canExportPortals();
			if (!validServer) {
				String msg1 = Messages.getString("_UI_ExportPortalDataModel.5"); //$NON-NLS-1$
				String msg2 = Messages.getString("_UI_ExportPortalDataModel.6"); //$NON-NLS-1$
				return WTPCommonPlugin.createErrorStatus(msg1 + msg2);
			}
			
			return OK_STATUS;
		}
 		
 		return super.doValidateProperty(propertyName);
 	}
 	
	/**
	 * When PROJECT_NAME changes, this derives PORTAL_PROJECT_NAME from the EAR's module mappings
	 * before storing the value itself. A CoreException from the nature checks ends the lookup
	 * silently, and the project name is still stored.
	 */
	protected boolean doSetProperty(String propertyName, Object propertyValue)  	{
		
		try {
			if (propertyName.equals(PROJECT_NAME)) {
				
				IProject project = getProjectHandleFromName((String)propertyValue);
				if (project != null && project.exists()) {
					J2EENature nature = getEARNature(project);
					if (nature != null) {
						// Opens the application edit model for read with this model as the
						// accessor; the finally block below releases it even if the module scan
						// throws.
						EAREditModel earEditModel = (EAREditModel) (Object)
							nature.getEditModelForRead("com.ibm.wtp.application.editModel", this);
						if (earEditModel != null) {
							try {
							List modules = earEditModel.getApplication().getModules();
							IProject portalProject = null;
							// Clears any portal name left from a previously chosen EAR, so an EAR
							// without a portal module leaves it empty.
							setProperty(PORTAL_PROJECT_NAME,"");
							for (int i = 0; i < modules.size(); i++) {
								Module module = (Module)modules.get(i);
								ModuleMapping moduleMapping = earEditModel.getModuleMapping(module);
								if (moduleMapping != null) {
									String portalProjectName = moduleMapping.getProjectName();
									portalProject = J2EEPlugin.getWorkspace().getRoot().getProject(portalProjectName);
								}
								// Only the first module project that has the portal nature is
								// kept; later modules are not examined.
								if (portalProject != null && portalProject.hasNature("com.ibm.etools.portaledit.portalprojectnature")) {
									setProperty(PORTAL_PROJECT_NAME, portalProject.getName());
									break;
								}
							}
							} finally {
							earEditModel.releaseAccess(this);
							}
						}
					}
				}				
			} 			
		} catch (CoreException ce) {
			
		}

 	    // Every property, including PROJECT_NAME, is finally stored by the superclass.
 	    return super.doSetProperty(propertyName,propertyValue);
	}
	
	public String getExportDirectory() {
		return (String)getStringProperty(EXPORT_DIR);	
	}
	
	/**
	 * Inverts ARTEFACTS_ONLY; because its default is FALSE, the export is complete unless the flag
	 * is set to true.
	 */
	public boolean isFullExport() {
		return !((Boolean)getProperty(ARTEFACTS_ONLY)).booleanValue();
	}
	
	protected EARNatureRuntime getEARNature(IProject project) {
		return (EARNatureRuntime) EARNatureRuntime.getRuntime(project);
	}
	
	protected Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(ARTEFACTS_ONLY)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(propertyName);
	}
}

/*
 * Runs a portal import as one workbench operation: it asks the user to save all editors,
 * optionally deletes the existing project after a confirm dialog, creates the portal project if it
 * is absent, merges portlets and possibly configuration from the portal server, and then
 * optionally imports artifacts. Dialogs and some workspace changes run on the UI thread through
 * Display.syncExec, so results and checked exceptions come back through shared fields such as
 * bDeleteProject and exception, which are cleared before each use. The isPortal*Created flags
 * record which projects this run itself created, so a failure or cancellation rolls back only
 * those.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.application.operations.J2EEProjectCreationDataModel;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsPortalImportConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationOperation;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class ImportPortalOperation extends WTPOperation {

	/**
	 * Set by the confirm dialog on the UI thread; false means the user declined the delete, and
	 * the run is treated as cancelled.
	 */
	boolean bDeleteProject = false;
	boolean bSaveEditors = false;
	/**
	 * Becomes true only after every step has returned without an exception; read through
	 * isSuccessfulFinish.
	 */
	boolean bSuccessfulFinish = false;

	/**
	 * Each of these flags is set only when its project did not exist before step 2 and exists
	 * after it, so rollback never deletes a project the user already had.
	 */
	boolean isPortalProjectCreated = false;
	boolean isPortalEarProjectCreated = false;
	boolean isPortalPortletEarProjectCreated = false;
	
	/**
	 * Carries a checked exception out of a syncExec runnable, because Runnable.run cannot throw
	 * one.
	 */
	Exception exception = null;
	

	public ImportPortalOperation(ImportPortalDataModel model) {
		super(model);
	}

	protected final void execute(IProgressMonitor pm) throws CoreException,
			InvocationTargetException, InterruptedException {
		try {
			
			// Clear any state left by an earlier execute on this instance, so old flags cannot
			// steer rollback or success reporting.
			bDeleteProject = false;
			bSaveEditors = false;
			bSuccessfulFinish = false;

			isPortalProjectCreated = false;
			isPortalEarProjectCreated = false;
			isPortalPortletEarProjectCreated = false;
			
			exception = null;
			
			// saveAllEditors(true) prompts the user; if they cancel, the run stops as a
			// cancellation before anything is changed, and rollback deletes nothing because all
			// created flags are still false.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					if (PlatformUI.getWorkbench().saveAllEditors(true)) {
						bSaveEditors = true;
					}
				}
			});
			if (!bSaveEditors) {
				throw new InterruptedException();
			}

			ImportPortalDataModel dataModel = (ImportPortalDataModel)operationDataModel;
			
			// Progress units: 2 for delete and create, or 1 for create alone, plus 2 for the
			// portlet import and 4 for artifacts. For example, with no overwrite, a missing
			// project and a full import, the total is 1+2+4=7.
			int total = 0;
			
			if (dataModel.getBooleanProperty("ImportPortalDataModel.OVERWRITE_PROJECT") //$NON-NLS-1$
					&& dataModel.getBooleanProperty("ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT")) { //$NON-NLS-1$
				total += 2 ;
			}
			else if (!dataModel.getPortalProjectCreationDataModel().getTargetProject().exists() ) {
				total += 1;
			}
			total += 2;
			if (dataModel.getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES")) { //$NON-NLS-1$
				total += 4;
			}

			pm.beginTask(null, total);

			// step 1: delete the project, if necessary
			if (dataModel.getBooleanProperty("ImportPortalDataModel.OVERWRITE_PROJECT")) { //$NON-NLS-1$
				if (dataModel.getBooleanProperty("ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT")) { //$NON-NLS-1$
					
					// Uses one of the two units reserved for overwrite with delete; the second
					// unit is left for step 2.
					SubProgressMonitor subMonitor = new SubProgressMonitor(pm, 1);
					subMonitor.beginTask(Messages.getString("_UI_ImportPortalOperation.2"), 1); //$NON-NLS-1$
					subMonitor.subTask(Messages.getString("_UI_ImportPortalOperation.2")); //$NON-NLS-1$
					try {
						
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								if (MessageDialog.openConfirm(Display.getDefault().getActiveShell(),
										Messages.getString("_UI_ImportPortalOperation.0"),  //$NON-NLS-1$
										Messages.getString("_UI_ImportPortalOperation.1"))) { //$NON-NLS-1$
									bDeleteProject = true;
								}
								else {
									bDeleteProject = false;
								}
							}
						});
						// Declining the dialog cancels the whole import with nothing deleted.
						if (!bDeleteProject) {
							throw new InterruptedException();
						}

						exception = null;
						
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								IProject project = ((ImportPortalDataModel)operationDataModel).getProject();
								if (project.exists()) {
									try {
										project.delete(true, true, null);
									} catch (CoreException e) {
										exception = e;
									}
								}
							}
						});
						// Rethrow a delete failure from the UI thread here; the outer catch then
						// runs rollback and propagates it.
						if (exception instanceof CoreException ) {
							throw (CoreException)exception;
						}
						
					} finally {
						subMonitor.done();
					}
				}
			}

			// step 2: create the project
			if (!dataModel.getPortalProjectCreationDataModel().getTargetProject().exists() ) {
				SubProgressMonitor subMonitor = new SubProgressMonitor(pm, 1);
				subMonitor.beginTask(Messages.getString("_UI_ImportPortalOperation.3"), 1); //$NON-NLS-1$
				subMonitor.subTask(Messages.getString("_UI_ImportPortalOperation.3")); //$NON-NLS-1$
				try {
					IProject portalProject = dataModel.getProject();
					IProject portalEARProject = dataModel.getPortalEARProject();
					IProject portalPortletEARProject = dataModel.getPortalPortletEARProject();
					// These locals shadow the fields and record which projects existed before
					// creation. The finally block compares against them, so even a creation that
					// fails partway marks the projects it did make for rollback.
					boolean isPortalProjectCreated = portalProject != null && portalProject.exists();
					boolean isPortalEarProjectCreated = portalEARProject != null && portalEARProject.exists();
					boolean isPortalPortletEarProjectCreated = portalPortletEARProject != null && portalPortletEARProject.exists();

					try {
						createModuleProject(dataModel.getPortalProjectCreationDataModel(), new SubProgressMonitor(subMonitor, 1));
					} finally {
						if (! isPortalProjectCreated && portalProject != null && portalProject.exists()) {
							this.isPortalProjectCreated = true;
						}
						if (!isPortalEarProjectCreated && portalEARProject != null && portalEARProject.exists()) {
							this.isPortalEarProjectCreated = true;
						}
						if (!isPortalPortletEarProjectCreated && portalPortletEARProject != null && portalPortletEARProject.exists()) {
							this.isPortalPortletEarProjectCreated = true;
						}
					}
					
				} finally {
					subMonitor.done();
				}
			}
			
			// step 3: import portlets and possibly configuration (ie all resources)
			importPortalProject(new SubProgressMonitor(pm, 2));

			// step 4: import artifacts
			if (dataModel.getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES")) { //$NON-NLS-1$
				importArtifacts(new SubProgressMonitor(pm, 4));
			}
			
			// Reached only when no step threw.
			bSuccessfulFinish = true;
			
		} catch(CoreException e) {
			deletePortalProject(pm);
			throw e;
		} catch(InvocationTargetException e) {
			deletePortalProject(pm);
			throw e;
		} catch(InterruptedException e) {
			deletePortalProject(pm);
			return;
		} finally {
			// Closes the monitor on every exit path, including the cancellation return.
			pm.done();
		}
	}

	/**
	 * Runs PortalProjectCreationOperation synchronously on the UI thread, then rethrows its
	 * InvocationTargetException or InterruptedException on the calling thread by way of the
	 * exception field.
	 */
	protected void createModuleProject(final J2EEProjectCreationDataModel model,
			IProgressMonitor pm) throws InvocationTargetException,
			InterruptedException {
		try {
			exception = null;
			
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ImportPortalDataModel dataModel = (ImportPortalDataModel)operationDataModel;
					PortalProjectCreationOperation operation = new PortalProjectCreationOperation(dataModel.getPortalProjectCreationDataModel());
					try {
						operation.run(null);
					} catch (InvocationTargetException e) {
						exception = e;
					} catch (InterruptedException e) {
						exception = e;
					}
				}
			});

			if (exception instanceof InvocationTargetException) {
				throw (InvocationTargetException)exception;
			}
			if (exception instanceof InterruptedException) {
				throw (InterruptedException)exception;
			}
		} finally {
			pm.done();
		}
	}

	/**
	 * Builds a WPS import configurator whose server address is host + ":" + port + context root;
	 * for example, host h, port 80 and root /p give h:80/p. A false mergeImport result, or a
	 * PortletPreviewException after its message has been shown in an error dialog, becomes
	 * InterruptedException, so execute treats both as a cancellation and rolls back.
	 */
	protected void importPortalProject(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		ImportPortalDataModel dataModel = (ImportPortalDataModel)operationDataModel;
		
		WpsPortalImportConfigurator ppc = new WpsPortalImportConfigurator(dataModel.getShell(),
				dataModel.getPortalServerServerId(), 
				dataModel.getPortalServerWpsHostName() + ":" +
				dataModel.getPortalServerWpsHostPort() +
				dataModel.getPortalServerWpsContextRoot(),	
				dataModel.getPortalServerWpsUserId(), 
				dataModel.getPortalServerWpsPassword(), 
				dataModel.getPortalServerWpsVersion(),
				null,
				dataModel.getProject(),
				dataModel.isLibraryDeployLocationSet());
		
		ppc.setProgressMonitor(monitor);
		// Uses the same property that gates step 4, so configuration is merged only when artifacts
		// are imported as well.
		ppc.setFullImport(dataModel.getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES")); //$NON-NLS-1$
		try {
			if (!ppc.mergeImport()) {
				throw new InterruptedException();
			}
		} catch (PortletPreviewException pe) {
			// show the known error in a dialog
			Display.getDefault().syncExec(
					new Runnable() {
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(),
									pe.getDlgTitle(),
									pe.getMessage());
						}
					});
			
			throw new InterruptedException();
		} finally {
			monitor.done();
		}
	}

	/**
	 * Delegates to ImportArtifactsOperation with the same data model; the finally closes the
	 * sub-monitor even if that operation throws.
	 */
	protected void importArtifacts(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
		ImportPortalDataModel dataModel = (ImportPortalDataModel)operationDataModel;
		
		ImportArtifactsOperation operation = new ImportArtifactsOperation(dataModel);
		try {
			operation.run(pm);
		} finally {
			pm.done();
		}
	}

	/**
	 * Meaningful after execute returns; false after any failure or cancellation.
	 */
	public boolean isSuccessfulFinish() {
		return bSuccessfulFinish;
	}

	/**
	 * Rollback: on the UI thread, deletes each of the portal, EAR and portlet EAR projects only if
	 * its created flag is set and the project still exists. Because all deletes share one try
	 * block, the first CoreException skips the remaining deletes and is rethrown after syncExec
	 * returns.
	 */
	protected void deletePortalProject(IProgressMonitor pm) throws CoreException {
		try {
			exception = null;

			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ImportPortalDataModel dataModel = (ImportPortalDataModel)operationDataModel;
				
					try {
						IProject project = dataModel.getProject();
						IProject portalEARProject = dataModel.getPortalEARProject();
						IProject portalPortletEARProject = dataModel.getPortalPortletEARProject();

						if (isPortalProjectCreated) {
							if (project != null && project.exists()) {
								project.delete(true, true, null);
							}
						}
						if (isPortalEarProjectCreated && portalEARProject != null && portalEARProject.exists()) {
							portalEARProject.delete(true, true, null);
						}
						if (isPortalPortletEarProjectCreated && portalPortletEARProject != null && portalPortletEARProject.exists()) {
							portalPortletEARProject.delete(true, true, null);
						}
					}
					catch (CoreException ce) {
						exception = ce;
					}
				}
			});
			
			if (exception instanceof CoreException) {
				throw (CoreException) exception;
			}
		} finally {
			pm.done();
		}
	}
}

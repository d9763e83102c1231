/*
 * Runs a portal deployment to a remote portal server as a progress-reporting operation. The
 * constructor stores the shell, server, project, portlet list, overwrite mode and full-deploy
 * flag. run hands the monitor to deploy, which reads the base URL, portal URI, admin credentials
 * and RFT connection data from the server delegates and passes them into a
 * WpsPortalDeployConfigurator before calling its deploy. Setup failures and
 * PortletPreviewException are both reported through showError, which posts an error dialog to the
 * display thread.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServer;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServerConfiguration;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsConfiguratorUtil;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsPortalDeployConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsXmlAccessDocumentFactory;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;
import com.ibm.wtp.server.core.IServer;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Portal Portlet deployment operation that should be called from a JFace wizard
 * operation.
 */
public class DeployPortalOperation implements IRunnableWithProgress {
	// Parent Shell
	private Shell parentShell;
	// WebSphere Server selected for deployment
	private IServer server;
	// Selected Project
	private IProject project;
	// Portlet projects to be deployed if it is not portal full deploy.
	private Collection portletProjects;
	// Portlet overwrite logic
	private int overwriteLogic;
	// Flag for full deployment.
	private boolean bFullDeploy;
	
	public DeployPortalOperation(Shell shell,
			IServer server, IProject project, Collection portletProjects,int overwriteLogic, boolean bFullDeploy) {
		this.parentShell = shell;
		this.server = server;
		this.project=project;
		this.portletProjects=portletProjects;
		this.overwriteLogic=overwriteLogic;
		this.bFullDeploy=bFullDeploy;
	}

	public void run(IProgressMonitor monitor) {
		deploy(monitor);
	}

	private void deploy(IProgressMonitor monitor) {
		// Selects version 5 on the XML access document factory through a static call, before the
		// configurator is built.
		WpsXmlAccessDocumentFactory.setWpsVersion(5);
		IWPRemoteServer remoteServer = null;
		IWPRemoteServerConfiguration remoteServerConfig = null;
		WPSInfo wpsInfo = null;
		String baseUrl = null;
		PortalRFTConnectionData conn=null;

		// Each cast throws ClassCastException when the server or its configuration is not a portal
		// remote server. The catch resets all three values to null, so no half-filled state
		// reaches the check below.
		try {
			remoteServer = (IWPRemoteServer) server.getDelegate();
			remoteServerConfig = (IWPRemoteServerConfiguration) server.getServerConfiguration().getDelegate();
			wpsInfo = remoteServerConfig.getWpsInfo();
			baseUrl = remoteServer.getBaseURL();
			baseUrl += wpsInfo.getPortalBaseURI();
			conn=remoteServer.getPortalRFTConnectionData();
		} catch (ClassCastException e) {
		    wpsInfo = null;
		    baseUrl = null;
		    conn=null;
		}

		// The configurator needs all three values. If any is missing, only the localized error
		// dialog is shown and nothing is deployed.
		if (wpsInfo != null && baseUrl != null && conn != null){
			WpsPortalDeployConfigurator deployConfig = new WpsPortalDeployConfigurator(
					parentShell,
					server.getId(),
					baseUrl,
					wpsInfo.getAdminId(),
					wpsInfo.getAdminPassword(),
					remoteServer.getWpsTargetVersion(),
					conn,
					project);
			
			// If not full deployment, e.g. deploy selected portlet, we use the
			// portlet project list passed in.
			if (portletProjects==null) {
				// A null list means every portlet project of the selected project. The result is
				// stored back in the field, so a second run uses the same list.
				portletProjects = WpsConfiguratorUtil.getPortletProjectList(project);
			}
			deployConfig.setPortletProjects(portletProjects);
			deployConfig.setProgressMonitor(monitor);
			deployConfig.setPortletOverwriteLogic(overwriteLogic);
			deployConfig.setFullDeploy(bFullDeploy);
			try {
				// deploy the portlets
				if (deployConfig.deploy()) {
				    // success! don't need to do anything
				}
			} catch (PortletPreviewException pe) {
				// Only PortletPreviewException is turned into a dialog, using its own title. Any
				// other exception leaves run unhandled.
				showError(pe.getDlgTitle(),pe.getMessage());
			}
		} else
			showError(Messages.getString("_UI_DeployPortalOperation.0"),  //$NON-NLS-1$
					Messages.getString("_UI_DeployPortalOperation.1")); //$NON-NLS-1$
	}

	/**
	 * asyncExec queues the dialog on the SWT display thread and returns at once, so this may be
	 * called from the worker thread the operation runs on.
	 */
	private void showError(final String title, final String message) {
		final Shell parent = parentShell;
		Display.getDefault().asyncExec(new Runnable(){
			public void run() {
				MessageDialog.openError(parent, title, message);
			}
		});
	}
	
}

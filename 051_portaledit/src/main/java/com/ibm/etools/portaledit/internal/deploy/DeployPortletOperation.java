/*
 * Deploys one portlet project to a remote portal server, usable both as a progress operation and
 * as a plain Runnable. The constructor reads the base URL, portal URI and admin credentials from
 * the server delegates up front and keeps them as strings in fields. run passes them to a
 * WpsPortletConfigurator and deploys the project.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServer;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServerConfiguration;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsPortletConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.wtp.server.core.IServer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Portlet deployment operation that should be called from a JFace wizard
 * operation.
 */
public class DeployPortletOperation implements IRunnableWithProgress, Runnable {
	private int overwriteLogic;
	private IProject project;
	private String baseUrl;
	private String adminUserId;
	private String adminPassword;
	private Shell parentShell;

	public DeployPortletOperation(IServer server, IProject project,
			Shell parentShell) {
		// A null server, or a delegate of another type, skips the setup and shows an error box
		// instead.
		if (server != null && server.getDelegate() instanceof IWPRemoteServer
				&& server.getServerConfiguration().getDelegate() instanceof IWPRemoteServerConfiguration) {
			IWPRemoteServer remoteServer = null;
			IWPRemoteServerConfiguration remoteServerConfig = null;
			WPSInfo wpsInfo = null;

			remoteServer = (IWPRemoteServer) server.getDelegate();
			remoteServerConfig = 
				(IWPRemoteServerConfiguration) server.getServerConfiguration().getDelegate();
			wpsInfo = remoteServerConfig.getWpsInfo();

			this.baseUrl = remoteServer.getBaseURL();
			this.baseUrl += wpsInfo.getPortalBaseURI();
			this.adminUserId = wpsInfo.getAdminId();
			this.adminPassword = wpsInfo.getAdminPassword();

			this.project = project;
			this.parentShell = parentShell;
			// Overwrite mode defaults to 1. setOverwriteLogic may replace it, but only a call made
			// before run has any effect.
			this.overwriteLogic = 1;
		} else {
			// The box is opened from the constructor, so this path must run on the SWT UI thread.
			// open blocks until the user closes it.
			MessageBox mb = new MessageBox(parentShell, SWT.ICON_ERROR);
			mb.setMessage(Messages.getString("_UI_DeployPortletOperation.11")); //$NON-NLS-1$
			mb.setText(Messages.getString("_UI_DeployPortletOperation.12")); //$NON-NLS-1$
			mb.open();
		}
	}

	public void run(IProgressMonitor monitor) {
		WpsPortletConfigurator deployConfig = new WpsPortletConfigurator(
				baseUrl, adminUserId, adminPassword, parentShell);
		deployConfig.setMonitor(monitor, true);
		deployConfig.setOverwriteLogic(overwriteLogic);
		try {
			// deploy the portlet project
			if (deployConfig.deployProject(project)) {
				// success! don't need to do anything
			}
		} catch (final PortletPreviewException pe) {
			final Shell parent = parentShell;
			Display.getDefault().asyncExec(new Runnable(){
				public void run() {
					MessageDialog.openError(parent, pe.getDlgTitle(), pe.getMessage());
				}});
		}
	}
	
	public void run() {
		// Runs without a progress monitor by passing null to the monitored variant.
		run(null);
	}

	public void setOverwriteLogic(int overwriteLogic) {
		this.overwriteLogic = overwriteLogic;
	}
}

/*
 * Runs the portal export described by an ExportPortalDataModel; execute calls exportPortalProject
 * and then marks the monitor done. The export reads the server URL (the base URL plus the portal
 * base URI), the admin credentials and the target version from the server's delegate and
 * configuration. It hands these, together with the shell and the portal project, to
 * WpsPortalExportConfigurator, which writes to the chosen directory. A PortletPreviewException is
 * shown to the user as an error dialog on the UI thread.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServer;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServerConfiguration;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsPortalExportConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.server.core.IServer;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ExportPortalOperation extends WTPOperation {

	public ExportPortalOperation(ExportPortalDataModel operationDataModel) {
		super(operationDataModel);
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		
		exportPortalProject(monitor);		
		
		// The monitor may be null when the operation runs without progress reporting.
		if (monitor != null) {
			monitor.done();
		}
	}
	
	protected void exportPortalProject(IProgressMonitor monitor) throws InterruptedException {
		ExportPortalDataModel model = (ExportPortalDataModel) operationDataModel;
		
		IServer server = model.getServer();
		
		WPSInfo wpsi = null;
		String serverURL = "";
		String serverVersion = null;
		
		// If either delegate is not a portal type, the ClassCastException clears all three values
		// and the method returns without exporting or showing any message.
		try {
			IWPRemoteServer delegate = (IWPRemoteServer)server.getDelegate();
			IWPRemoteServerConfiguration config = (IWPRemoteServerConfiguration) 
				server.getServerConfiguration().getDelegate();
			
			wpsi = config.getWpsInfo();
			serverURL = delegate.getBaseURL()+wpsi.getPortalBaseURI();
			serverVersion = delegate.getWpsTargetVersion();
		} catch (ClassCastException e) {
			wpsi = null;
			serverURL = null;
			serverVersion = null;
		}
		
		if (wpsi == null || serverURL == null || serverVersion == null) {
			return;
		}
		
		WpsPortalExportConfigurator pc = new WpsPortalExportConfigurator(model.getShell(),
														server.getId(),
														serverURL, 
														wpsi.getAdminId(),
														wpsi.getAdminPassword(),
														serverVersion, 
														model.getPortalProject());
		pc.setProgressMonitor(monitor);
		
		try {
			// The third argument is true for a complete portal and false for artifacts only.
			pc.export(model.getExportDirectory(), model.getProject(), model.isFullExport());
		} catch (final PortletPreviewException pe) {
			final Shell shell = model.getShell();
			// MessageDialog must be opened on the display thread; syncExec blocks the operation
			// until the dialog has been shown.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(shell, pe.getDlgTitle(), pe.getMessage());
				}
			});
		}
	}
}

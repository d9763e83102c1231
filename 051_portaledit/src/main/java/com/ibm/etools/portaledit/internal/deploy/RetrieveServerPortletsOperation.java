/*
 * Fetches the list of portlets installed on a remote portal server. The constructor derives the
 * portal URL and admin credentials from the server's delegates and builds a WpsPortalConfigurator;
 * if that lookup fails, it shows an error dialog and leaves the configurator null. Either run
 * method then queries the server, and getPortletList returns the result, which is null when there
 * is no configurator or the query failed.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServer;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServerConfiguration;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsPortalConfigurator;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.server.core.IServer;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RetrieveServerPortletsOperation implements IRunnableWithProgress, Runnable {

	private Shell parentShell;

	WpsPortalConfigurator wpsConfigurator = null;

	/**
	 * Result of the last run; null before any run and after a failed one.
	 */
	List list = null;
	
	/**
	 * Create this operation given the server (which contains the portlets).
	 * 
	 * @param parentShell shell that may be used upon errors
	 * @param server the server (target of this operation)
	 * @param project the project (not used)
	 */
	public RetrieveServerPortletsOperation(Shell parentShell, IServer server, IProject project) {
		this.parentShell = parentShell;

		WPSInfo wpsInfo = null;
		String url = null;
		// A server whose configuration or delegate is not a WPS remote type, or that lacks the
		// needed objects, surfaces as a ClassCastException or NullPointerException; both lead to
		// the same error dialog.
		try {
			wpsInfo = ((IWPRemoteServerConfiguration)server.getServerConfiguration().getDelegate()).getWpsInfo();
			url = ((IWPRemoteServer)server.getDelegate()).getBaseURL() + wpsInfo.getPortalBaseURI();
		} catch (ClassCastException cce) {
			wpsInfo = null;
			url = null;
		} catch (NullPointerException npe) {
			wpsInfo = null;
			url = null;
		}
		if (wpsInfo == null || url == null) {
			showError(Messages.getString("_UI_RetrieveServerPortletsOperation.1"), //$NON-NLS-1$
					Messages.getString("_UI_RetrieveServerPortletsOperation.2")); //$NON-NLS-1$
			return;
		}
		
		wpsConfigurator = new WpsPortalConfigurator(this.parentShell, url, wpsInfo.getAdminId(), wpsInfo.getAdminPassword());
	}

	/**
	 * Clears the previous result first, so a failed query never leaves an older list visible. A
	 * PortletPreviewException is logged and wrapped in InvocationTargetException.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		list = null;
		if (wpsConfigurator == null) {
			return;
		}
		
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		monitor.beginTask(Messages.getString("_UI_RetrieveServerPortletsOperation.0"), 10); //$NON-NLS-1$

		try {
			list = wpsConfigurator.getServerPortletList();
		}
		catch(PortletPreviewException ppe) {
			UiPlugin.getDefault().log(ppe);
			throw new InvocationTargetException(ppe);
		}
	}
	
	/**
	 * Runnable entry point for callers without a monitor; the failure was already logged in
	 * run(IProgressMonitor), so it is dropped here and the caller sees only a null list.
	 */
	public void run() {
		try {
			this.run(null);
		} catch (InvocationTargetException e) {
			// already logged
		}
	}
	
	public List getPortletList() {
		return list;
	}

	/**
	 * asyncExec posts the dialog without waiting, so the constructor returns at once; the final
	 * copies let the anonymous runnable capture the arguments.
	 */
	private void showError(String title, String msg) {
		final Shell parentShell = this.parentShell;
		final String fTitle = title;
		final String fMsg = msg;
		Display.getDefault().asyncExec(
				new Runnable() {
					public void run() {
						MessageDialog.openError(parentShell, fTitle, fMsg);
					}
				});
	}
}

/*
 * Toolbar action that opens the scope dialog for a portal server configuration and stores the
 * chosen cell, node and server as the configuration's default names. The constructor captures the
 * editor site, configuration, server and command manager from the editor input. run does nothing
 * unless that input supplied a configuration, and it casts the configuration to
 * WPServerConfigurationWorkingCopy, the same type ScopeActionDelegate tests for in shouldDisplay.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.ICommandManager;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;

/**
 * The scope action for the server editor actions box.
 */
public class ScopeAction extends Action {
	
	/**
	 * All four stay null when the action is built with a null input, which run treats as nothing
	 * to do.
	 */
	IServerConfiguration config;
	IEditorSite site;
	IServer server;
	/**
	 * Handed to the dialog so server renames made there run as commands on the configuration.
	 */
	ICommandManager serverConfigCommandManager=null;
	
	/**
	 * Creates the action.
	 */
	public ScopeAction(IEditorSite site, IServerEditorPartInput input) {
		super();
		
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("e_scope")); //$NON-NLS-1$
		setDisabledImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("d_scope")); //$NON-NLS-1$
		setHoverImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("c_scope")); //$NON-NLS-1$

		// With a null input the site is not kept either; run only touches site after checking
		// config.
		if (input != null) {
			this.site = site;
			config = input.getServerConfiguration();
			server = input.getServer();
			serverConfigCommandManager = input.getServerConfigurationCommandManager();
		}
		
		String label = WebSpherePluginV5.getResourceStr("L-ChangeScope");
		setToolTipText(label);
	}
	
	public void run() {
		ScopeDialog dialog=null;

		if (config != null) {
			Shell shell = site.getShell();
			// The cast assumes the input configuration is a portal working copy.
			dialog = new ScopeDialog(shell, (WPServerConfigurationWorkingCopy)config, serverConfigCommandManager);
			dialog.open();
			// The new scope is written back only when the dialog was not cancelled and an item was selected.
			if (!dialog.wasCancelled() && dialog.getCell() != null) {
				((WPServerConfigurationWorkingCopy)config).setDefaultCellName(dialog.getCell());
				((WPServerConfigurationWorkingCopy)config).setDefaultNodeName(dialog.getNode());
				((WPServerConfigurationWorkingCopy)config).setDefaultServerName(dialog.getServer());
			}
		}
	}
	
}

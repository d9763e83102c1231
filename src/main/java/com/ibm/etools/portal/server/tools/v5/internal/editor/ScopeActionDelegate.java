package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorActionFactoryDelegate;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorSite;

/**
 * Delegate to contribute the scope action for a portal server
 * configuration.
 */
public class ScopeActionDelegate implements IServerEditorActionFactoryDelegate {
	
	public ScopeActionDelegate() {
		super();
	}
	
	/*
	 * @see IServerEditorActionFactoryDelegate#shouldDisplay(IServer, IServerConfiguration)
	 */
	public boolean shouldDisplay(IServer server, IServerConfiguration configuration) {
		// Only portal working-copy configurations qualify; the server argument is not used, and a
		// null configuration fails instanceof and returns false.
		if (configuration instanceof WPServerConfigurationWorkingCopy)
			return true;
		return false;
	}
	
	/*
	 * @see IServerEditorActionFactoryDelegate#createAction(IEditorSite, IServerEditorPartInput)
	 */
	public IAction createAction(IEditorSite site, IServerEditorPartInput input) {
		// Each call builds a new ScopeAction bound to the given site and input.
		return new ScopeAction(site, input);
	}
	
}

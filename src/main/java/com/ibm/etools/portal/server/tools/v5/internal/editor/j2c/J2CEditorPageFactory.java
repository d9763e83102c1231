package com.ibm.etools.portal.server.tools.v5.internal.editor.j2c;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

/**
 * Adds the J2C page to the server editor only for portal v5 configurations.
 */
public class J2CEditorPageFactory implements IServerEditorPartFactoryDelegate {
	public boolean shouldCreatePage(IServer server, IServerConfiguration configuration) {
		if (configuration != null) { 
			// Prefix match, so any configuration type id that begins with this value also gets the
			// page. A null configuration gets none.
			if (configuration.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration")) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}
	/**
	 * Invoked if this delegate returns true on a call to EditorPartFactory.shouldCreatePage.
	 * A new instance of the editor page should be created.
	 * 
	 * @return an editor page
	 */
	public IEditorPart createPage() {
		return new J2CEditorPage();
	}
}

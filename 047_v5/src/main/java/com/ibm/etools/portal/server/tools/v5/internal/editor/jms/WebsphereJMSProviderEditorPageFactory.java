/*
 * Tells the server editor whether to show the JMS provider page and builds that page. The page is
 * offered only for configurations whose type id starts with the portal v5 prefix, and createPage
 * returns a new page on each call.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class WebsphereJMSProviderEditorPageFactory implements
		IServerEditorPartFactoryDelegate {

	public WebsphereJMSProviderEditorPageFactory() {
		super();
	}

	
	public boolean shouldCreatePage(IServer server, IServerConfiguration config) {
        // A null configuration gets no page, and the server argument plays no part in the
        // decision.
        if (config != null && config.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration")) {
              return true;
        }
        return false;	}

	
	public IEditorPart createPage() {
	      return new WebsphereJMSProviderEditorPage();	}
}

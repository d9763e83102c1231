/* Stand-in for the application server tools' browser input of the universal test client
 * (com.ibm.etools.websphere.tools.internal.client.UTCWebBrowserEditorInput): the page's name and URL.
 * Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.client;

import java.net.URL;

public class UTCWebBrowserEditorInput extends AdminWebBrowserEditorInput {

	public UTCWebBrowserEditorInput(String name, URL url) {
		super(name, url, 0);
	}
}

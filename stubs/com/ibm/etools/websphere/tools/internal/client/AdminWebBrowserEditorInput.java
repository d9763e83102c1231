/* Stand-in for the application server tools' browser input of the administrative console
 * (com.ibm.etools.websphere.tools.internal.client.AdminWebBrowserEditorInput): the page's name and URL.
 * Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.client;

import java.net.URL;

import org.eclipse.webbrowser.IWebBrowserEditorInput;

public class AdminWebBrowserEditorInput implements IWebBrowserEditorInput {
	private final String name;
	private final URL url;

	public AdminWebBrowserEditorInput(String name, URL url, int style) {
		this.name = name;
		this.url = url;
	}

	public URL getURL() {
		return url;
	}
}

/* Stand-in for the workbench's old web browser plug-in (org.eclipse.webbrowser.WebBrowser), which no
 * registry serves, a host program: with no workbench there is no browser to open the page in.
 * Only the members the project calls. */
package org.eclipse.webbrowser;

public class WebBrowser {
	public static void openURL(IWebBrowserEditorInput input) {
	}
}

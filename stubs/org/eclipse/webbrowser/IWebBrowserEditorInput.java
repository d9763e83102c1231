/* Stand-in for the workbench's old web browser plug-in (org.eclipse.webbrowser.IWebBrowserEditorInput),
 * which no registry serves: a page to open. Only the members the project calls. */
package org.eclipse.webbrowser;

import java.net.URL;

public interface IWebBrowserEditorInput {
	URL getURL();
}

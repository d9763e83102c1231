// Stand-in for the application server's web module bindings model
// (com.ibm.ejs.models.base.bindings.webappbnd), a host's model: finds a web module's bindings among
// the models loaded beside its web.xml; reading ibm-web-bnd.xmi is the host's.
package com.ibm.ejs.models.base.bindings.webappbnd;

import com.ibm.etools.webapplication.WebApp;

import java.util.Iterator;

import org.eclipse.emf.ecore.resource.Resource;

public class WebAppBindingsHelper {
	/** The bindings loaded in the web app's resource set, or null. */
	public static WebAppBinding getWebAppBinding(WebApp webApp) {
		if (webApp == null || webApp.eResource() == null || webApp.eResource().getResourceSet() == null) {
			return null;
		}
		for (Iterator i = webApp.eResource().getResourceSet().getResources().iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof WebAppBinding) {
				return (WebAppBinding) resource.getContents().get(0);
			}
		}
		return null;
	}
}

// Stand-in for the application server's web module extensions model
// (com.ibm.ejs.models.base.extensions.webappext), a host's model: finds a web module's extensions
// among the models loaded beside its web.xml; reading ibm-web-ext.xmi is the host's.
package com.ibm.ejs.models.base.extensions.webappext;

import com.ibm.etools.webapplication.WebApp;

import java.util.Iterator;

import org.eclipse.emf.ecore.resource.Resource;

public class WebAppExtensionsHelper {
	/** The extensions loaded in the web app's resource set, or null. */
	public static WebAppExtension getWebAppExtension(WebApp webApp) {
		if (webApp == null || webApp.eResource() == null || webApp.eResource().getResourceSet() == null) {
			return null;
		}
		for (Iterator i = webApp.eResource().getResourceSet().getResources().iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof WebAppExtension) {
				return (WebAppExtension) resource.getContents().get(0);
			}
		}
		return null;
	}
}

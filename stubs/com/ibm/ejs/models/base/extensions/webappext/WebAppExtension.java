// Stand-in for the application server's web module extensions model
// (com.ibm.ejs.models.base.extensions.webappext), a host's model: the extensions of a web module
// (ibm-web-ext.xmi), such as class reloading.
package com.ibm.ejs.models.base.extensions.webappext;

import org.eclipse.emf.ecore.EObject;

public interface WebAppExtension extends EObject {
	void setReloadingEnabled(boolean enabled);
}

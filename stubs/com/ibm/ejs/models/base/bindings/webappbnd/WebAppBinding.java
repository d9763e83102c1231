// Stand-in for the application server's web module bindings model
// (com.ibm.ejs.models.base.bindings.webappbnd), a host's model: the bindings of a web module
// (ibm-web-bnd.xmi), with its resource reference bindings.
package com.ibm.ejs.models.base.bindings.webappbnd;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WebAppBinding extends EObject {
	EList getResRefBindings();
}

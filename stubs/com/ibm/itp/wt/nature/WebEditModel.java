// Stand-in for the IDE's web edit model (com.ibm.itp.wt.nature), a host framework: a web project's
// web.xml (WEB-INF/web.xml of the context's root, the web content) opened for read.
package com.ibm.itp.wt.nature;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class WebEditModel extends J2EEEditModel {
	protected WebEditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly) {
		super(editModelID, context, readOnly);
	}

	/** The root of web.xml; null when the module has none. */
	public WebApp getWebApp() {
		Resource resource = getResource(URI.createURI("WEB-INF/web.xml")); //$NON-NLS-1$
		EObject root = resource == null ? null : getRoot(resource);
		return root instanceof WebApp ? (WebApp) root : null;
	}
}

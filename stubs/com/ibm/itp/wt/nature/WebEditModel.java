// Stand-in for the IDE's web edit model (com.ibm.itp.wt.nature), a host framework: a web project's
// web.xml opened for read or write (types only: the stand-in web nature opens none).
package com.ibm.itp.wt.nature;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

public abstract class WebEditModel extends J2EEEditModel {
	protected WebEditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly) {
		super(editModelID, context, readOnly);
	}

	/** The root of web.xml. */
	public abstract WebApp getWebApp();
}

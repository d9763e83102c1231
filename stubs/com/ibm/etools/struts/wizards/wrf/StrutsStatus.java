// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: a wizard's status.
package com.ibm.etools.struts.wizards.wrf;

import org.eclipse.core.runtime.Status;

public class StrutsStatus extends Status {
	public StrutsStatus() {
		this(OK, ""); //$NON-NLS-1$
	}

	public StrutsStatus(int severity, String message) {
		super(severity, "com.ibm.etools.struts", 0, message, null); //$NON-NLS-1$
	}
}

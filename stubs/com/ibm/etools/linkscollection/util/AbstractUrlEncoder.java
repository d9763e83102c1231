// Stand-in for the IDE's links collection (com.ibm.etools.linkscollection.util), a host framework:
// the base of the encoders that turn a file's href into the form a server reads and back. Hrefs are
// file-system paths under the module's document root (its web content folder).
package com.ibm.etools.linkscollection.util;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

public abstract class AbstractUrlEncoder {

	/** The location of the project's web content folder, ending with '/'; null without a web nature. */
	protected String getDocumentRoot(IProject project) {
		J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
		if (runtime == null) {
			return null;
		}
		IContainer root = runtime.getModuleServerRoot();
		String location = root.getLocation() != null ? root.getLocation().toString()
				: project.getLocation().append(root.getProjectRelativePath()).toString();
		return location.endsWith("/") ? location : location + '/'; //$NON-NLS-1$
	}

	/** Whether a link checker looks at the href: not when it is empty, an anchor or a non-file URL. */
	public boolean shouldValidate(String href) {
		if (href == null || href.length() == 0 || href.charAt(0) == '#') {
			return false;
		}
		int colon = href.indexOf(':');
		int slash = href.indexOf('/');
		boolean scheme = colon > 1 && (slash == -1 || colon < slash);
		return !scheme || href.startsWith("file:"); //$NON-NLS-1$
	}
}

/*
 * Adjusts the JSF API install for portlet projects. Before resources are copied, the mapping for
 * the runtime plugin's whole /runtime folder is replaced by a mapping of jsf-api.jar alone into
 * /WEB-INF/lib. The operation applies only to projects with the portlet project nature, and a
 * CoreException while reading the nature also counts as not applicable.
 */
package com.ibm.etools.jsf.portlet.feature;

import com.ibm.etools.jsf.wizard.ApiWizardOperation;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class JSFPortletApiWizardOperation extends ApiWizardOperation {

	private static final String RUNTIME_DIR = "/runtime"; //$NON-NLS-1$

	private static final String API_JAR = RUNTIME_DIR + "/jsf-api.jar"; //$NON-NLS-1$

	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.runtime.api"; //$NON-NLS-1$

	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
		super.doBeforeResourceCopy(monitor);
		// Bundle entries are resolved to local file URLs, whose paths serve as mapping sources; if
		// resolving throws IOException, the trace is printed and the jar mapping is not added.
		Bundle bundle = Platform.getBundle(RUNTIME_PLUGIN);
		try {
			URL sourceUrl = Platform.find(bundle, new Path(RUNTIME_DIR));
			URL localUrl = Platform.asLocalURL(sourceUrl);
			String sourceFolderPath = localUrl.getPath();
			this.removeWizardDirectoryMapping(sourceFolderPath);

			sourceUrl = Platform.find(bundle, new Path(API_JAR));
			localUrl = Platform.asLocalURL(sourceUrl);
			this.addWizardDirectoryMapping(localUrl.getPath(),
					"/WEB-INF/lib"); //$NON-NLS-1$
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isCorrectOperation() {
		try {
			if (!getTargetProject().hasNature(
					"com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
				return false;
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}

package com.ibm.etools.portal.model.locale;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/** Where a web project keeps the resource bundles of its portlets. */
public class ResourceBundleCollector {

	/** The project's folders that hold resource bundles and exist: its Java sources, then WEB-INF/classes. */
	public static List getSearchFolders(IProject project) {
		List folders = new ArrayList();
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		if (web != null) {
			IFolder[] candidates = { web.getSourceFolder(), project.getFolder(web.getWEBINFPath().append("classes")) }; //$NON-NLS-1$
			for (int i = 0; i < candidates.length; i++) {
				if (candidates[i] != null && candidates[i].exists())
					folders.add(candidates[i]);
			}
		}
		return folders;
	}
}

package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.vctedit.VcteditPlugin;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Utility for WPS actions.
 */
public class ActionUtil {
	/**
	 * Returns the project of WPS artifact file that targets for an action.
	 */
	static IProject getProject(HTMLEditDomain domain) {
		// Returns null for a missing domain, model or workspace file, so callers must handle a
		// null project.
		if (domain == null)
		    return null;
	    XMLModel xmlmodel = domain.getActiveModel();
	    if (xmlmodel == null)
	    	return null;
	    
	    String filename = xmlmodel.getBaseLocation();
	    // The base location is a file-system path, so it is mapped to a workspace file by location
	    // rather than by workspace path.
	    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(filename));
	    // files outside the workspace have no project
	    if (file == null)
	    	return null;
	    return file.getProject();
	}
	
	/**
	 * Returns the IPath object that represents the file system path
	 * of the action targeting WPS artifact file.
	 */
	static IPath getImportTargetLocation(HTMLEditDomain domain) {
	    // No null checks here: callers must pass a domain that has an active model.
	    XMLModel xmlmodel = domain.getActiveModel();
	    String baseLocation = xmlmodel.getBaseLocation();
	    // Drops the file name to give its folder; for example, /ws/p/theme/Default.jsp becomes
	    // /ws/p/theme.
	    return new Path(baseLocation).removeLastSegments(1);
	}

	/**
	 * Gives true if the project of WPS artifact that an action targeted is WPS project.
	 */
	static boolean isPortalProject(HTMLEditDomain domain) {
		IProject project = getProject(domain);
		if (project == null) {
			return false;
		} else {
			try {
				// getNature throws CoreException for a project that does not exist or is closed.
				// That case is logged and treated as not a portal project.
				return project.getNature("com.ibm.etools.portaledit.portalprojectnature") != null; //$NON-NLS-1$
			} catch (CoreException e) {
				VcteditPlugin.getDefault().log(e);
				return false;
			}
		}
	}

}

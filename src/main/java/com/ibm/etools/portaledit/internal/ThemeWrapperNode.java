/*
 * Presents a theme application element as a navigator node that can find its JSP file in the
 * project and supply one preview thumbnail. getResource maps the element to a project file through
 * the theme JSP path. getFileInfo picks a preview image and pairs it with a label built from the
 * element's title, and getFileInfos wraps that single result in a list.
 */
package com.ibm.etools.portaledit.internal;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.FileInfoFactory;
import com.ibm.iwt.thumbnail.FileInfoProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;

public class ThemeWrapperNode extends EObjectWrapperNode implements FileInfoProvider {

	public ThemeWrapperNode(IProject project, ApplicationElement element) {
		super(project, element);
	}

	public ThemeWrapperNode(Object parent, IProject project, ApplicationElement element) {
		super(parent, project, element);
	}

	/**
	 * Returns null when there is no project, when the wrapped object is not an application
	 * element, or when no relative JSP path is found.
	 */
	public IResource getResource() {
		IProject project = getProject();
		if (project == null)
			return null;

		EObject eObject = getEObject();
		if (eObject instanceof ApplicationElement) {
			IPath path = ProjectUtil.getRelativeThemeJSPPath(project, (ApplicationElement)eObject);
			if (path != null)
				return project.getFile(path);
		}
		return null;
	}
	
	public List getFileInfos() {
		List fileInfos = new ArrayList();
		FileInfo info = getFileInfo();
		if (info != null)
			fileInfos.add(info);
		return fileInfos;
	}
	
	public FileInfo getFileInfo() {
		FileInfo fileInfo = null;
		FileInfo icon = null;
		IPath imagePath = null;

		IProject project = getProject();
		FileInfoFactory infoFactory = null;

		ApplicationElement appElement = (ApplicationElement) getEObject();
		String name = ModelUtil.getTitleString(appElement.getTitle());

		// The resourceroot parameter names the theme's folder under html, both in the installed
		// server tree and in the project.
		Object resourceRootObject = ModelUtil.getParameter(appElement.getParameter(), "resourceroot");	//$NON-NLS-1$
		String resourceRootFolderName = resourceRootObject.toString();
		
		try {
			// Search order for resourceroot MyTheme: first
			// <wps>/themes/html/MyTheme/RADpreview.gif, or Userdef/RADpreview.gif when the MyTheme
			// folder is absent there. If that file is missing, or the nature lookup throws and is
			// logged, the fallback below is used.
			IPath pathToWebPallete = PortalProjectArchiveInfo.getResourcePluginInstance(((PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature")).getPortalVersion()).getWpsFolderPath().append("themes").append("html");	//$NON-NLS-1$	//$NON-NLS-2$	//$NON-NLS-3$
			IPath pathToSkinFolder = pathToWebPallete.append(resourceRootFolderName);
			if(!pathToSkinFolder.toFile().exists())
				pathToSkinFolder = pathToWebPallete.append("Userdef"); //$NON-NLS-1$
				
			IPath portletPreview = pathToSkinFolder.append("RADpreview.gif");	//$NON-NLS-1$
			
			if(portletPreview.toFile().exists())
				imagePath = portletPreview;
	
		} catch (CoreException e) {
			PortalEditPlugin.getDefault().log(e);
		}
		
		// if RADpreview.gif does not exists then load Theme preview.gif
		if(imagePath == null){			
			// The fallback, <project location>/<theme path>/html/MyTheme/preview.gif, is used
			// without checking that the file exists.
			IPath path = project.getLocation();
			IPath thememPath = path.append(ProjectUtil.getThemePath(project));
			
			imagePath = thememPath.append("html").append(resourceRootFolderName).append("preview" + ".gif");	//$NON-NLS-1$
		}
		
		final String title = name;
				
		fileInfo = FileInfoFactory.createFileInfo(imagePath, new PortalThumbnailLabelProvider(title));

		return fileInfo;

	}

}

/*
 * Supplies archive contents for a portal web project and collects its files for export.
 * getInputStream checks project meta files first, then serves web.xml and ibm-web-ext.xmi from
 * copies under the tempWebInf folder when those copies exist, and otherwise falls back to the
 * project URI converter. getFiles walks containers depth first and records each file URI in the
 * inherited visited set so a file is added once. Once set51Project has been called, it also leaves
 * out any non-file resource named nls and everything below it.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.j2ee.commonarchivecore.File;
import com.ibm.etools.j2ee.commonarchivecore.exception.ArchiveRuntimeException;
import com.ibm.iwt.archive.wb.operations.WTProjectLoadStrategyImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

public class PortalWarLoadStrategyImpl extends WTProjectLoadStrategyImpl {
    private static final String WEB_XML = "web.xml"; //$NON-NLS-1$
    private static final String WEB_EXT = "ibm-web-ext.xmi"; //$NON-NLS-1$
	private boolean is51Project = false;

	public PortalWarLoadStrategyImpl(IProject aProject) {
        super(aProject);
    }

    /**
     * Serves web.xml and ibm-web-ext.xmi from the temporary web folder when they exist there.
     */
    public InputStream getInputStream(String aUri) throws IOException, FileNotFoundException {
    	IFolder tempWeb = project.getFolder("tempWebInf"); //$NON-NLS-1$
    	IFile webXml = project.getFile( tempWeb.getProjectRelativePath().append(WEB_XML));
        IFile webExt = project.getFile(tempWeb.getProjectRelativePath().append(WEB_EXT));
    	try{
            // The getter's return value is ignored; the last branch reads the projectURIConverter
            // field directly.
            if (projectURIConverter == null)
                getProjectURIConverter();
            // Order matters: a meta-file URI is served by the meta converter even if it also ends
            // in web.xml. Matching uses endsWith, so any URI ending in web.xml, such as
            // WEB-INF/web.xml, is redirected while tempWebInf/web.xml exists.
            if (isProjectMetaFile(aUri))
               return getProjectMetaURIConverter().createInputStream(URI.createURI(aUri));
            else if(aUri.endsWith(WEB_XML) && webXml.exists())
            	return webXml.getContents();
            else if(aUri.endsWith(WEB_EXT) && webExt.exists())
            	return webExt.getContents();
            else
            	return projectURIConverter.createInputStream(URI.createURI(aUri));
        }catch(IOException e) { 
        	// IOExceptions pass through unchanged; any other exception, such as a CoreException
        	// from getContents, is wrapped in the unchecked ArchiveRuntimeException.
        	throw e;
        } catch (Exception ex) { 
        	throw new ArchiveRuntimeException(ex);
        }
    }
	
	protected ArrayList getFiles(List anArrayList) throws Exception {
		// An empty input yields a fresh empty list and leaves the visited set untouched.
		if (anArrayList.isEmpty())
			return new ArrayList(0);
		// filter out the resources and add the folders to the iteration
		ArrayList result = new ArrayList();
		IResource resource;
		IPath wholePath, aPath;
		String uri;
		Iterator iterator = anArrayList.iterator();
		while (iterator.hasNext()) {
			resource = (IResource) iterator.next();
			if (resource.getType() == IResource.FILE) {
				wholePath = resource.getProjectRelativePath();
				aPath = getOutputPathForFile(wholePath);
				// The project-relative path is the key in the visited set, while aPath from
				// getOutputPathForFile becomes the URI set on the archive entry.
				uri = (wholePath == null) ? null : wholePath.toString();
				File aFile;
				// A file reached a second time, even through a later call, is skipped because its
				// URI is already in the visited set.
				if(uri != null && !getVisitedURIs().contains(uri)){
					aFile = createFile(uri);
					aFile.setURI(aPath.toString());
					aFile.setLastModified(getLastModified(resource));
					result.add(aFile);
					getVisitedURIs().add(uri);
				}
			} else {
				// guarantee that nls folder won't be archived of 5.1 projects
				if (!this.is51Project || (this.is51Project && !"nls".equals(resource.getName()))) { //$NON-NLS-1$
					result.addAll(getFiles(Arrays.asList(((IContainer)resource).members())));
				}
			}
		}
		return result;
	} 
    
	/**
	 * This only turns the nls filter on, and it affects getFiles calls made afterwards.
	 */
	public void set51Project() {
		this.is51Project = true;
	} 
}

package com.ibm.etools.portal.server.tools.common.internal;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.struts.nature.StrutsConfigFilePeeker;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;

/**
 * This class is an abstract class and used for the automatic republish mechanism.
 * This class contains common methods that are used in the automatic republishing
 * of portal and portlet projects. Currently this class contains implementation for
 * portal and portlet projects.
 */
public abstract class AbstractWPRepublishStrategy {
	  /**
	   * Checks if any of the affected projects are in the list of projects being tested.
	   *
	   * This method is used by <code>shouldRepublish()</code>.
	   * @param projectList the list of projects being tested
	   * @param delta the delta that is obtained from resource change event
	   * @return true if the changed resource is a file in one of the projects in the projectList
	   */
	  protected static boolean isAssociatedProjectAffected(List projectList, IResourceDelta delta) {
	    // With no affected children neither loop runs, so the result is false whatever the delta's
	    // own resource is.
	    IResourceDelta[] affectedChildren = delta.getAffectedChildren();
	    if (affectedChildren == null)
	      return false;
	    // The index is unused: this checks the delta's own resource. Once that resource belongs to
	    // a project, membership in projectList is the answer and children are never searched.
	    for (int i = 0; i < affectedChildren.length; i++) {
	      IResource changedResource = delta.getResource();
	      if (changedResource != null) {
	        IProject changedProject = changedResource.getProject();
	        if (changedProject != null) {
	          if (projectList.contains(changedProject))
	            return true;
	          return false;
	        }
	      }
	    }

	    // Reached only when the delta's resource has no project, such as the workspace root; each
	    // child is searched recursively and the first match returns true.
	    for (int i = 0; i < affectedChildren.length; i++) {
	      if (isAssociatedProjectAffected(projectList, affectedChildren[i]))
	        return true;
	    }
	    return false;
	  }

	  /**
	   * Given a resource delta, returns a list of leaf IResource's that were changed
	   * @param delta IResourceDelta on which the republish decision will be based
	   * @return A list of IResource that were changed
	   */	
	  protected static List getChangedResources(IResourceDelta delta) {
	    List resources = new ArrayList();
	    IResource changedResource = null;
	    // An explicit stack walks the delta tree depth-first without recursion. Children are
	    // popped in reverse order, so the list order does not follow the tree order.
	    Stack deltas = new Stack();
	    deltas.push(delta);
	    while (!deltas.isEmpty()) {
	      IResourceDelta currDelta = (IResourceDelta) deltas.pop();
	      IResourceDelta[] children = currDelta.getAffectedChildren();
	      // Only leaves are collected; a folder or project with changed children is never added
	      // itself.
	      if (children.length == 0) {
	        // leaf node - get corresponding IResource
	        resources.add(currDelta.getResource());
	      } else {
	        // hasn't reached the leaf yet, so keep the flow moving...
	        for (int i=0; i<children.length; i++)
	          deltas.push(children[i]);
	      }
	    }
	    return resources;
	  }

	  /**
	   * Returns whether the portlet or Portal project should be republished.
	   * @param projList project list that the decision should be made on
	   * @param delta resource delta
	   * @return true if Portlet or Portal project should be republished
	   */
	  public static boolean shouldRepublish(List projList, IResourceDelta delta) {
	    // return if there are no affected project
	    if (!isAssociatedProjectAffected(projList, delta))
	      return false;

	    IResource resource = null;
	    IProject project = null;
	    // This covers the whole delta, including projects outside projList, which are filtered out
	    // below.
	    List changedResources = getChangedResources(delta);
	    Iterator it = changedResources.iterator();
	    while (it.hasNext()) {
	      resource = (IResource) it.next();
		  if (resource == null) continue;
		  project = resource.getProject();
		  if (project == null) continue;
		  if (projList.contains(project)) {
		    // if it is a portal or portlet project being tested, go through the 
		    // decision making process
		    if (resource instanceof IFile &&
		      isNonRepublishFileExtension(((IFile)resource).getFileExtension())) continue;
	        // jsp, class and java files were already skipped. Any project not recognised as a
	        // portal project is handled as a portlet project.
	        if (WPSDebugUtil.isPortalProject(project)) {
	            if (shouldRepublishPortal(project, resource)) return true;
	        } else {
	            if (shouldRepublishPortlet(project, resource)) return true;
	        }
		  }
	    }
		// Reached when no changed file in a listed project matched any republish rule.
		return false;
	  }
	  
	  /**
	   * Checks if file extension belongs to one of the non-republish sources
	   * @param fileExt the file extension
	   * @return true if file content changes should not trigger republish  
	   */
	  protected static boolean isNonRepublishFileExtension(String fileExt) {
	    // A file with no extension is not excluded and still goes through the republish checks.
	    if (fileExt == null) return false;
	    // The match ignores case, so "JSP" or "Java" is excluded too.
	    if (fileExt.equalsIgnoreCase("jsp") || fileExt.equalsIgnoreCase("class") ||
	    		fileExt.equalsIgnoreCase("java")) return true;
	    return false; 
	  }
	  
	  /**
	   * Checks whether common files have been modified
	   * 
	   * @param project the project 
	   * @param file the IFile resource that has been changed
	   * @param runtime the runtime
	   * @return true if a common file is modified, false otherwise
	   */
	  protected static boolean checkCommonFiles(IProject project, IFile file, J2EEWebNatureRuntime runtime) {
	    // Without a web nature runtime nothing counts as a common file, not even wsdl or
	    // properties files. The web.xml path drops its first segment before it is compared with
	    // the project-relative path.
	    if (runtime != null) {
		    // web.xml
		    if (file.getProjectRelativePath().equals(
		            runtime.getWebXMLPath().removeFirstSegments(1)))
		        return true;
		    // ibm-web-ext.xmi
		    if (file.getProjectRelativePath().equals(
		            runtime.getWEBINFPath()
		                    .append("ibm-web-ext.xmi")))
		        return true;
		    // ibm-web-bnd.xmi
		    if (file.getProjectRelativePath().equals(
		            runtime.getWEBINFPath()
		                    .append("ibm-web-bnd.xmi")))
		        return true;
		    // all wsdl files
		    if ("wsdl".equalsIgnoreCase(file.getFileExtension()))
		    	return true;
		    // Any properties file in the project triggers a republish, wherever it sits.
		    if ("properties".equalsIgnoreCase(file.getFileExtension()))
		    	return true;
	    }
		return false;
	  }
	  
	  /**
	   * Determines whether the portal project needs to be republished on a given resource
	   * changed event.
	   * @param project the portal project
	   * @param resource the changed resource
	   * @return true if the portal project should be republished, false otherwise.
	   */
	  protected static boolean shouldRepublishPortal(IProject project, IResource resource) {
	    // Folders and projects never trigger a portal republish; only files do.
	    if (!(resource instanceof IFile)) return false;
	    // The runtime may be null; checkCommonFiles then returns false, and checkPortalFiles does
	    // not use it.
	    J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
	    if (checkCommonFiles(project, (IFile)resource, runtime)) return true;
	    if (checkPortalFiles(project, (IFile)resource, runtime)) return true;
	    return false;
	  }
	  
	  /**
	   * Checks whether a portal specific file has been modified
	   * @param project the portal project
	   * @param file the changed file
	   * @param runtime the runtime
	   * @return true if the file is the portal topology, false otherwise
	   */
	  protected static boolean checkPortalFiles(IProject project, IFile file, J2EEWebNatureRuntime runtime) {
	      // portal topology
	      if (file.equals(project.getFile("PortalConfiguration/ibm-portal-topology.xml"))) return true;
	      return false;
	  }

	  /**
	   * Determines whether the portlet project needs to be republished on a given resource
	   * changed event.
	   * @param project the portlet project
	   * @param resource the changed resource
	   * @return true if the portlet project should be republished, false otherwise.
	   */
	  protected static boolean shouldRepublishPortlet(IProject project, IResource resource) {
	    if (!(resource instanceof IFile)) return false;
	    // Common files are checked first; portlet.xml and Struts config files only after that.
	    J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
	    if (checkCommonFiles(project, (IFile)resource, runtime)) return true;
	    if (checkPortletFiles(project, (IFile)resource, runtime)) return true;
	    return false;
	  }

	  /**
	   * Checks whether a portlet specific file has been modified
	   * @param project the portlet project
	   * @param file the changed file
	   * @param runtime the runtime
	   * @return true if the file is portlet.xml or a struts config file, false otherwise
	   */
	  protected static boolean checkPortletFiles(IProject project, IFile file, J2EEWebNatureRuntime runtime) {
	    // portlet.xml
	    if (runtime != null && file.getProjectRelativePath().equals(runtime.getBasicWebModulePath().append(
	    	"WEB-INF/portlet.xml"))) return true;
	    // Struts config files are recognised by StrutsConfigFilePeeker rather than by a fixed
	    // path.
	    if(StrutsConfigFilePeeker.isStrutsConfigFile(file))return true;
	    return false;
	  }
}

/*
 * Lists workspace projects that carry the portlet project nature and answers portlet questions
 * about them by handing each project to the PortletUtility that PortletUtilityFactory picks for
 * its portlet type. The ApplicationElement overloads pull the web-app-uid, portlet-app-uid and
 * portlet-name parameter values out of the element and pass them to the string overloads, which
 * call the utility and return null when there is none. The initial-file methods resolve the page
 * name against the project's web module folder. The static methods build a map from portlet
 * application UID to project and use it to find the projects that a list of elements refers to.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

public class PortletUtil {

	static private PortletUtil instance;

	static public PortletUtil getInstance(){

		// The single instance is created on the first call and returned from then on.
		if(instance == null){ instance = new PortletUtil(); }
		return instance;
	}

	
	public Set getLocalPortletProject(){
		
        Set projects = new HashSet();		
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IResource[] res = null;
        try {
            res = root.members();
        } catch (CoreException e) {
            // If the workspace members cannot be read, the result is an empty set, not an
            // exception.
            return projects;
        }
        for (int i = 0; i < res.length; i++) {
            if (res[i] instanceof IProject) {
            	IProject p = (IProject) res[i];
            	if(isPortletProject(p)) {
            			            		
            		// The set holds project names as strings, not IProject handles.
            		projects.add(p.getName());
                    
                }
            }
        }
		return projects;
	}
	
	public Set getPortletUIDs(String projectName){
		
		Set UIDs;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The project is looked up by name, and getPortlets returns an empty set when no utility
		// matches it, so the result can be empty.
		Set portlets = getPortlets(root.getProject(projectName));
		// Portlets that share an application UID add only one entry to the set.
		UIDs = new HashSet(portlets.size());
		for(Iterator iter = portlets.iterator(); iter.hasNext();){
			PortletInfo element = (PortletInfo) iter.next();
			UIDs.add(element.portletAppUID);
		}
		
		return UIDs;		
	}

	public Set getPortletNames(String projectName){
		
		Set UIDs;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		Set portlets = getPortlets(root.getProject(projectName));
		UIDs = new HashSet(portlets.size());
		for(Iterator iter = portlets.iterator(); iter.hasNext();){
			PortletInfo element = (PortletInfo) iter.next();
			// This collects each portlet's portletReuserefName value.
			UIDs.add(element.portletReuserefName);
		}
		
		return UIDs;		
	}

	public Set getPortlets(IProject project) {
		PortletUtility thisUtility = PortletUtilityFactory.getPortletUtility(project);
		if(thisUtility != null) {
			return thisUtility.getPortletInfos(project);
		}
		// A new empty set is returned when the project has no portlet nature or its portlet type
		// is neither JSR168 nor WP4.
		return new HashSet();
	}

	private boolean isPortletProject(IProject project) {
		return PortletProjectNatureRuntime.getNature(project) != null;
	}


	public String getInitialFilename(IProject project, ApplicationElement element) {
		Iterator iter;
		String webAppUID=null;
		String portletAppUID=null;
		String portletName=null;
		iter = element.getParameter().iterator();
		// The loop never stops early, so if a parameter name repeats, the last one with a
		// non-empty value wins. A parameter with an empty value list leaves the earlier value
		// unchanged, and any name never found is passed on as null.
		while(iter.hasNext()){
			Parameter p = (Parameter)iter.next();
			if("web-app-uid".equals(p.getName())){
				EList el = p.getValue();
				if(!el.isEmpty()){
					webAppUID=el.get(0).toString();
				}
			}else if("portlet-app-uid".equals(p.getName())){
				EList el = p.getValue();
				if(!el.isEmpty()){
					portletAppUID=el.get(0).toString();
				}
			}else if("portlet-name".equals(p.getName())){
				EList el = p.getValue();
				if(!el.isEmpty()){
					portletName=el.get(0).toString();
				}
			}
		}
		return getInitialFilename(project, webAppUID, portletAppUID, portletName);
	}


	



	public IFile getInitialFile(IProject project, ApplicationElement element) {
		String initialFilename=getInitialFilename(project, element);
		if(initialFilename!=null){
		    // The file name is taken as relative to the project's basic web module path.
		    IFolder warContentRoot = project.getFolder(J2EEWebNatureRuntime.getRuntime(project).getBasicWebModulePath());
		    if (warContentRoot == null) {
			    return project.getFile(initialFilename);
		    } else {
			    return warContentRoot.getFile(initialFilename);
		    }
		}
		return null;
	}

	public String getInitialFilename(IProject project, String webAppUID, String portletAppUID, String portletName) {
		PortletUtility thisUtility = PortletUtilityFactory.getPortletUtility(project);
		if(thisUtility != null) {
			// The page name comes entirely from the type-specific utility; null means either no
			// utility or no page found by it.
			return thisUtility.getInitialPage(project, webAppUID, portletAppUID, portletName);
		}
		return null;
	}

	public IFile getInitialFile(IProject project, String webAppUID, String portletAppUID, String portletName) {
		String initialFilename=getInitialFilename(project, webAppUID, portletAppUID, portletName);
		if(initialFilename!=null){
		    // The resolution is the same as in the element-based overload, but the three
		    // identifiers are passed in directly.
		    IFolder warContentRoot = project.getFolder(J2EEWebNatureRuntime.getRuntime(project).getBasicWebModulePath());
		    if (warContentRoot == null) {
			    return project.getFile(initialFilename);
		    } else {
			    return warContentRoot.getFile(initialFilename);
		    }
		}
		return null;
	}

	public String getTitle(IProject project, ApplicationElement element, Locale locale) {
		Iterator iter;
		String webAppUID=null;
		String portletAppUID=null;
		String portletName=null;
		iter = element.getParameter().iterator();
		// The parameters are pulled out the same way as in getInitialFilename: the last non-empty
		// value of each name wins.
		while(iter.hasNext()){
			Parameter p = (Parameter)iter.next();
			if("web-app-uid".equals(p.getName())){
				EList el = p.getValue();
				if(!el.isEmpty()){
					webAppUID=el.get(0).toString();
				}
			}else if("portlet-app-uid".equals(p.getName())){
				EList el = p.getValue();
				if(!el.isEmpty()){
					portletAppUID=el.get(0).toString();
				}
			}else if("portlet-name".equals(p.getName())){
				EList el = p.getValue();
				if(!el.isEmpty()){
					portletName=el.get(0).toString();
				}
			}
		}
		return getTitle(project, webAppUID, portletAppUID, portletName, locale);
	}

	public String getTitle(IProject project, String webAppUID, String portletAppUID, String portletName, Locale locale) {
		PortletUtility thisUtility = PortletUtilityFactory.getPortletUtility(project);
		if(thisUtility != null) {
			return thisUtility.getTitle(project, webAppUID, portletAppUID, portletName, locale);
		}
		return null;
	}
	
	
	
	/**
	 * Every portlet project in the workspace is scanned on each call, with no caching. If two
	 * projects report the same application UID, the one listed later by the workspace replaces the
	 * earlier one in the map.
	 */
	public static Map getLocalPortletProjectMap(){
		
		Map portletProjectMap = new Hashtable();

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource[] resouces = null;
		try {
			resouces = root.members();
		} catch (CoreException e) {
			// An empty map is returned when the workspace members cannot be listed.
			return portletProjectMap;
		}
		for (int i = 0; i < resouces.length; i++) {
			if (resouces[i] instanceof IProject) {
				IProject p = (IProject) resouces[i];
				if (PortletUtil.getInstance().isPortletProject(p)) {
					
					PortletUtility thisUtility = PortletUtilityFactory.getPortletUtility(p);
					if(thisUtility != null) {
			
						Set portlets = thisUtility.getPortletInfos(p);

						if (portlets != null){

							for (Iterator iterator = portlets.iterator(); iterator.hasNext();) {
								Object portlet = iterator.next();
								if(portlet instanceof PortletInfo){
									String portletAppUID = ((PortletInfo)portlet).getPortletAppUID();
									// Hashtable does not accept null keys, so portlets without an
									// application UID are left out.
									if (portletAppUID != null){
										portletProjectMap.put(portletAppUID, p);
									}
								}
							}
						}
					}
				}
			}
		}		
		return portletProjectMap;
	}
	
	
	public static Set getPortletProjects(List elements){
		
		Set portletProjects = new HashSet();

		if (elements != null){	
			
			// The UID-to-project map is built once per call and shared by all elements; elements
			// that are not ApplicationElement are ignored.
			Map portletMap = getLocalPortletProjectMap();
			
			for (Iterator iterator = elements.iterator(); iterator.hasNext();) {

				Object element = iterator.next();
				if (element instanceof ApplicationElement){
					
					List pl = ModelUtil.getParameterList((ApplicationElement)element, "portlet-app-uid");
					if(pl != null){
						// only the first matching parameter is considered
						for (Iterator iter = pl.iterator(); iter.hasNext();) {
							
							Parameter parameter = (Parameter) iter.next();
							List plist = parameter.getValue();
							if(plist != null){
							
								// Each String value of the parameter is looked up. UIDs with no
								// matching local project add nothing, so the result holds only
								// distinct IProject handles.
								for (Iterator itr= plist.iterator(); itr.hasNext();) {
									
									Object string = itr.next();
									if (string instanceof String) {
										
										Object p = portletMap.get(string);
										if(p!=null){
											portletProjects.add(p);
										}
									}
								}
							}
							break;
						}
					}
				}
			}
		}		
		return portletProjects;
	}
}

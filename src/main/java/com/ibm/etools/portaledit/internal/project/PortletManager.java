/*
 * Reads and edits project references between a control project and its portlet projects through
 * Eclipse project descriptions. The first group works on the control project's referenced list.
 * The second looks up which projects reference a portlet, and its add and remove methods edit the
 * portlet's own referenced list to add or drop the control project. Each add or remove writes a
 * new referenced-project array into the changed project's description. One shared instance is
 * created on the first getInstance call.
 */
package com.ibm.etools.portaledit.internal.project;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class PortletManager {
    
	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static PortletManager portletManager;
    
    public static PortletManager getInstance() {
        if (portletManager == null)
            portletManager = new PortletManager();
        return portletManager;
    }
    
    
    /* ***************************************************************
     * Referenced projects from the control project
     * 
     */

    /**
     * @param contrproject
     * @return the projects referenced by the given project
     */
    public Set getReferencedPortletProjects(IProject contrproject) {
        // A CoreException, for example when the project is not accessible, is swallowed and yields
        // the empty set, so callers cannot tell a failure from having no references.
        Set set = new HashSet();
        try {
            IProject[] referencedProjects = contrproject.getReferencedProjects();
            if (referencedProjects != null) {
                for (int i = 0; i < referencedProjects.length; i++) {
                    set.add(referencedProjects[i]);
                }
            }
        } catch (CoreException e) {           
        }
        return set;
    }
    
    /**
     * Check if the given portlet project is
     * in the referencedProjects set of the control project 
     * 
     * @param contrproject
     * @param portlet
     * @return
     */
    public boolean isReferencedPortletProject(IProject contrproject, IProject portlet) {
        // Membership is tested by walking the set with equals; a failed reference lookup counts as
        // not referenced.
        Set set = getReferencedPortletProjects(contrproject);
        Iterator it = set.iterator();
        while (it.hasNext()) {
            IProject p = (IProject) it.next();
            if (null != p && p.equals(portlet)) {
                return true;
            }
        }
        return false;
 
    }


    /**
     *  Add the given referenced project 
     *  
     * @param contrproject
     * @param portlet
     * 
     * @throws CoreException
     */
    public void addReferencedPortletProject(IProject contrproject, IProject portlet) throws CoreException {
        
        // No duplicate check is made here; callers can ask isReferencedPortletProject first.
        IProject[] existingProjects = null;
        IProject[] referencedProjects = contrproject.getReferencedProjects();
       
        // The null branch builds a one-element array; otherwise the current order is kept and the
        // portlet goes last, so [A, B] becomes [A, B, portlet].
        if (referencedProjects == null) {
            existingProjects = new IProject[1];
            existingProjects[0] = portlet;
        }
        else{ 
            Vector projects = new Vector();
            for (int i = 0; i < referencedProjects.length; i++)
                projects.add(referencedProjects[i]);
    
            projects.add(portlet);
            existingProjects = (IProject[])projects.toArray(new IProject[0]);
        }
        
        IProjectDescription description = contrproject.getDescription();
        description.setReferencedProjects(existingProjects);
        // No progress monitor is passed when the new description is written.
        contrproject.setDescription(description, null);
    }

    /**
     * Remove the referenced project from the given project
     * 
     * @param contrproject
     * @param portlet
     * 
     * @throws CoreException
     */
    public void removeReferencedPortletProject(IProject contrproject, IProject portlet) throws CoreException {
        
        IProject[] existingProjects = null;
        IProject[] referencedProjects = contrproject.getReferencedProjects();
        
        // With no references there is nothing to remove and the description is left untouched.
        if (referencedProjects == null) {
            return;
        }
        
        Vector projects = new Vector();
        // Every entry equal to portlet is dropped, including repeats, while null entries are kept;
        // for example [A, P, B, P] becomes [A, B].
        for (int i = 0; i < referencedProjects.length; i++)
            if (null == referencedProjects[i] || !referencedProjects[i].equals(portlet)) 
                projects.add(referencedProjects[i]);

        existingProjects = (IProject[])projects.toArray(new IProject[0]);
        
        
        IProjectDescription description = contrproject.getDescription();
        description.setReferencedProjects(existingProjects);
        // The description is written back even when portlet was not referenced, with the same list
        // as before.
        contrproject.setDescription(description, null);
    }
    
    
    /* ***********************************************************
     * Referenced projects from the portlet project
     * 
     */

    /**
     * @param portlet
     * @return the projects referencing the given project
     */
    public Set getReferencingPortletProjects(IProject portlet) {
        Set set = new HashSet();

        // Unlike getReferencedProjects, this lookup throws no checked exception, so no catch is
        // needed.
        IProject[] referencingProjects = portlet.getReferencingProjects();
        if (referencingProjects != null) {
            for (int i = 0; i < referencingProjects.length; i++) {
                set.add(referencingProjects[i]);
            }
        }

        return set;
    }

    /**
     * Check if the given control project is
     * in the referencingProjects set of the portlet project 
     * 
     * @param portlet
     * @param contrproject
     * @return
     */
    public boolean isReferencingPortletProject(IProject portlet, IProject contrproject) {
        // Same walk as isReferencedPortletProject, over the projects whose descriptions list the
        // portlet.
        Set set = getReferencingPortletProjects(portlet);
        Iterator it = set.iterator();
        while (it.hasNext()) {
            IProject p = (IProject) it.next();
            if (null != p && p.equals(contrproject)) {
                return true;
            }
        }
        return false;
 
    }

    /**
     *  Add the control project to the referenced projects of the portlet project
     *  
     * @param contrproject
     * @param portlet
     * 
     * @throws CoreException
     */
    public void addReferencingPortletProject(IProject contrproject, IProject portlet) throws CoreException {
        
        IProject[] existingProjects = null;
        // Edits the portlet's own description, appending the control project to its referenced
        // list; the parameter order is control first, portlet second, the reverse of
        // isReferencingPortletProject.
        IProject[] referencedProjects = portlet.getReferencedProjects();
       
        if (referencedProjects == null) {
            // Same append rule as addReferencedPortletProject: existing order kept, no duplicate
            // check.
            existingProjects = new IProject[1];
            existingProjects[0] = contrproject;
        }
        else{ 
            Vector projects = new Vector();
            for (int i = 0; i < referencedProjects.length; i++)
                projects.add(referencedProjects[i]);
    
            projects.add(contrproject);
            existingProjects = (IProject[])projects.toArray(new IProject[0]);
        }
        
        IProjectDescription description = portlet.getDescription();
        description.setReferencedProjects(existingProjects);
        portlet.setDescription(description, null);
    }

    /**
     * Remove the control project from the referenced projects of the portlet project
     * 
     * @param contrproject
     * @param portlet
     * 
     * @throws CoreException
     */
    public void removeReferencingPortletProject(IProject contrproject, IProject portlet) throws CoreException {
        
        IProject[] existingProjects = null;
        // A null array means nothing to remove, so the portlet's description is left untouched.
        IProject[] referencedProjects = portlet.getReferencedProjects();
        
        if (referencedProjects == null) {
            return;
        }
        
        Vector projects = new Vector();
        // Drops every entry equal to contrproject and keeps all others, including nulls, before
        // writing the reduced list to the portlet's description.
        for (int i = 0; i < referencedProjects.length; i++)
            if (null == referencedProjects[i] || !referencedProjects[i].equals(contrproject)) 
                projects.add(referencedProjects[i]);

        existingProjects = (IProject[])projects.toArray(new IProject[0]);
        
        
        IProjectDescription description = portlet.getDescription();
        description.setReferencedProjects(existingProjects);
        portlet.setDescription(description, null);
    }
}

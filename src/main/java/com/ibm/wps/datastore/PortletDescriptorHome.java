/*
 * Declares finders and factories for PortletDescriptor objects. Some finders scan the whole store
 * for active descriptors, provided descriptors, or those modified since a date. Others go through
 * a related object: an application descriptor, a servlet descriptor, a portlet instance, or a name
 * within an application. Locale-specific title, description and keyword text can be searched in
 * StartsWith and Contains forms. Every finder and duplicate declares DataBackendException; create
 * does not.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public interface PortletDescriptorHome extends ResourceHome
{
    //convenience methods
    List findAllActive()
            throws DataBackendException;
    List findAllProvided()
            throws DataBackendException;
    /**
     * Takes a caller-supplied collection of descriptors, unlike findAllProvided, which takes no
     * input.
     */
    List findProvided(Collection pds)
            throws DataBackendException;

    List findByApplicationDescriptor(ApplicationDescriptor ad)
            throws DataBackendException;
    List findByServletDescriptor(ServletDescriptor sd)
            throws DataBackendException;
    /**
     * Finds the PortletDescriptor for the given PortletInstance.
     * @param pi The PortletInstance.
     * @return The PortletDescriptor for the given PortletInstance.
     * @throws DataBackendException
     */
    PortletDescriptor findByPortletInstance(PortletInstance pi)
            throws DataBackendException;
    List findModifiedSince(Date since)
            throws DataBackendException;
    
    /**
     * Name matching is scoped by an ApplicationDescriptor and returns a List, so callers must
     * handle zero or several matches.
     */
    List findByName(String name, ApplicationDescriptor ad) 
            throws DataBackendException;

    List findByTitleStartsWith(Locale titleLocale, String anything)
            throws DataBackendException;
    List findByTitleContains(Locale titleLocale, String anything)
            throws DataBackendException;
    List findByDescriptionStartsWith(Locale descriptionLocale, String anything)
            throws DataBackendException;
    List findByDescriptionContains(Locale descriptionLocale, String anything)
            throws DataBackendException;
    List findByKeywordsStartsWith(Locale keywordsLocale, String anything)
            throws DataBackendException;
    List findByKeywordsContains(Locale keywordsLocale, String anything)
            throws DataBackendException;

    /**
     * Factory methods
     */
    PortletDescriptor create(ServletDescriptor sd, ApplicationDescriptor ad);
    /**
     * Home-level counterpart of PortletDescriptor.duplicate(ApplicationDescriptor), taking the
     * source descriptor as an explicit argument.
     */
    PortletDescriptor duplicate(PortletDescriptor pd, ApplicationDescriptor ad)
            throws DataBackendException;
}

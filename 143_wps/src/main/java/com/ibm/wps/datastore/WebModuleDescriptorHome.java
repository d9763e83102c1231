package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Home for web module descriptors. The single-result finders by servlet, application and GUID
 * return null when nothing is found. The file-name searches return ObjectIDs, not descriptors, and
 * each has a variant that matches with a given Locale.
 */
public interface WebModuleDescriptorHome
    extends ResourceHome<WebModuleDescriptor>
{
    /**
     * @return Returns a list of all currently loaded (and hence active)
     * WebModuleDescriptors.
     * @throws DataBackendException 
     */
    public List<WebModuleDescriptor> findAllActive() throws DataBackendException;

    /**
     * @param servletDescriptor
     * @return Returns the WebModuleDescriptor to which <code>servletDescriptor</code>
     * belongs or null if it cannot be found.
     */
    public WebModuleDescriptor findByServletDescriptor(ServletDescriptor servletDescriptor) throws DataBackendException;
    
    /**
     * @param descriptor The ApplicationDescriptor in which to search.
     * @return Returns the (checked out) WebModuleDescriptor which is contained
     * in <code>descriptor</code> or null if no WebModuleDescriptor
     * is contained. 
     */
    public WebModuleDescriptor findByApplicationDescriptor(ApplicationDescriptor descriptor) throws DataBackendException;
    
    /**
     * @param guid GUID of the Web Module searched.
     * @return Returns the <code>WebModuleDescriptor</code> or <code>null</code> 
     * when not found in the Web Module Repository.
     * @throws DataBackendException
     */
    public WebModuleDescriptor findByGUID(String guid) throws DataBackendException;
    
     /**
     * @param context context root of the Web Module searched
     * @return Returns the WebModuleDescriptor with this context root.
     * @throws DataBackendException
     */
    public WebModuleDescriptor findByContextRoot(String context) throws DataBackendException; 

     /**
     * Method findByFileNameContains.
     * Rudimentary search for handling search criteria
     * @param searchTerm
     * @return Collection of matching ObjectIDs
     */
    public Collection<ObjectID> findByFileNameContains(String searchTerm) throws DataBackendException;
    
    /**
     * Method findByFileNameContains. working in the same way, although
     * using the specified locale
     * @param searchTerm
     * @return Collection of matching ObjectIDs
     */
    public Collection<ObjectID> findByFileNameContains(String searchTerm, Locale matchLocale) throws DataBackendException;
    
    
    /**
     * Rudimentary search for handling search criteria
     */
    
    public Collection<ObjectID> findByFileNameStartsWith(String searchTerm) throws DataBackendException;
    
    /**
     * Method findByFileNameStartsWith.
     * Search using the provided locale.
     * @param searchTerm
     * @param matchLocale
     */
    public Collection<ObjectID> findByFileNameStartsWith(String searchTerm, Locale matchLocale) throws DataBackendException;
    
    /**
     * Returns one descriptor for the given display name, unlike the file-name searches, which
     * return collections of ObjectIDs.
     */
    public WebModuleDescriptor findByWASDisplayName(String searchTerm) throws DataBackendException;
    
    /**
     * Takes no arguments and, unlike every finder here, declares no DataBackendException, so
     * callers need no handler for it.
     */
    public WebModuleDescriptor create();
}

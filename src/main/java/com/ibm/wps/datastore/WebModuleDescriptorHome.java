package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * This class is the factory for creating or retrieving WebModuleDescriptor
 * objects. Refer to the ResourceHome description for the definition of the "do"
 * semantic. 
 */
public interface WebModuleDescriptorHome extends ResourceHome<WebModuleDescriptor>
{    
    /**
     * Returns a List containing all active WebModuleDescriptor's.
     * 
     * @return A List containing 0 or more WebModuleDescriptor objects.
     */
    public List<WebModuleDescriptor> findAllActive() throws DataBackendException;
    
    /**
     * Loads the WebModuleDescriptor belonging to the specified ServletDescriptor.
     * 
     * @param setDesc ServletDescriptor to use for retrieving
     *            WebModuleDescriptor
     * 
     * @return A WebModuleDescriptor object if successful. If none matches, null
     *         is returned.
     */
    public WebModuleDescriptor findByServletDescriptor(ServletDescriptor setDesc) throws DataBackendException;    
    
    /**
     * Loads the WebModuleDescriptor belonging to the specified ApplicationDescriptor.
     * 
     * @param appDesc ApplicationDescriptor to use for retrieving
     *            WebModuleDescriptor
     * 
     * @return A WebModuleDescriptor object if successful. If none matches, null
     *         is returned.
     */
    public WebModuleDescriptor findByApplicationDescriptor(ApplicationDescriptor appDesc) throws DataBackendException;    
    
    /**
     * Loads a WebModuleDescriptor by its GUID from the database.
     * 
     * @param guid GUID identifier of the Web-Module to retrieve
     * 
     * @return A WebModuleDescriptor object if successful. If none matches, null
     *         is returned.
     */
    public WebModuleDescriptor findByGUID(String guid) throws DataBackendException;    
    
    /**
     * Loads a WebModuleDescriptor by its ContextRoot from the database.
     * 
     * @param contextRoot Context root of the Web-Module to retrieve
     * 
     * @return A WebModuleDescriptor object if successful. If none matches, null
     *         is returned.
     */
    public WebModuleDescriptor findByContextRoot(String contextRoot) throws DataBackendException;    

    /**
     * Finds all web modules for which the file name contains the specified
     * <code>name</code>.
     * 
     * @param name
     *            The partial file name to be matched.
     * @return The collection of IDs of all web modules for which the file
     *         name contains the specified <code>name</code>.
     * @exception DataBackendException
     *                Indicates that the query execution has failed.
     */
    public Collection<ObjectID> findByFileNameContains(String name) throws DataBackendException;

    /**
     * Finds all web modules for which the file name contains the specified
     * <code>name</code>.
     * 
     * @param name
     *            The partial file name to be matched.
     * @param locale
     *            Specifies the Locale for which the WebModuleDescriptor is
     *            written in the DB.
     * @return The collection of IDs of all web modules for which the file name
     *         contains the specified <code>name</code>.
     * @exception DataBackendException
     *                Indicates that the query execution has failed.
     */
    public Collection<ObjectID> findByFileNameContains(String name, Locale locale) throws DataBackendException;

    /**
     * Finds all web modules for which the file name starts with the
     * specified <code>name</code>.
     * 
     * @param name
     *            The prefix of the web module file name to be matched.
     * @return The collection of IDs of all web modules that match the
     *         requested prefix.
     * @exception DataBackendException
     *                Indicates that the query execution has failed.
     */
    public Collection<ObjectID> findByFileNameStartsWith(String name) throws DataBackendException;

    /**
     * Finds all web modules for which the file name starts with the
     * specified <code>name</code>.
     * 
     * @param name
     *            The prefix of the web module file name to be matched.
     * @param locale
     *            Specifies the Locale for which the WebModuleDescriptor is
     *            written in the DB.
     * @return The collection of IDs of all web modules that match the
     *         requested prefix.
     * @exception DataBackendException
     *                Indicates that the query execution has failed.
     */
    public Collection<ObjectID> findByFileNameStartsWith(String name, Locale locale) throws DataBackendException;

    /**
     * Returns all web modules with the given display name.
     * 
     * @param dispName
     *            The display name to be matched for selection.
     * @return The list of all web modules with the specified display name.
     * @exception DataBackendException
     *                Indicates that the query execution has failed.
     */
    public List<WebModuleDescriptor> findByWASDisplayName(String dispName) throws DataBackendException;
    
    /**
     * This method creates a WebModuleDescriptor object
     * 
     * @return Returns a WebModuleDescriptor object
     */    
    public WebModuleDescriptor create();
}

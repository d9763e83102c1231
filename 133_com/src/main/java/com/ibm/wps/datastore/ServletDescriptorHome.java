package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * A <code>ServletDescriptorHome</code> is a home interface for objects of type {@link ServletDescriptor Servlet Descriptor}.
 * 
 * <p>
 * Use this class to handle all tasks around servlet descriptors.
 * </p>
 * 
 *  
 */
public interface ServletDescriptorHome extends ResourceHome
{

    /**
     * Access all active servlet descriptors
     * @return a list of objects of type {@link ServletDescriptor ServletDescriptor}
     * @throws DataBackendException
     */
    public List findAllActive() throws DataBackendException;

    /**
     * Access all servlet descriptors belonging to a specific web module
     * @param aWebModule the web module descriptor of the requested servlet descriptors
     * @return a list of objects of type {@link ServletDescriptor ServletDescriptor}
     * @throws DataBackendException
     */
    public List findByWebModuleDescriptor(WebModuleDescriptor aWebModule) throws DataBackendException;

    /**
     * Access a specific servlet descriptor
     * @param aReferenceID the unique identification of the requested servlet descriptor
     * @param aWebModule the web module descriptor the requested servlet descriptor belongs to
     * @return an object of type {@link ServletDescriptor ServletDescriptor}
     * @throws DataBackendException
     */
    public ServletDescriptor findByReferenceID(String aReferenceID, WebModuleDescriptor aWebModule) throws DataBackendException;

    /**
     * Access the servlet descriptor belonging to a portlet descriptor
     * @param aPortletDescriptor the portlet descriptor of the requested servlet descriptor
     * @return an object of type {@link ServletDescriptor ServletDescriptor}
     * @throws DataBackendException
     */
    public ServletDescriptor findByPortletDesciptor(PortletDescriptor aPortletDescriptor) throws DataBackendException;

    /**
     * Access all servlet descriptors with specific markups
     * @param aMarkup the markups of the requested servlet descriptors
     * @return a list of objects of type {@link ServletDescriptor ServletDescriptor}
     * @throws DataBackendException
     */
    public List findByMarkup(String aMarkup) throws DataBackendException;

    /**
     * Create a new servlet descriptor for a given web module descriptor
     * @param aWebModule the web module descriptor the requested servlet descriptor belongs to
     * @return an object of type {@link ServletDescriptor ServletDescriptor}
     */
    public ServletDescriptor create(WebModuleDescriptor aWebModule);

}

package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Finder and factory for PortletInstance. The create overload with a parent links the new instance
 * to an existing one.
 */
public interface PortletInstanceHome extends ResourceHome {
    
    /**
     * Returns the portlet instance for the passed in fragment
     * @param fragment the componentinstance, should be holding a
     * portletinstance from where to get the portletdescriptor and the wiresource preferences
     * @return portletinstance the portletinstance holding the portletdescriptor and wiresource preferences,
     * <code>null</code> is returned if the oid is a wiresource or fragment with another instance type (non Portlet)
     * @throws DataBackendException
     */
    
    PortletInstance findByComponentInstance( ComponentInstance fragment ) throws DataBackendException;

    
   /**
    * Utility method for findByComponentInstance( ComponentInstance fragment )
    */   
    List findByComponentInstances( Collection fragments ) throws DataBackendException;

    
    /**
     * Loads full instances. getOIDsByPortletDescriptor returns only their IDs.
     */
    List findByPortletDescriptor( PortletDescriptor portletDescriptor ) throws DataBackendException;
    
    
    /**
     * Returns the OIDs of the portlet instances of the given
     * portlet descriptor.
     */    
    List getOIDsByPortletDescriptor( PortletDescriptor portletDescriptor ) throws DataBackendException;
    
    
    /**
     * Takes a Collection of pages and returns instances across all of them in one call.
     */
    List findByPageInstances( Collection pageInstances ) throws DataBackendException;
    
    
    /**
     * Takes a Collection of ancestor fragments and returns the instances below them.
     */
    List findByAncestorComponents( Collection ancestorFragments ) throws DataBackendException;
            
        
    /**
     * Instances where isWspProducerOffered is true. findProvided below uses isWspProvided instead.
     */
    List findProducerOffered() throws DataBackendException;

        
    List findProvided() throws DataBackendException;
    
    
    /**
     * Factory method for creating PortletInstances objects.
     */
    PortletInstance create(PortletDescriptor portletDescriptor);
    
    
    /**
     * Factory method for creating PortletInstances objects.
     */
    PortletInstance create(PortletDescriptor portletDescriptor, PortletInstance parent);
    
}

/*
 * Represents a content element that points at a library component. When a source component is set
 * and it is a component reference whose source is an identity reference, the referenced component
 * is fetched and wrapped, and the wrapper is stored through setComponentRef. setComponentRef in
 * turn writes the library component's identity back into the source reference, so the stored
 * wrapper and the underlying reference stay in step. Lookup failures are only logged, leaving the
 * previous reference in place.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.pluto.cmpnt.CmpntReference;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Content component that references a library component.
 */
class WCM_ReferenceComponent
    extends WCM_AContentComponent
    implements ReferenceComponent
{
    // Remember static class info
	private static Logger s_log = WCMLogger.getLogger(
	  WCM_ReferenceComponent.wcmReferenceComponentClass == null ?
	  (WCM_ReferenceComponent.wcmReferenceComponentClass =
		loadClass("com.ibm.workplace.wcm.api.WCM_ReferenceComponent")) : 
	  WCM_ReferenceComponent.wcmReferenceComponentClass);

    /**
     * Null until a library component is resolved from the source or set directly.
     */
    private LibraryComponent m_componentRef = null;

     /** Constructor.
     */
    WCM_ReferenceComponent()
    {
        super();
    }
    
    // #######################
    // Utility methods
    // #######################
    WCM_DocumentType getDocumentType()
    {
       return WCM_DocumentType.WCM_ReferenceComponent;
    }
    
    // the source component is a reference
    // attempt to retrieve it and set it
    void setSourceComponent(Cmpnt cmpnt) 
        throws IllegalTypeChangeException
    {
        // Runs before the lookup so the superclass has handled the new source before
        // setComponentRef, reached below, reads the source component.
        super.setSourceComponent(cmpnt);
        
        // cmpnt likely to be a reference, get it and set it
        if ((null != cmpnt) && 
            ((Object) cmpnt instanceof CmpntReference))
        {
            CmpntReference cr = (CmpntReference) (Object) cmpnt;
            // Only an IdentityReference source can be resolved; any other source, or none, leaves
            // the current reference untouched.
            Object obj = cr.getSource();
            
            if ((null != obj) &&
                (obj instanceof IdentityReference))
            {
                IdentityReference idRef = (IdentityReference) obj;
                
                try
                {
                    // The fetch uses the workspace's execute access context rather than the API
                    // access context.
                    Cmpnt tmpCmpnt = (Cmpnt) WCM_APIContentService.get(
                        getWorkspace().getExecuteAccessContext(),
                        idRef, 
                        getWorkspace());
            
                    // Only a wrapper that is a LibraryComponent is accepted; other document kinds
                    // are ignored without a log entry.
                    Document doc = getWorkspace().createControllableWrapper(tmpCmpnt, false);
                    if ((null != doc) &&
                        (doc instanceof LibraryComponent))
                    {
                        setComponentRef((LibraryComponent) doc);
                    }   
                }
                catch(AuthorisationException ae)
                {
                    // Each of these lookup or wrapping failures is logged at WARNING and
                    // swallowed, so they do not stop the source from being set.
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, ae.getMessage()); 
                }
                catch(RepositoryException rre)
                {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, rre.getMessage()); 
                }
                catch(ItemNotFoundException infe)
                {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, infe.getMessage()); 
                }
                catch(DocumentCreationException dce)
                {
                    if (s_log.isLoggable(Level.WARNING))
                        s_log.log(Level.WARNING, dce.getMessage()); 
                }
             }
        }
    }
            
    // #######################
    // ReferenceComponent API
    // #######################
     
    public LibraryComponent getComponentRef()
    {
        return m_componentRef;
    }

    public void setComponentRef(LibraryComponent componentRef)
    {
 
        // The field is assigned before any checks, so it holds the new value even when the
        // IllegalStateException below is thrown; a null or non-WCM library component is only
        // stored.
        m_componentRef = componentRef;
        // if the target is a WCM library component, point the source
        // pluto component reference at it
        if ((null != m_componentRef) &&
            (m_componentRef instanceof WCM_LibraryComponent))
        {
            // reference to possible library component
            WCM_LibraryComponent libCmpntRef = (WCM_LibraryComponent) m_componentRef;            
            
            // set the documentId (importantly its IdentityReference) reference on 
            // the source pluto component
            CmpntReference cmpntRef = (CmpntReference) (Object) getSourceComponent();
           
            // A missing source component means there is no reference to update.
            if (null == cmpntRef)
            {
            	throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
            	        "NO_SOURCE_COMPONENT_SET"));
            }
 
            WCM_ControllableWrapper controllableWrapper =
                            libCmpntRef.getComponentDelegate().getControllableWrapper();
 	
            // clear the reference key and set the source
            cmpntRef.setReferenceKey(null); 
            cmpntRef.setSource(controllableWrapper.getName(getWorkspace()));
            // The final source is the identity reference of the library component's id, with the
            // old reference key cleared just before.
            cmpntRef.setSource(controllableWrapper.getId(getDocumentType(), getWorkspace()).getIdentityReference());
        }
     }

    // Utility to enable class to be found at load time.
	static Class loadClass(String className)
	{
		// Converts the checked lookup failure into an error so it can be used in the static logger
		// initialiser.
		try
		{
            return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
            throw new NoClassDefFoundError(e.getMessage());
		}
	}	
        
    /**
     * Filled lazily by the logger initialiser; having no initialiser itself, it keeps that value.
     */
    static Class wcmReferenceComponentClass;
	
}

package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityServiceConstants;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the <code>Reference</code> interface.
 */
class WCM_Reference
    implements Reference, ReferentialIntegrityServiceConstants
{
    /**
     * The logger is keyed by this class, which is loaded once and cached in wcmReferenceClass.
     */
    private static Logger s_log = WCMLogger.getLogger(
        WCM_Reference.wcmReferenceClass == null ? (WCM_Reference.wcmReferenceClass =
          loadClass("com.ibm.workplace.wcm.api.WCM_Reference"))
        : WCM_Reference.wcmReferenceClass);
    
    /**
     * p_refFrom chooses which side of the reference getRefererDocumentId reports.
     */
    WCM_Reference(WCM_Workspace workspace,
                  ControllableReference ref,
                  boolean p_refFrom)
    {
        m_workspace = workspace;
        m_ref = ref;
        m_refFrom = p_refFrom;
    }

    /**
     * Returns the Id of the referer document.
     *
     * @return com.ibm.workplace.wcm.api.DocumentId The Id of the referer
     *         document.
     */
    public DocumentId getRefererDocumentId()
    {
        ObjectSummary objectSummary = null;

        // When m_refFrom is true the referee side is returned as the referer id. The two sides
        // swap depending on which direction the reference was fetched from.
        if ( m_refFrom )
        {
             objectSummary = m_ref.getRefereeObjectSummary();
        }
        else
        {
             objectSummary = m_ref.getRefererObjectSummary();
        }
        
        DocumentId id = WCM_Utils.createObjectIdFromObjectSummary(objectSummary, m_workspace);

        if ( s_log.isLoggable (Level.FINE) )
        {
            s_log.log( Level.FINE, "m_refFrom = " + m_refFrom );
            s_log.log( Level.FINE, "Using object summary " + objectSummary );
            s_log.log( Level.FINE, "getRefererDocumentId() return value: " + id );
        }

        return id;
    }
     
    /**
     * Returns whether the reference is clearable.
     *
     * @return boolean true if the reference is clearable, false if the reference
     *         must be replaced.
     */
    public boolean canClear()
    {
        return m_ref.isClearable();
    }

    /**
     * Returns whether the reference is replacable.
     *
     * @return boolean true if the reference can be replaced, false otherwise.
     */
    public boolean canReplace()
    {
        return m_ref.isReplaceable();    
    }

    /**
     * Clears the reference. The reference can only be cleared if
     * <code>canClear()</code> returns true.
     *     
     * @exception com.ibm.workplace.wcm.api.exceptions.AuthorizationException
     *            Thrown when the user is not authorized to perform this
     *            operation.
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException
     *            Thrown when the operation could not be completed for any
     *            reason other than authorization.
     */
    public void clear()
        throws AuthorizationException,
               OperationFailedException
    {
        // Return codes are 0 for success and 11 or 12 for an authorization failure. Any other
        // value becomes OperationFailedException.
        int rc = m_ref.clear(getWorkspace().getAPIAccessContext());

        switch(rc)
        {
            case 0:
                return;
            case 11:
            case 12:
                throw new AuthorizationException();
            default:
                throw new OperationFailedException();
        }
    }

    /**
     * Replaces the reference with the the passed in document. The reference can
     * only be replaced if <code>canReplace()</code> returns true.
     *     
     * @param  replacementId The id of the document to replace the reference with.
     * @exception com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException
     *            Thrown when the document id referred to a document of a different
     *            type to the one that the reference expects.
     * @exception com.ibm.workplace.wcm.api.exceptions.AuthorizationException
     *            Thrown when the user is not authorized to perform this
     *            operation.
     * @exception com.ibm.workplace.wcm.api.exceptions.OperationFailedException
     *            Thrown when the operation could not be completed for any
     *            reason other than authorization.
     */
    public void replace(DocumentId replacementId)
        throws AuthorizationException,
               OperationFailedException, 
               IllegalTypeChangeException
    {
        // rc uses the same codes that m_ref.replace returns, so lookup failures share the switch
        // below. 12 means authorization, and 15 (missing item or repository error) falls through
        // to the default case.
        int rc = 0;

        Controllable ctrl = null;
        // The id is cast to WCM_DocumentId. Any other DocumentId implementation throws
        // ClassCastException.
        try
        {
            // Get Controllable that the user wants to use as a replacement for
            // the current one in the referer item
            ctrl = WCM_APIContentService.get(m_workspace.getAPIAccessContext(),
                    ((WCM_DocumentId)replacementId).getIdentityReference(),
                    m_workspace);
        }
        catch(AuthorisationException e)
        {
            rc = 12;
        }
        catch(RepositoryException e)
        {
            rc = 15;
        }
        catch(ItemNotFoundException e)
        {
            rc = 15;
        }
        
        // replace is attempted only after a successful lookup. Code 13 can therefore only come
        // from m_ref.replace, at a point where ctrl has been fetched.
        if (rc == 0)
        {
            rc = m_ref.replace(getWorkspace().getAPIAccessContext(), ctrl);
        }
        
        switch(rc)
        {
            case 0:
                return;
            case 11:
            case 12:
                throw new AuthorizationException();
            // Only the first valid replacement class is reported as the expected type. An empty
            // array would throw ArrayIndexOutOfBoundsException while building the message.
            case 13:
                throw new IllegalTypeChangeException(
                    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                        "INCORRECT_OBJECT_TYPE_2",
                        new Object[]
                        {
                            // Type passed in
                            ctrl.getClass(),
                            // Expected type
                            m_ref.getValidReplacementClasses()[0]
                        }
                    )
                );
            default:
                throw new OperationFailedException();
        }
    }

    WCM_Workspace getWorkspace()
    {
        // Fails with IllegalStateException instead of returning null, so clear and replace cannot
        // proceed without a workspace.
        if (m_workspace == null)
        {
            throw new IllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                    "NO_WORKSPACE_SET"));
        }
        
        return m_workspace;
    }

    // Utility to enable class to be found at load time.
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static Class wcmReferenceClass;
    private WCM_Workspace m_workspace;
    private ControllableReference m_ref;
    private boolean m_refFrom;
}

package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * This is the implementation class for the <code>
 * LibraryDocumentManagerComponent</code> interface.  This class implements all
 * the methods available on the <code>
 * LibraryDocumentManagerComponent</code> interface.  This is a delegate of the
 * WCM_DocumentManagerComponentDelegate class.
 * 
 * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent
 */
class WCM_LibraryDocumentManagerComponent
extends WCM_EditableLibraryComponent 
implements LibraryDocumentManagerComponent
{
    /**
     * Constructor
     */
    WCM_LibraryDocumentManagerComponent( )
    {
        // Every accessor below casts to this delegate type, so it must not be replaced with
        // another type.
        this.setComponentDelegate( new WCM_DocumentManagerComponentDelegate( ) );
    }
    
    /**
     * Accessor method for the componentDelegate, casts the delegate into the 
     * correct type, and returns it.
     */
    WCM_DocumentManagerComponentDelegate getDocumentManagerComponentDelegate( )
    {
        // Throws ClassCastException if the delegate is of another type.
        return (WCM_DocumentManagerComponentDelegate)this.getComponentDelegate( );        
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent#getDocumentLibrary()
     */
    public String getDocumentLibrary()
    {
        return this.getDocumentManagerComponentDelegate( ).getDocumentLibrary( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent#setDocumentInformation(java.lang.String, java.lang.String)
     */
    public void setDocumentInformation( String p_library, String p_documentName )
        throws DocumentNotFoundException
    {
        // Library and document name are passed through unchanged. A document that cannot be found
        // surfaces as DocumentNotFoundException from the delegate.
        this.getDocumentManagerComponentDelegate( ).setDocumentInformation( p_library, p_documentName );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent#getDocumentPath()
     */
    public String getDocumentPath()
    {
        return this.getDocumentManagerComponentDelegate( ).getDocumentPath( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent#getVersionName()
     */
    public String getVersionName()
    {
        return this.getDocumentManagerComponentDelegate( ).getVersionName( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent#isLockedToVersion()
     */
    public boolean isLockedToVersion()
    {
        return this.getDocumentManagerComponentDelegate( ).isLockedToVersion( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent#setLockToVersion(boolean)
     */
    public void setLockToVersion( boolean p_isLocked )
        throws OperationFailedException
    {
        // This setter does not call setChanged; failures come from the delegate as
        // OperationFailedException.
        this.getDocumentManagerComponentDelegate( ).setLockToVersion( p_isLocked );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDocumentManagerComponent#refreshDocument()
     */
    public void refreshDocument()
        throws DocumentNotFoundException, DocumentIsLockedException
    {
        // A locked document surfaces as DocumentIsLockedException and a missing one as
        // DocumentNotFoundException, both from the delegate.
        this.getDocumentManagerComponentDelegate( ).refreshDocument( );
    }

}

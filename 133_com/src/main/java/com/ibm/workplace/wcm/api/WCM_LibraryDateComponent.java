package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.Date;

/**
 * This is the implementation class for the <code>LibraryDateComponent</code>
 * interface.  This class implements all the methods available on the <code>
 * LibraryDateComponent</code> interface.  This is a delegate of the 
 * WCM_DateComponentDelegate class.
 * 
 * @see com.ibm.workplace.wcm.api.LibraryDateComponent
 */
class WCM_LibraryDateComponent
extends WCM_EditableLibraryComponent 
implements LibraryDateComponent
{
    /**
     * Constructor
     */
    WCM_LibraryDateComponent( )
    {
        // getDateComponentDelegate casts to this type, so the delegate must stay a
        // WCM_DateComponentDelegate.
        this.setComponentDelegate( new WCM_DateComponentDelegate( ) );
    }
    
    /**
     * Accessor method for the componentDelegate, casts the delegate into the 
     * correct type, and returns it.
     */
    WCM_DateComponentDelegate getDateComponentDelegate( )
    {
        return (WCM_DateComponentDelegate)this.getComponentDelegate( );        
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryDateComponent#getDate()
     */
    public Date getDate( )
    {
        return this.getDateComponentDelegate( ).getDate( );
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.LibraryDateComponent#setDate(java.util.Date)
     */
    public void setDate( Date p_date )
        throws OperationFailedException
    {
        // This setter does not call setChanged. Any OperationFailedException comes from the
        // delegate.
        this.getDateComponentDelegate( ).setDate( p_date );
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryDateComponent#getDateType()
     */
    public int getDateType()
    {
        return this.getDateComponentDelegate( ).getDateType( );        
    }

    /**
     * @see com.ibm.workplace.wcm.api.LibraryDateComponent#setDateType(int)
     */
    public void setDateType( int p_dateType )
        throws OperationFailedException
    {
        // Also passed to the delegate with no setChanged call.
        this.getDateComponentDelegate( ).setDateType( p_dateType );        
    }
}

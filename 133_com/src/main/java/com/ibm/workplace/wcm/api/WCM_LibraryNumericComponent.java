package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * This is the implementation class for the <code>LibraryNumericComponent</code> interface.
 * This class implements all the methods available on the <code>
 * LibraryNumericComponent</code> interface.  This is a delegate of the 
 * WCM_NumericComponentDelegate class.
 * 
 * @see com.ibm.workplace.wcm.api.LibraryNumericComponent
 */
class WCM_LibraryNumericComponent
extends WCM_EditableLibraryComponent
implements LibraryNumericComponent
{
    /**
     * Constructor
     */
    WCM_LibraryNumericComponent( )
    {
        // getNumericComponentDelegate casts to this type, so the delegate must stay a
        // WCM_NumericComponentDelegate.
        this.setComponentDelegate( new WCM_NumericComponentDelegate( ) );
    }
    
    /**
     * Returns the document type of this component.
     */
    WCM_DocumentType getDocumentType()
    {
        // A fixed type for this class, independent of the delegate's state.
        return WCM_DocumentType.WCM_NumericComponent;
    }
    
    /**
     * Accessor method for the componentDelegate, casts the delegate into the 
     * correct type, and returns it.
     */
    WCM_NumericComponentDelegate getNumericComponentDelegate( )
    {
        // Throws ClassCastException if the delegate is of another type.
        return (WCM_NumericComponentDelegate)this.getComponentDelegate( );        
    }
    
    /**
     * Returns the number that is associated with the numeric component.
     * 
     * @return the number that is associated with the numeric component.
     */
    public Number getNumber()
    {
        return this.getNumericComponentDelegate( ).getNumber( );
    }
    
    /**
     * Sets the number that is associated with the numeric component.
     * 
     * @param p_number  The number to be associated with the numeric component
     * 
     * @throws OperationFailedException
     */
    public void setNumber( Number p_number )
        throws OperationFailedException
    {
        // This setter does not call setChanged; failures come from the delegate as
        // OperationFailedException.
        this.getNumericComponentDelegate( ).setNumber( p_number );
    }
    
    /**
     * Gets the numeric type of the numeric component.
     * 
     * @return an integer representing the numeric type of the component.
     */
    public int getNumberType()
    {
        return this.getNumericComponentDelegate( ).getNumberType( );
    }
    
    /**
     * Sets the numeric type of the numeric component.
     * 
     * @param p_numberType  an integer representing the numeric type of the component.
     * 
     * @throws OperationFailedException
     */
    public void setNumberType( int p_numberType )
        throws OperationFailedException
    {
        // The int type code is passed to the delegate unchecked here, again with no setChanged
        // call.
        this.getNumericComponentDelegate( ).setNumberType( p_numberType );
    }
}

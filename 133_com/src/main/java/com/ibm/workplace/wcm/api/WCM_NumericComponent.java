/*
 * Exposes a numeric content component through the NumericComponent interface by forwarding every
 * get and set of the value and its number type to a WCM_NumericComponentDelegate installed at
 * construction.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * Decorator for the Pluto 'NumericCmpnt'.
 */
class WCM_NumericComponent
    extends WCM_AContentComponent
    implements NumericComponent
{
    WCM_NumericComponent()
    {
        // The delegate must be installed here because every accessor below reaches it through
        // getComponentDelegate.
        setComponentDelegate(new WCM_NumericComponentDelegate());
    }

    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_NumericComponent;
    }

    WCM_NumericComponentDelegate getNumericComponentDelegate()
    {
        // The cast holds as long as no other code replaces the delegate installed by the
        // constructor.
        return (WCM_NumericComponentDelegate)getComponentDelegate();
    }

    // #######################
    // NumericComponent
    // #######################
    /**
     * Returns the value.
     * @return Number The value.
     */
    public Number getNumber()
    {
        return getNumericComponentDelegate().getNumber();
    }

    public void setNumber(Number number)
        throws OperationFailedException
    {
        getNumericComponentDelegate().setNumber(number);
    }

    public int getNumberType()
    {
        return getNumericComponentDelegate().getNumberType();
    }

    public void setNumberType(int numberType)
        throws OperationFailedException
    {
        getNumericComponentDelegate().setNumberType(numberType);
    }
}

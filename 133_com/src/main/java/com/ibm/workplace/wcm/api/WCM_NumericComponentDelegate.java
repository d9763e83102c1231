/*
 * Reads and writes the value and number type of the numeric component held by the inherited
 * controllable wrapper; each method fetches that component afresh through getNumericCmpnt and
 * calls it directly.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.NumericCmpnt;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * Implementation for the <code>NumericComponent</code> content component.
 *
 */
class WCM_NumericComponentDelegate
    extends WCM_ComponentDelegate 
{
     
    WCM_NumericComponentDelegate()
    {
    }

    /**
     * Returns the value.
     * @return Number The value.
     */
    public Number getNumber()
    {
        return getNumericCmpnt().getValue();
    }

    public void setNumber(Number number)
        throws OperationFailedException
    {
        getNumericCmpnt().setValue(number);
    }

    public int getNumberType()
    {
        return getNumericCmpnt().getType();   	
    }

    public void setNumberType(int numberType)
        throws OperationFailedException
    {
        getNumericCmpnt().setType(numberType);   	
    }

    private NumericCmpnt getNumericCmpnt()
    {
        // The cast assumes the wrapper holds a NumericCmpnt; any other controllable raises a
        // ClassCastException on first access.
        return (NumericCmpnt)getControllableWrapper().getControllable();
    }

}

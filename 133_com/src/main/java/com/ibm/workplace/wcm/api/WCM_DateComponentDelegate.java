/*
 * Passes date and date-type reads and writes to the date component held by the controllable
 * wrapper. The wrapped object is fetched and cast again on every call rather than cached.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.DateCmpnt;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.Date;

class WCM_DateComponentDelegate extends WCM_ComponentDelegate
{
    /**
     *  @see DateComponent#getDate
     */
    public Date getDate()
    {
        return getDateCmpnt().getDate();
    }

    /**
     *  @see DateComponent#setDate
     */
    public void setDate(Date date) throws OperationFailedException
    {
        getDateCmpnt().setDate(date);
    }

    /**
     *  @see DateComponent#getDateType
     */
    public int getDateType()
    {
        return getDateCmpnt().getDateType();
    }

    /**
     *  @see DateComponent#setDateType
     */
    public void setDateType(int dateType) throws OperationFailedException
    {
        getDateCmpnt().setDateType(dateType);
    }
    
    private DateCmpnt getDateCmpnt()
    {
        // Assumes the wrapper holds a DateCmpnt; any other controllable makes this cast throw
        // ClassCastException.
        return (DateCmpnt)getControllableWrapper().getControllable();
    }
}

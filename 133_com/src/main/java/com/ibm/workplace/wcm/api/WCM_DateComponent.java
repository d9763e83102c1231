/*
 * Represents a date component whose state lives entirely in a delegate. The constructor installs a
 * date delegate, and each getter and setter reaches it through a cast of the stored delegate,
 * passing values and failures straight through.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.Date;

class WCM_DateComponent extends WCM_AContentComponent implements DateComponent
{
    WCM_DateComponent()
    {
        // Must run before any accessor, because getDateComponentDelegate casts whatever delegate
        // is set and would throw ClassCastException on another kind.
        setComponentDelegate(new WCM_DateComponentDelegate());
    }

    WCM_DocumentType getDocumentType()
    {
        // Reports the fixed type constant that marks this object as a date component.
        return WCM_DocumentType.WCM_DateComponent;
    }

    WCM_DateComponentDelegate getDateComponentDelegate()
    {
        return (WCM_DateComponentDelegate) getComponentDelegate();
    }

    /**
     *  @see DateComponent#getDate
     */
    public Date getDate()
    {
        return getDateComponentDelegate().getDate();
    }

    /**
     *  @see DateComponent#setDate
     */
    public void setDate(Date date) throws OperationFailedException
    {
        getDateComponentDelegate().setDate(date);
    }

    /**
     *  @see DateComponent#getDateType
     */
    public int getDateType()
    {
        return getDateComponentDelegate().getDateType();
    }

    /**
     *  @see DateComponent#setDateType
     */
    public void setDateType(int dateType) throws OperationFailedException
    {
        getDateComponentDelegate().setDateType(dateType);
    }
}

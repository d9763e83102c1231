package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.Date;

/**
 * A library component holding a date and the kind of date it is.
 */
public interface LibraryDateComponent extends EditableLibraryComponent
{
    public Date getDate();

    public void setDate(Date date) throws OperationFailedException;

    public int getDateType();

    public void setDateType(int dateType) throws OperationFailedException;
}

package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A library component holding a number and the kind of number it is.
 */
public interface LibraryNumericComponent extends EditableLibraryComponent
{
    public Number getNumber();

    public void setNumber(Number number) throws OperationFailedException;

    public int getNumberType();

    public void setNumberType(int numberType) throws OperationFailedException;
}

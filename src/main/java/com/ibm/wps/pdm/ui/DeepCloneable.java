/*
 * Produces a deep copy of an object; copying may fail with UIContextException.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;

public interface DeepCloneable
{
    public Object deepClone() throws UIContextException;
}

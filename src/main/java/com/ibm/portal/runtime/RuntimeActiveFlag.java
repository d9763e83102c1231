package com.ibm.portal.runtime;

import com.ibm.portal.ModelException;

/**
 * For objects that are active or not. A null context asks for the current state rather than one at
 * a past point.
 */
public interface RuntimeActiveFlag
{
    /**
    * Return <code>true</code> if the object is active <code>false</code> otherwise.
    * @param asOfCtx Define a point in time at which the status must be
    * returned. If <code>null</code> current state is requested. If the concept
    * does not support object versioning, the parameter will be ignored
    *
    * @return <code>true</code> if the object is active <code>false</code> otherwise.
    * @throws ModelException if a problem occurs.
    */
    boolean isActive(RuntimeContext asOfCtx) throws ModelException;

}

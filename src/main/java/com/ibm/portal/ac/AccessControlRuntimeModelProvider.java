package com.ibm.portal.ac;

import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.SystemException;

/**
 * Implemented by objects that can provide an AccessControlRuntimeModel.
 */
public interface AccessControlRuntimeModelProvider {

    /**
     * Returns the AccessControlRuntimeModel of this object, or throws AccessControlException or
     * SystemException.
     */
    public abstract AccessControlRuntimeModel getAccessControlRuntimeModel() throws AccessControlException, SystemException;

}

package com.ibm.wps.state.keymanager;

import com.ibm.wps.state.utils.CharData;

/**
 * This is a mapping interface to retrieve values from keys.<br>
 * 
 */
public interface ValueMapper
{
    /**
     * Retrieves the value, assigned to the specified key.
     * @param aKey the key.
     * @return the corresponding value.
     */
    public CharData getValue( CharData aKey );
}

package com.ibm.wps.state.keymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharData;

/**
 * This is the default implementation of the <code>Key</code> interface.  Keys are of an opaque type.  
 * An implementation is free to use an arbitrary internal representation of the underlying data.  
 * Therefore, this implementation should not be considered 
 * as an API.  It is merely a default implementation.
 * 
 * @see com.ibm.wps.state.keymanager.ValueImpl
 */
public class KeyImpl extends ValueImpl
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager
            .getLogManager().getLogger(KeyImpl.class);

    /**
     * Fixed so that serialized keys remain readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key's data is the range of length chars starting at position. CharDataKeyGenerator
     * always passes position 0.
     */
    public KeyImpl(char[] buffer, int position, int length)
    {
        super(buffer, position, length);
    }
    
    public KeyImpl(CharData aData)
    {
        super(aData);
    }

}

package com.ibm.wps.state.dom.utils;

import com.ibm.portal.state.StateHolder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.w3c.dom.NodeList;

/**
 * Implementation of <code>StateHolder</code> that only permits simple <code>Strings</code> to be
 * placed in the document.
 */
public class StringStringMap extends NameValueMap {
    private static final String    COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger LOGGER      = LogManager.getLogManager().getLogger(StringStringMap.class);

    /**
     * @param nl NodeList containing state
     * @param holder <code>StateHolder</code> to be accessed.
     */
    public StringStringMap(NodeList nl, StateHolder holder) {
        super(nl, holder);
    }

    Object mapKey(String key) {
        // The key is the "name" attribute string, unchanged.
        return key;
    }

    Object mapValue(Object value) {
        // The value is whatever getValueFromNode returns, which by default is the first child's
        // node value.
        return value;
    }
}

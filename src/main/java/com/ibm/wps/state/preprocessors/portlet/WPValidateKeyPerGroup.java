/*
 * Gives ValidateKeysByGroup a concrete class by defining getKeyManager, its only abstract method.
 * WPPortletPreProcessor.init creates an instance and registers it through addGroupCallback on the
 * group classifier, right after that classifier is added to the preprocessor.
 */
package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.KeyManager;

import javax.servlet.http.HttpServletRequest;

/** extension of the ValidateKeysByGroup whose key manager lookup is not implemented yet */
public class WPValidateKeyPerGroup extends ValidateKeysByGroup
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
                                            "Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Class Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPValidateKeyPerGroup.class);
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.preprocessors.portlet.ValidateKeysByGroup#getKeyManager(javax.servlet.http.HttpServletRequest)
     */
    protected KeyManager getKeyManager(HttpServletRequest pRequest)
    {
        throw new IllegalStateException("getKeyManager needs to be implemented");
    }

}

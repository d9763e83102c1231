package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.ModifyReadOnlyAttributeException;

/**
 * <p>
 * Implementation of the ModifyReadOnlyAttribute Exception
 * </p>
 *  
 * @see com.ibm.portal.um.exceptions.ModifyReadOnlyAttributeException
 *  
 */
public class ModifyReadOnlyAttributeExceptionImpl extends
                ModifyReadOnlyAttributeException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
                    + "5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or "
                    + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Creates a new <code>ModifyReadOnlyAttributeExceptionImpl</code>
     * instance.
     * 
     * @param cause the cause of this exception
     */
    public ModifyReadOnlyAttributeExceptionImpl(final Throwable cause) {
        // The cause is handed unchanged to ModifyReadOnlyAttributeException. This class adds no
        // state beyond the static constant above, so each instance carries only its cause.
        super(cause);
    }
}

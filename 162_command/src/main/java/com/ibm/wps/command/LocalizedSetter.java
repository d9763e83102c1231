package com.ibm.wps.command;

import com.ibm.portal.Localized;

/**
 * Command objects that implement this interface must allow for their localized
 * information to be set which include their title and description. The
 * information should be discarded by the implementation when a fallback locale
 * is used.
 *  
 */
public interface LocalizedSetter {

    /**
     * Sets the localized information. Implementations of this
     * method should raise a fail-fast NullPointerException if the <code>l</code>
     * is <code>null</code>.
     */
    public void setLocalizedInformation(Localized l);

    /* module-ID */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, "
            + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

}

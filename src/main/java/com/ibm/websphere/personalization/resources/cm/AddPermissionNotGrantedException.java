/*
 * Subclass of AddResourceException with no added state; one constructor takes the superclass
 * default, and the other hands its message string on to the superclass constructor.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.resources.AddResourceException;

public class AddPermissionNotGrantedException extends AddResourceException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public AddPermissionNotGrantedException() {
    }

    public AddPermissionNotGrantedException(String exception) {
        super(exception);
    }
}

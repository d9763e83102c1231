/*
 * Checked WpsException for an object that could not be found, built from a message code and the
 * missing object's ID.
 */
package com.ibm.wps.model.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class ObjectNotFoundException extends WpsException {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public ObjectNotFoundException( MessageCode aMessageCode, ObjectID aId )
    {
        // The message parameters are the resource type, the unique name and then the ID itself; a
        // null aId fails here.
        super(aMessageCode, new Object[] {aId.getResourceType(), aId.getUniqueName(), aId});
    }
}

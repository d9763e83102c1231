package com.ibm.wps.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.content.InternalContentURL;

/**
 * This class is a collection of convenience methods for internal URLs.
 */
public class InternalURLHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final InternalURLHelper cInstance = new InternalURLHelper();

    public static InternalURLHelper getInstance() {
        return cInstance;
    }

    /**
     * Returns the ID of the ContentNode that is referenced by this internal URL. Returns <b>null</b> if the function is called on an external
     * URL or when the internal URL does not point to a ContentNode.
     * 
     * @param aURL
     *            the InternalURL for which to get the target node. This method does not care about the type of the ContentNode.
     * @return the ID of the ContentNode or <b>null</b> if the URL is an external URL or the target node unavailable.
     */
    public ObjectID getReferencedContentNodeID(ContentURL aURL) {
        // aURL must not be null, because its type is read before any check.
        ObjectID result = null;
        ContentNodeType type = aURL.getContentNodeType();
        // Both the node type and the runtime class must match. A URL typed INTERNALURL that is not
        // an InternalContentURL gives null.
        if (type == ContentNodeType.INTERNALURL && aURL instanceof InternalContentURL) {
            InternalContentURL ciu = (InternalContentURL) aURL;
            Identifiable identifiable = ciu.getTarget();
            // An unavailable target gives null, not an exception.
            if (identifiable != null) {
                result = identifiable.getObjectID();
            }
        }
        return result;
    }

    private InternalURLHelper() {
    }
}

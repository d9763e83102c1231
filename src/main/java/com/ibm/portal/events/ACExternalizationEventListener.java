package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * <p>
 * This event is fired after any externalization or internalization change.
 * </p>
 */
public interface ACExternalizationEventListener extends EventListener {
    /**
     * Not extended by ACEventListener, so implementing that combined listener does not deliver
     * these two callbacks. Each callback gets only the resource id; the new state follows from
     * which method was called.
     */
    final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * This method is invoked when a resource goes through an externalization operation.
     * </p>
     * 
     * @param externalizedResourceId
     *            the entity resource id, see {@link com.ibm.portal.ObjectID}, which identifies the resource on which an
     *            externalizing operation just occurred.
     */
    void resourceExternalized(ObjectID externalizedResourceId);

    /**
     * <p>
     * This method is invoked when a resource becomes internalized and therefore editable again.
     * </p>
     * 
     * @param internalizedResourceId
     *            the entity resource id, see {@link com.ibm.portal.ObjectID}, which identifies the resource on which an
     *            internalizing operation just occurred.
     */
    void resourceInternalized(ObjectID internalizedResourceId);
}

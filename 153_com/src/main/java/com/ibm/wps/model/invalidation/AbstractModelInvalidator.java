/*
 * Holds the invalidation-event trigger that every model invalidator in this package inherits. Each
 * instance fetches it from the event broker when it is constructed, and subclasses call it after
 * invalidating a model so listeners learn of the change.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.wps.services.events.EventBroker;

public class AbstractModelInvalidator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    
    /** Invalidation event trigger */
    protected InvalidationEventListener listener = (InvalidationEventListener)EventBroker.getTrigger(InvalidationEventListener.class);

}

/*
 * Holds one audit entity's enable flag and three message strings. The extra getters reuse these:
 * externalized, started and added events report the created message, while internalized, stopped
 * and removed events report the deleted one.
 */
package com.ibm.wps.services.audit;

public class EventProperty
{
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

    /**
     * Public and non-final, so callers can change these after construction, and every getter
     * returns the current value.
     */
    public boolean enabled;

    public String createdMessage;

    public String deletedMessage;

    public String modifiedMessage;

    /**
     * Arguments run created, modified, deleted, not in field declaration order, so swapping the
     * last two silently swaps the modified and deleted messages.
     */
    public EventProperty(boolean enabled, String createdMessage, String modifiedMessage, String deletedMessage)
    {
        super();
        this.enabled = enabled;
        this.createdMessage = createdMessage;
        this.modifiedMessage = modifiedMessage;
        this.deletedMessage = deletedMessage;
    }

    public String getCreatedMessage()
    {
        return createdMessage;
    }

    public String getInternalizedMessage()
    {
        return deletedMessage;
    }

    public String getExternalizedMessage()
    {
        return createdMessage;
    }

    public String getDeletedMessage()
    {
        return deletedMessage;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getModifiedMessage()
    {
        return modifiedMessage;
    }

    public String getStartedMessage()
    {
        return createdMessage;
    }

    public String getStoppedMessage()
    {
        return deletedMessage;
    }

    public String getAddedMessage()
    {
        return createdMessage;
    }

    public String getRemovedMessage()
    {
        return deletedMessage;
    }
}

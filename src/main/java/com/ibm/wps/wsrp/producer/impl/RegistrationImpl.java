package com.ibm.wps.wsrp.producer.impl;

import com.ibm.wps.wsrp.producer.Registration;

import java.io.Serializable;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

/**
 * An instance serializes only if the context and data objects it holds are serializable too.
 */
public class RegistrationImpl implements Registration, Serializable
{

    /**
     * Both fields stay null until their setters are called, so either getter can return null.
     */
    private RegistrationContext context = null;

    private RegistrationData data = null;

    /**
     * Returns the RegistrationContext for this consumer.
     */

    public RegistrationContext getRegistrationContext()
    {
        return context;
    }

    /**
     * Returns the RegistrationData supplied by the consumer.
     */

    public RegistrationData getRegistrationData()
    {
        return data;
    }

    /**
     * Sets the registration context.
     */

    public void setRegistrationContext(RegistrationContext rc)
    {
        context = rc;
    }

    /**
     * Sets the RegistrationData for this consumer.
     */

    public void setRegistrationData(RegistrationData data)
    {
        this.data = data;
    }
}

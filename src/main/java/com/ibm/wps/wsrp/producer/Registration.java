package com.ibm.wps.wsrp.producer;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

/**
 * Interface for representing a registration object which is used by the
 * ConsumerRegistry to manage registered consumers.
 * 
 */

public interface Registration
{

    /**
     * Returns the registration context for this consumer.
     * 
     * @return RegistrationContext object.
     */

    public RegistrationContext getRegistrationContext();

    /**
     * Returns the client-supplied registration data.
     * 
     * @return RegistrationData object.
     */

    public RegistrationData getRegistrationData();

    /**
     * Sets the registration context for this consumer.
     */

    public void setRegistrationContext(RegistrationContext rc);

    /**
     * Sets the client supplied registration data.
     */

    public void setRegistrationData(RegistrationData data);
}

/*
 * Keeps registrations in an in-memory map keyed by registration handle, and every access is
 * synchronized on the registry itself. register builds each handle from a random UUID, so
 * registering the same data twice gives two separate registrations. get, check and deregister then
 * work by that handle.
 */
package com.ibm.wps.wsrp.producer.impl;

import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.ConsumerRegistry;
import com.ibm.wps.wsrp.producer.Registration;
import com.ibm.wps.wsrp.producer.provider.Provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;

/**
 * The producer's registry of the consumers registered with it: each registration gets a new
 * handle, which the consumer presents with its later calls. Whether a consumer must register is
 * what the provider's service description says.
 */
public class ConsumerRegistryImpl implements ConsumerRegistry
{
    /**
     * Read once from the provider's description handler in create; later changes to the
     * description are not seen here.
     */
    private final boolean registrationRequired;

    private final Map registrations = new HashMap();

    private ConsumerRegistryImpl(boolean registrationRequired)
    {
        this.registrationRequired = registrationRequired;
    }

    public static ConsumerRegistryImpl create(Provider provider) throws WSRPException
    {
        return new ConsumerRegistryImpl(provider.getDescriptionHandler().isRegistrationRequired());
    }

    public boolean isRegistrationRequired()
    {
        return registrationRequired;
    }

    public synchronized Registration register(RegistrationData regData) throws WSRPException
    {
        RegistrationContext context = new RegistrationContext();
        context.setRegistrationHandle(UUID.randomUUID().toString());
        RegistrationImpl registration = new RegistrationImpl();
        registration.setRegistrationContext(context);
        registration.setRegistrationData(regData);
        registrations.put(context.getRegistrationHandle(), registration);
        return registration;
    }

    public synchronized Registration get(String registrationHandle)
    {
        return (Registration) registrations.get(registrationHandle);
    }

    public synchronized Iterator getAll()
    {
        // Returns an iterator over a copy, so callers may iterate while other threads register or
        // deregister.
        return new ArrayList(registrations.values()).iterator();
    }

    public synchronized void deregister(String registrationHandle)
    {
        // An unknown handle is ignored.
        registrations.remove(registrationHandle);
    }

    public synchronized boolean check(String registrationHandle)
    {
        // A null handle is rejected before the lookup. Otherwise, only handles issued by register
        // and not yet deregistered pass.
        return registrationHandle != null && registrations.containsKey(registrationHandle);
    }
}

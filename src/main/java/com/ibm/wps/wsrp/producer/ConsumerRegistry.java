package com.ibm.wps.wsrp.producer;

import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;

import oasis.names.tc.wsrp.v1.types.RegistrationData;

/**
 * This interface defines methods for registering consumers that are permited to
 * access the producer. It is used to support {@link Registration Registration}
 * which is an optional Markup Interface.
 * 
 */


public interface ConsumerRegistry
{

    /**
     * Returns true is registration is required by this producer. When registration
     * is required the consumer must call the register operation of the Register
     * SOAP service before it can access most of the WSRP services (description of
     * services is unaffected).
     * 
     * @return true if registration is rquired.
     */
    public boolean isRegistrationRequired();

    
    /**
     * Register the consumer, using the supplied registration data. If successfull
     * the created registration object is returned.
     * 
     * @param regData Registration data as submitted by the consumer via the
     *                Regisration SOAP service.
     *                
     * @return Registration object representing the created registration, WSRP
     *         services will check for the presence of a valid registration using
     *         the registration handle in the registration context. 
     *         
     * @throws WSRPException If registration failed.
     */

    public Registration register(RegistrationData regData)
        throws WSRPException;

    
    /**
     * Returns a Registration object for the registration object with the specified
     * registration handle.
     * 
     * @param registrationHandle The registration handle supplied by the consumer
     *        to reference the registration. If no such registration handle is
     *        known then null should be returned.
     *        
     * @return A Registration object identifying the registration. 
     */

    public Registration get(String registrationHandle);

    
    /**
     * Returns and Iterator which provides access to all of the registrations
     * managed by this consumer registry. The elements accessed via the Iterator
     * must implement the Registration interface.
     * 
     * @return Iterator for accessing Registration objects.
     */

    public Iterator getAll();

    
    /**
     * Deregisters the registration identified by the registration handle.
     * 
     * @param registrationHandle String which identifies the registration object.
     */

    public void deregister(String registrationHandle);
    
    
    /**
     * Checks whether the registration handle is valid for this producer.
     * Specifically, whether it identifies and active registration.
     * 
     * @return true if the registration handle is valid.
     */
    public boolean check(String registrationHandle);

}

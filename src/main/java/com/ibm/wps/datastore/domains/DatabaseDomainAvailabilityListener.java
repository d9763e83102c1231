package com.ibm.wps.datastore.domains;

/**
 * This interface allows listeners to get notified if a database domain is no longer available or has become available again. 
 */
public interface DatabaseDomainAvailabilityListener
{
    /**
     * Notifies the listener that the domain <code>DatabaseDomain</code> has become available. 
     * @param dd specifying the restored domain.
     */
    public void hasBecomeAvailable(DatabaseDomain dd);

    /**
     * Notifies the listener that the domain <code>DatabaseDomain</code> has become unavailable. 
     * @param dd specifying the failed domain.
     */
    public void hasBecomeUnavailable(DatabaseDomain dd);
}

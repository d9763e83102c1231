package com.ibm.wps.app.cai;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;
import java.util.Collection;

/**
 * 
 * When implementing this service please bear in mind
 * how to handle concurrency.
 */
public interface CompositeApplicationService {

    
    /**
     * Return entries given it's unique identifier.
     */
    public CompositeApplication getApplication(GUID id);

    /**
     * Returns the application entry associated with the repository metadata URL
     */
    public CompositeApplication getApplication(URL url) throws CompositeApplicationException;

    /**
     * Return all composite applications currently installed
     * @return Collection of CompositeApplication objects
     */
    public Collection getApplications();
    /**
     * Removes the application with the given id and returns it if found
     */ 
    public CompositeApplication removeApplication(GUID id) throws CompositeApplicationException;
    
    /**
     * Adds the newly created entry to the application repository.
     */
    public void putApplication(CompositeApplication entry) throws CompositeApplicationException ;
    
    
}

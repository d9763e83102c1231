/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * hands out the services of the in-memory repository by their interface.
 */
package com.ibm.dm.services;

import com.ibm.dm.services.impl.MemoryRepository;

public class DMServiceManager {
    private static MemoryRepository repository;

    public static synchronized void init() throws DMServiceException {
        if (repository == null) repository = new MemoryRepository();
    }

    public static synchronized Object getService(Class service) throws DMServiceException {
        if (repository == null) init();
        if (!service.isInstance(repository))
            throw new DMServiceException(com.ibm.dm.DMFactory.createErrorMessage("DM_SERVICE_not_found", new Object[] {service.getName()}, null));
        return repository;
    }
}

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

    /** the service of the interface, null for one the repository does not offer */
    public static synchronized Object getService(Class service) {
        if (repository == null) repository = new MemoryRepository();
        return service.isInstance(repository) ? repository : null;
    }
}

/*
 * Extends the resource home contract with a setter for resource homes keyed by database domain.
 */
package com.ibm.wps.datastore.federation;

import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.util.Map;

public interface FederatedResourceHome<E extends Resource> extends ResourceHome<E> {

    /**
     * Each map value must handle the same resource type E as this home.
     */
    public void setResourceHomes(Map<DatabaseDomain, ResourceHome<E>> resourceHomes);
}

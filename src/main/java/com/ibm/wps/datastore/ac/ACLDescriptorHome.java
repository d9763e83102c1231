/*
 * Home contract for ACLDescriptor resources that adds creation plus a paired finder and bulk
 * delete over descriptors the implementation treats as not associated.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ACLDescriptorHome extends ResourceHome<ACLDescriptor> {

    public ACLDescriptor create();

    public List<ACLDescriptor> findAllNotAssociated() throws DataBackendException;

    public void deleteAllNotAssociated() throws DataBackendException;
}

package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * @see WSRPProducerDescriptor
 *
 */
public interface WSRPProducerDescriptorHome extends ResourceHome {
  
  /**
   * Browse all the WSP producer
   * @return list of WSRPProducerDescriptor
   * 
   * @throws DataBackendException
   */
  List findWSPProducer() throws DataBackendException;
  
  /**
   * Browse all the WSC producer
   * @return list of WSRPProducerDescriptor
   * 
   * @throws DataBackendException
   */
  List findWSCProducers() throws DataBackendException;
    
  /**
   * create declares no DataBackendException, unlike the two finders above.
   */
  WSRPProducerDescriptor create();
}

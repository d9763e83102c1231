/*
 * Declares how Siebel command mediators are built: a shared factory instance, plus a creation
 * method that combines Siebel metadata, a connection factory and user credentials.
 */
package com.ibm.wps.wpai.mediator.siebel;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorFactory;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.mediator.siebel.medimpl.SiebelMediatorFactoryImpl;

/**
 * Factory for creating Siebel Mediators.
 */
public interface SiebelMediatorFactory extends CommandMediatorFactory
{
  /**
   * The shared instance comes from SiebelMediatorFactoryImpl.getInstance().
   */
  SiebelMediatorFactory INSTANCE = SiebelMediatorFactoryImpl.getInstance();

  /**
   * Both checked exceptions are declared here, so callers must handle invalid metadata and
   * connection failures.
   */
  CommandMediator createMediator(SiebelMediatorMetaData metaData, SiebelConnFactory connFactory, String username, String password) throws InvalidMetaDataException, ConnectionException;
  
} // SiebelMediatorFactory

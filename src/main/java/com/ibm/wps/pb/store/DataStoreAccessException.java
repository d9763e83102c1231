package com.ibm.wps.pb.store;

import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.util.MessageCode;

/**
The DataStoreAccessException is a general propertybroker exception which can occur
when trying to accessing the database.

@see PropertyBrokerServiceException
@see MessageCode
@see PropertyBrokerMessages
*/

public class DataStoreAccessException extends PropertyBrokerServiceException {

  /**
   * This class adds only constructors; message formatting and cause handling come from
   * PropertyBrokerServiceException.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
    Create a DataStoreAccessException with given message code.
    @param code PropertyBrokerService messagecode
  */	
  public DataStoreAccessException(MessageCode code) {
    super(code);
  }
  /**
    Create DataStoreAccessException with given message code and parameters.
    @param code PropertyBrokerService messagecode
    @param parameters the parameters
  */		
  public DataStoreAccessException(MessageCode code, Object[] parameters) {
    // PropertyBrokerDataStoreAccess always passes an empty parameter array here rather than null.
    super(code, parameters);
  }
  /**
    Create a DataStoreAccessException with given message code, parameters
    and nested exception.
    @param code PropertyBrokerService messagecode
    @param parameters the parameters
    @param t the nested exception

  */		
  public DataStoreAccessException(MessageCode code, Object[] parameters, Throwable t) {
    // The nested cause is handed to the superclass, so the original data store failure stays
    // attached when it is wrapped.
    super(code, parameters, t);
  }
}

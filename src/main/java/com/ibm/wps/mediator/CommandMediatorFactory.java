package com.ibm.wps.mediator;

import java.util.Properties;

public interface CommandMediatorFactory {

   /**
    * Both declared exceptions extend MediatorException, so one catch of that type covers bad
    * metadata and connection failures alike.
    */
   public CommandMediator createMediator(CommandMediatorMetaData mdata, Properties connInfo)
           throws InvalidMetaDataException, ConnectionException;
    
    /**
     * Retrieves information about the connection properties needed to connect to mediator. 
     * 
     * @return an array of ConnectionPropertyInfo.
     */
    public ConnectionPropertyInfo[] getConnectionPropertyInfo();
   
}

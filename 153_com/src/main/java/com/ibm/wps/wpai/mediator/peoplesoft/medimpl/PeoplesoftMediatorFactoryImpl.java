/*
 * An eagerly created singleton that turns PeoplesoftMediatorMetaData plus connection details into
 * a concrete command mediator. The Properties-based createMediator first resolves a
 * PSConnectionFactory, user and password through PeoplesoftConnectionUtil. Every entry point then
 * funnels into the five-argument createMediatorInstance, which checks the metadata type and picks
 * a mediator class from the metadata's action value. Each call builds a new mediator, and the
 * factory keeps no per-call state.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftConnectionUtil;

import java.util.Properties;

public class PeoplesoftMediatorFactoryImpl implements PeoplesoftMediatorFactory
{
   /**
    * Initialized when the class loads, so getInstance never returns null and needs no
    * lazy-initialization check.
    */
   private static PeoplesoftMediatorFactoryImpl instance = new PeoplesoftMediatorFactoryImpl();
   
   public static PeoplesoftMediatorFactory getInstance()
   {
      return instance;
   }
   
   private PeoplesoftMediatorFactoryImpl()
   {
   }
   
   public CommandMediator createMediator(CommandMediatorMetaData commonMetaData, Properties connectionProperties)
      throws InvalidMetaDataException, ConnectionException
   {
      PSConnectionFactory connFactory = PeoplesoftConnectionUtil.getConnectionFactory(connectionProperties);
      String user = PeoplesoftConnectionUtil.getUser(connectionProperties);
      String password = PeoplesoftConnectionUtil.getPassword(connectionProperties);
      return createMediatorInstance(commonMetaData, connFactory, user, password);
   }
   
   public CommandMediator createMediator(PeoplesoftMediatorMetaData pmdMetaData, PSConnectionFactory connFactory, String user, String password)
      throws InvalidMetaDataException
   {
      return createMediatorInstance(pmdMetaData, connFactory, user, password);
   }
   
   public CommandMediator createMediatorInstance(CommandMediatorMetaData commonMetaData, PSConnectionFactory connFactory, String user, String password)
      throws InvalidMetaDataException
   {
		// Delegates with a null context handle, so the created mediator receives null as its
		// external authentication bytes.
		return createMediatorInstance(commonMetaData, connFactory, user, password, null);
   }

	public CommandMediator createMediatorInstance(CommandMediatorMetaData commonMetaData, PSConnectionFactory connFactory, String user, String password, byte[] cntxtHandle)
      throws InvalidMetaDataException
   {
      PeoplesoftMediatorMetaData mdMetaData = null;
      
      // Only PeoplesoftMediatorMetaData carries the action used below. Any other
      // CommandMediatorMetaData subtype is rejected, and its class name is reported in the
      // exception message.
      if (commonMetaData instanceof PeoplesoftMediatorMetaData)
      {
         mdMetaData = (PeoplesoftMediatorMetaData)commonMetaData;
      }
      else
      {
         throw new InvalidMetaDataException("Invalid meta data type: "
            + commonMetaData.getClass().getName());
      }
      
      // 0 create, 1 retrieve by get keys, 2 retrieve by find keys, 3 update, 4 retrieve prompt table
      switch (mdMetaData.getAction().getValue())
      {
         case 0:
            // The same metadata, connection factory, credentials and context handle are passed
            // unchanged to whichever mediator the action selects.
            return new CreateMediatorImpl(mdMetaData, connFactory, user, password, cntxtHandle);
         case 1:
            return new RetrieveByGetKeysMediatorImpl(mdMetaData, connFactory, user, password, cntxtHandle);
         case 2:
            return new RetrieveByFindKeysMediatorImpl(mdMetaData, connFactory, user, password, cntxtHandle);
         case 3:
            return new UpdateMediatorImpl(mdMetaData, connFactory, user, password, cntxtHandle);
         case 4:
            return new RetrievePromptTableMediatorImpl(mdMetaData, connFactory, user, password, cntxtHandle);
         // An action value outside 0 to 4, for example 5, ends here as invalid metadata; the
         // method never returns null.
         default:
            throw new InvalidMetaDataException("Invalid action.");
      }
   }
   
   /**
    * Returns the property descriptions from PeoplesoftConnectionUtil, the same helper that
    * createMediator uses to read those properties.
    */
   public ConnectionPropertyInfo[] getConnectionPropertyInfo()
   {
      return PeoplesoftConnectionUtil.getConnectionPropertyInfo();
   }
}

package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AbstractWSRPCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.util.DataBackendException;

/**
 * Command that checks for usage of wsrp portlets that are instantiated by
 * a similar or equal producer.
 */
public class CheckProducerInUseCommand extends AbstractWSRPCommand 
{     
   // COPYRIGHT
   ///////////////////////////////////////////////////////////////////////////
   private static final String COPYRIGHT = 
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Sample Vendor.";
        
   // static member fields
   ///////////////////////////////////////////////////////////////////////////
   
   private static final PortletInstanceHome pInstanceHome = (PortletInstanceHome)ResourceHomeFactory
               .getResourceHome(PortletInstanceHome.class, null);
   
   /**
    * Homes are looked up once when the class is initialized and shared by every instance of the
    * command.
    */
   private static final PortletDescriptorHome pDescHome = (PortletDescriptorHome)ResourceHomeFactory
                        .getResourceHome(PortletDescriptorHome.class, null);

   private static final ApplicationDescriptorHome appDescHome = (ApplicationDescriptorHome)ResourceHomeFactory                        
                        .getResourceHome(ApplicationDescriptorHome.class, null);
   
   private static final WSRPProducerDescriptorHome prodDescHome = (WSRPProducerDescriptorHome)ResourceHomeFactory                            
                        .getResourceHome(WSRPProducerDescriptorHome.class, null);
   
   // member fields
   ///////////////////////////////////////////////////////////////////////////
   private UsageStatus iUsageStatus;
   
   private ObjectID iProducerId;
   
   /**
    * When set, this takes precedence over iProducerId in internalExecute. reset clears it, while
    * setProducer(ObjectID) does not.
    */
   private WSRPProducerDescriptor iProducerDescriptor;
   
   // interface methods
   ///////////////////////////////////////////////////////////////////////////
   
   /** 
    * @see com.ibm.wps.command.Command#reset() 
    */
   public void reset()
   {
      super.reset();
      this.iUsageStatus = null;
      this.iProducerDescriptor = null;
   }

   /**
    * Sets the stub to a producer, for which to find the local descriptor.
    * @param aProducerStub ProducerStub
    */
   public void setProducer(ProducerStub aProducerStub)
   {
      // Unlike setPortlet in CheckPortletInUseCommand, a null stub is not tolerated here and
      // throws NullPointerException.
      iProducerId = aProducerStub.getObjectID();   
   }
   
   /**
    * Sets the oid to a producer, for which to find the local descriptor.
    * @param oid ObjectID
    */
   public void setProducer(ObjectID oid)
   {
      iProducerId = oid;   
   }   
   
   public void setProducer(WSRPProducerDescriptor descr)
   {
      iProducerDescriptor = descr;
      // A null descriptor throws NullPointerException after the field has already been set to
      // null.
      iProducerId = descr.getObjectID();   
   }      
   /**
    * Returns the {@link UsageStatus usage information} for the wsrp producer
    * with the {@link ObjectID} encapsulated by this command.
    * 
    * @return UsageStatus
    */
   public UsageStatus getUsageStatus()
   {
      // Status 1 is set only after a successful execute, so reading the result earlier or after a
      // failure throws.
      if (commandStatus != 1) {
         throw new IllegalStateException(
               "CheckProducerInUseCommand: cannot retrieve result data: command not yet executed");
      }
      return iUsageStatus;
   }
   
   // interface methods
   ///////////////////////////////////////////////////////////////////////////
   
   /**
    * @see Command#isReadyToCallExecute()
    */
   public boolean isReadyToCallExecute()
   {
       return  (iProducerId != null) ;
   }

   /**
    * Returns missing parameter from the set of required parameters.
    * @return String
    */
    protected String determineMissingParameter() {
        String rc = "unknown"; // the default value

        // This method is reached only when iProducerId is null, so the label passed to the
        // exception is always "portlet".
        if (iProducerId == null) {
            rc = "portlet";
        }

        return rc;
    }

   // overridden methods
   ///////////////////////////////////////////////////////////////////////////

   /**
    * This command checks whether the wsrp portlet descriptors that belong to
    * the WSRP Producer encapsulated by this command are in use now.
    */
   public void execute() throws CommandException {
      // Replaces the base template: readiness is checked here instead of checkParameters, and no
      // WSRPException wrapping is needed.
      if ( logger.isLogging( 112 ) )
      {
         logger.entry( 112, "execute" );
      }
      
      // check if all required parameters have been set
      if ( !isReadyToCallExecute() ) {
          // The throw below happens outside the try/finally block, so the failure status must be
          // set here. No exit trace is written on this path.
          commandStatus = 2;
          
          String missingParameter = determineMissingParameter();
          throwParameterException(
              WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1, new Object[]{missingParameter});
      }  

      try {
         // delegate to internal execute
         internalExecute();
         commandStatus = 1;
      }
      finally {
         if (commandStatus != 1) {
            commandStatus = 2;
         }
         if ( logger.isLogging( 112 ) )
         {
            logger.exit( 112, "execute", commandStatus );
         }
      }    
   }
   
   /**
    * @see com.ibm.wps.command.wsrp.AbstractWSRPCommand#internalExecute()
    */
   protected void internalExecute() throws CommandException 
   {     
      if ( logger.isLogging( 111 ) )
      {
         logger.entry( 111, "internalExecute", new Object[] { iProducerId } );
      }

      // Sums instances over every portlet descriptor of every application of the producer. For
      // example, two applications whose portlets have 3 and 0 instances give 3.
      int useCount = 0;
      try {
         
         // The datastore is queried only when no descriptor was supplied through setProducer.
         if (iProducerDescriptor == null) {
            iProducerDescriptor = prodDescHome.find(iProducerId);
         }
         
         ApplicationDescriptor[] appDescrs = appDescHome
            .findByWSRPProducer(iProducerDescriptor).toArray(new ApplicationDescriptor[0]);
         
         if ( logger.isLogging( 111 ) )
         {
             logger.text( 111, "internalExecute", "# app descs found: " + appDescrs.length );
         }
         
         for (int iter=0; iter<appDescrs.length; iter++) {
             PortletDescriptor[] pDescrs = (PortletDescriptor[])pDescHome
                .findByApplicationDescriptor(appDescrs[iter]).toArray(new PortletDescriptor[0]);         
             
             if ( logger.isLogging( 111 ) )
             {
                 logger.text( 111, "internalExecute", "# portlets for app desc " + appDescrs[iter] + " found: " + pDescrs.length );
             }
             
             for (int i=0; i<pDescrs.length; i++) {
                PortletInstance[] pinstances = (PortletInstance[])pInstanceHome.findByPortletDescriptor(
                    pDescrs[i]).toArray(new PortletInstance[0]);                

                if ( logger.isLogging( 111 ) )
                {
                    logger.text( 111, "internalExecute", "# instances for port desc " + pDescrs[i] + " found: " + pinstances.length );
                }
                useCount += pinstances.length;
             }
         }
         
         // A total of 0 yields a status that is not in use.
         iUsageStatus = new InternalUsageStatus(iProducerDescriptor.getObjectID(), useCount);
         
      }catch (DataBackendException we) {
         // A datastore failure is reported as a command failure, and no usage status is recorded.
         throwCommandFailedException(
            WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, we);
      }

      
      if ( logger.isLogging( 111 ) )
      {
         logger.exit( 111, "internalExecute" );
      }
   }


   /**
    * Does nothing; the required parameters are checked in {@link #execute()}.
    */
   protected void checkParameters() throws CommandException {

   }
   
   static class InternalUsageStatus implements UsageStatus
   {
      private boolean iInUse;
      private int iUseCount;      
      private ObjectID iObjectID;
      
      public InternalUsageStatus(ObjectID aObjectID, int aUseCount) {
         iObjectID = aObjectID;
         iUseCount = aUseCount;
         // A count of 0 means not in use. The sum of array lengths is never negative.
         iInUse = (aUseCount > 0)?true:false;
      }
      /**
       * @see UsageStatus#isInUse()
       */
      public boolean isInUse() {
         return iInUse;
      }

      /**
       * @see UsageStatus#getUseCount()
       */
      public int getUseCount() {
         return iUseCount;
      }

      /**
       * @see UsageStatus#getObjectID()
       */
      public ObjectID getObjectID() {
         return iObjectID;
      }
   }
}

package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates that the portal is running in a distributed environment, but node sync is disabled.
 * To resolve the problem, it is necessary to make the portal a managed node, resynchronize the node, and restart the server.
 */
public class NodeSyncDisabledException extends AppServerAdminCorrectableException
{
    /**
      * Copyright notice.
      */
     private static final String COPYRIGHT = 
         "Licensed Materials - Property of Example, " +
         "5724-E76, 5724-E77, " +
         "and 5655-M44, " +
         "(C) Copyright Example Corp. 2001, 2005 " +
         "- All Rights reserved. " +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure " +
         "restricted by GSA ADP Schedule Contract " +
         "with Example Corp.";


   /**
    * NodeSyncInconsistentException extends this class, so a handler for this type also receives
    * that one.
    */
   public NodeSyncDisabledException( MessageCode msgCode ) {                        
      super( msgCode );
   }
   
   /**
    * The arguments are passed on to fill in the message for the code.
    */
   public NodeSyncDisabledException( MessageCode msgCode, Object [] arguments ) 
   {                        
      super( msgCode, arguments );         
   }
    
   /**
    * The cause is kept so the underlying failure stays attached.
    */
   public NodeSyncDisabledException( MessageCode msgCode, Object [] arguments, Throwable cause )
   {                        
      super( msgCode, arguments, cause );         
   }      
}

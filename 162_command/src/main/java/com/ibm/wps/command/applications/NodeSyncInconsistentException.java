package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates that the portal is running in a distributed environment, but the application that is being modified
 * is not present on all nodes.  The application must be removed from any inconsistent nodes prior to continuing.
 */
public class NodeSyncInconsistentException extends NodeSyncDisabledException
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
    * As a subclass of NodeSyncDisabledException, this reaches handlers for that type too. Catch
    * this type first to tell the two apart.
    */
   public NodeSyncInconsistentException( MessageCode msgCode )
   {                        
      super( msgCode );
   }
   
   /**
    * The arguments are passed on to fill in the message for the code.
    */
   public NodeSyncInconsistentException( MessageCode msgCode, Object [] arguments ) 
   {                        
      super( msgCode, arguments );         
   }
    
   /**
    * The cause is kept so the underlying failure stays attached.
    */
   public NodeSyncInconsistentException( MessageCode msgCode, Object [] arguments, Throwable cause )
   {                        
      super( msgCode, arguments, cause );         
   }      
}

package com.ibm.wps.command.applications;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Abstract base class for portlet application update commands.<p>
 */

public abstract class AbstractUpdateApplicationCommand extends AbstractDeployApplicationCommand
{
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - "
    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

   private final static Logger logger = LogManager.getLogManager()
      .getLogger(AbstractUpdateApplicationCommand.class); 
   
   /**
    * Package-visible, so subclasses in this package can read it. It stays null until
    * setApplicationStub is called, and while it is null isReadyToCallExecute returns false.
    */
   ApplicationDescriptorStub descr = null;
   private final static String command = "AbstractUpdateApplication";
   
/**
 * Runs the checks of the superclass and additionally
 * requires the application stub to be set.
 * <p/>
 *
 * @return true if we are ready to call execute.
 */   
 public boolean  isReadyToCallExecute()
 {
   if(logger.isLogging(111))
      logger.entry(111, "isReadyToCallExecute",
          new Object[] { user == null ? "" : user.getId(), 
                         descr, 
                         filename, 
                         contextRoot,
                         resourceRoot,
                         new Boolean(iStream != null)
                       } );

   // first run the check defined in our superclass
   boolean ret = super.isReadyToCallExecute();

   // Runs after the superclass check, so both results count. A missing stub gives false even when
   // the superclass is satisfied.
   if (descr == null)
   {
      if(logger.isLogging(100))
         logger.exit(100, "isReadyToCallExecute",  
                                      "ApplicationDescriptorStub is missing");
      ret &= false;
   }

   if(logger.isLogging(111))
      logger.exit(111, "isReadyToCallExecute", ret);

   return(ret);
 }
 
 /**
  * Reset all data fields to their initial state. <p>
  * Note: invokes super.reset and additionally clears
  * the new application stub.
  * <p/>
   *
   */   
   public void reset()
   {  
     super.reset();
     // descr is declared in this class and is cleared here, so a reused command needs a new stub.
     descr = null;
     newDescr = null;
   }
   

/**
 * Sets the application that is to be updated.<p>
 * 
 * @param updateApplicationDescriptorStub  the stub of the application to update
 */
public void setApplicationStub(ApplicationDescriptorStub updateApplicationDescriptorStub)
{
  descr = updateApplicationDescriptorStub;
}
}

/*
 * Counts the users recorded as active within the last 90 days, using a principal descriptor home
 * looked up once when the command is built. execute derives the cutoff from the current clock,
 * stores the count and sets the command status. getActiveUsersCount then reads the stored value.
 */
package com.ibm.wps.command.license;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.Calendar;

public class CountActiveUsersCommand  extends AbstractCommand
{
   private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
   // active users count
   private int activeUsers = 0;
   
   // PUMA affairs
   private PrincipalDescriptorHome iUserHome = null;
   
   public CountActiveUsersCommand() {      
      super();
      // The home is fetched here rather than in execute, so every execute on this instance queries
      // the same home.
      iUserHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
   }        
   
   public boolean isReadyToCallExecute()
   {
      // No inputs are needed because the 90-day window is fixed inside execute.
      return true;
   } 

   public void reset() {
      super.reset();
   }
   
   public void execute() throws CommandException {
      // get current date
      Calendar cal = Calendar.getInstance();
         
      // go back 90 days (3 months)
      cal.add(Calendar.DATE, -90);
      // count # of active users since that day
      try {
         // The cutoff keeps the current time of day in the default time zone. Subtracting 90 via
         // Calendar.DATE crosses month and year boundaries.
         activeUsers = iUserHome.countUsersActiveSince(cal.getTime());
         
      } catch (DataBackendException e) {
         throwCommandFailedException(e);
      }
      commandStatus = 1;
   }
   
   public int getActiveUsersCount(){
      // Before any execute this returns 0.
      return activeUsers;
   }
}

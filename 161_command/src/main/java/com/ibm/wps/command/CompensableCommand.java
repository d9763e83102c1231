package com.ibm.wps.command;

/** The <code>CompensableCommand</code> interface is for those commands
 *  that implement a <b>compensating transaction</b> - usually a <I>reverse 
 *  operation</I>.
 *  <p>
 *  The method <code>undo</code> of this interface must be able to be called directly
 *  after the method <code>execute</code> of the same instance and perform the 
 *  compensating function.
 *  </p>
 *  @see Command
 */

public interface CompensableCommand {
   /**
    * Interface fields are implicitly public static final, so every implementing class inherits
    * this constant.
    */
   String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /** Undoes the operations which were processed by calling <code>execute()</code>.  
    *  @exception CommandException new problem resulting from the command
    */
   void undo() throws CommandException;
}

/*
 * Holds an ObjectKey for a composition and a LimitedCompositionStub result slot; calling execute
 * always throws UnsupportedOperationException.
 */
package com.ibm.wps.command.composition;

import com.ibm.wps.command.ObjectKey;

public class QueryCompositionCommand extends com.ibm.wps.command.composition.AbstractCustomizerCommand
{

  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private ObjectKey iCompositionKey = null;
  private LimitedCompositionStub iNewCompositionStub = null;
  
  
  public boolean isReadyToCallExecute()
  {
    // Readiness depends only on the key being set, and the superclass check is not consulted.
    return (iCompositionKey != null);
  }
  
  public void reset()
  {
    // Only the result is cleared, so the composition key set earlier survives a reset.
    iNewCompositionStub = null;
    super.reset();
  }
  
  public void setComposition(ObjectKey key)
  {
    iCompositionKey = key;
  }
  
  public LimitedCompositionStub getLimitedCompositionStub()
  {
    return iNewCompositionStub;
  }

  public void execute() throws com.ibm.wps.command.CommandException 
  {
      // currently not supported.
      throw new UnsupportedOperationException("This command is no mode suppported for WPS Version 5");
  }

}  // class QueryCompositionCommand

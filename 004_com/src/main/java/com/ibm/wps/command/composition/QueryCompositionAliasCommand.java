/*
 * Holds a composition alias and a CompositionStub result slot for an alias query; calling execute
 * always throws UnsupportedOperationException.
 */
package com.ibm.wps.command.composition;

public class QueryCompositionAliasCommand extends com.ibm.wps.command.composition.AbstractCustomizerCommand
{ 
  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private String iAlias = null;
  private CompositionStub iNewCompositionStub = null;
  
  public boolean isReadyToCallExecute()
  {
      // Readiness depends only on the alias being set, and the superclass check is not consulted.
      return iAlias != null;
  }
  
  public void reset()
  {
    // Only the result is cleared, so the alias set earlier survives a reset.
    iNewCompositionStub = null;
    super.reset();
  }
  
  public void setAlias(String anAlias)
  {
    iAlias = anAlias; 
  }
  
  public CompositionStub getCompositionStub()
  {
    return iNewCompositionStub;
  }
  
  public void execute() throws com.ibm.wps.command.CommandException 
  {
      // currently not supported.
      throw new UnsupportedOperationException("This command is no mode suppported for WPS Version 5");
  }
  
}  //class QueryCompositionAliasCommand

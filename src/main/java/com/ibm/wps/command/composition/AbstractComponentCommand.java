/*
 * Adds a single target component to the composition handling inherited from
 * AbstractCompositionCommand. The component comes either from a key or from a
 * ComponentCreationCommand whose ID is read during execute. execute first lets the parent load the
 * page into iPageInstance, then loads the layout node and fills iComponentInstance. On implicit
 * pages it re-resolves that instance against the composition. createShadow swaps the instance for
 * a shadow copy on the current page and reloads the layout node for the original component ID.
 */
package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ComponentCreationCommand;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.util.ObjectIDUtils;

public abstract class AbstractComponentCommand
    extends AbstractCompositionCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  protected ObjectID iComponentKey = null;
  protected ComponentCreationCommand iComponentCreationCommand = null;
  protected ComponentInstance iComponentInstance;

  // ===========================================================================
  // ==== Explicitely declared no-arg constructor ==============================
  // ===========================================================================

  
  protected AbstractComponentCommand()
  {
    super();
  }

  public void execute() throws CommandException
  {
    // A creation command, when set, overrides any key given through setComponent(ObjectKey), and
    // its ID is read only now rather than when it was set.
    if ( iComponentCreationCommand != null )
      iComponentKey = iComponentCreationCommand.getComponentID();

    // The parent run sets iPageInstance, which the implicit-page check below depends on.
    super.execute();

    // load the layout node which will automatically set our
    // layout node the value is null if the load fails.
    super.loadLayoutNode(iCompositionKey, iComponentKey);

    if(iLayoutNode != null) {
        // The layout node is cast to Component, so a node loaded for this key is expected to be a
        // component; a node without an instance falls back to a lookup by key.
        iComponentInstance = ((Component)iLayoutNode).getInstance();
        
        if(iComponentInstance == null) {
            iComponentInstance = super.getComponentInstance(iComponentKey);
        }
    }
    else {
        iComponentInstance = super.getComponentInstance(iComponentKey);
    }
  
  
    // on implicit pages, look the component up on the composition itself
    if(iPageInstance.isImplicit())  {
        iComponentInstance =  super.findComponentInstance(iCompositionKey, iComponentInstance.getObjectID());
    }
    
  }

  public void reset()
  {
    super.reset();
  }

  public boolean isReadyToCallExecute()
  {
    boolean superValue = super.isReadyToCallExecute();
    // Either source is enough; both being null is what getMissingParameter reports.
    boolean thisClassValue = (iComponentKey != null || iComponentCreationCommand != null);
    return superValue && thisClassValue;
  }

  protected String getMissingParameter()
  {
    String rval = super.getMissingParameter();

    // "Component" is reported only when the parent reported nothing, so the first missing
    // parameter up the hierarchy wins.
    if ( rval == null && iComponentKey == null && iComponentCreationCommand == null )
      rval = "Component";

    return rval;
  }

  public void setComponent( ObjectKey key )
  {
    iComponentKey = key.getObjectID();
  }
  
  /**
   * Replaces the current component with a shadow on the current composition
   * and reloads its layout node.
   */
  protected void createShadow()
    throws CommandException
    {
      // The original ID is kept because the next line replaces iComponentInstance with the shadow,
      // and the layout node is reloaded for the original component on the content node.
      ObjectID temp = iComponentInstance.getObjectID(); 
          
      iComponentInstance = createShadow(iComponentInstance, iPageInstance);
      // Cleared so the node of the replaced component is not kept if the reload sets nothing.
      iLayoutNode = null;
      super.loadLayoutNode(iContentNode.getObjectID(), temp);
    }
  
  
  public void setComponent( ComponentCreationCommand command )
  {
    iComponentCreationCommand = command;
  }

  protected void traceCommandUsage( String aString )
  {
    // The parent prepends its own composition prefix, giving "Composition='…'; Comp='…'; text".
    super.traceCommandUsage("Comp='" + ObjectIDUtils.dump(iComponentKey) + "'; " + aString);
  }

  public void setComponent( CompositionNode aComponent )
  {
    setComponent(ObjectKey.getObjectKey(aComponent.getObjectID()));
  }
}

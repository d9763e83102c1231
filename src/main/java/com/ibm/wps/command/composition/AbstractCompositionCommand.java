/*
 * Base for commands that act on one page composition. The composition is given by key, or by a
 * CompositionCreationCommand whose ID is read during execute. execute then runs the parent and
 * loads the page into iPageInstance. Subclasses get several helpers. createLayer derives an
 * implicit page on top of a page and fires modified and created events. createShadow stores a
 * component copy on a page that replaces the original. triggerPageModified fires a modified event
 * for iPageInstance. There are also syntax checks for widths and for string-only collections and
 * maps.
 */
package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CompositionCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractCompositionCommand
    extends AbstractModelCommand {

  protected ObjectID iCompositionKey = null;
  protected PageInstance iPageInstance;
  protected CompositionCreationCommand iCompositionCreationCommand = null;

  // ===========================================================================
  // ==== Explicitely declared no-arg constructor ==============================
  // ===========================================================================

  
  protected AbstractCompositionCommand()
  {
    super();
  }

  public void execute() throws CommandException
  {
    if ( iCompositionCreationCommand != null )
      iCompositionKey = iCompositionCreationCommand.getCompositionID();

    super.execute();

    // Later helpers such as triggerPageModified and the subclass's implicit-page check read the
    // page stored here.
    iPageInstance = super.loadContentNode(iCompositionKey);
  }

  public void reset()
  {
    super.reset();
  }

  public boolean isReadyToCallExecute()
  {
    boolean superValue = super.isReadyToCallExecute();
    boolean thisClassValue = (iCompositionKey != null || iCompositionCreationCommand != null);
    return superValue && thisClassValue;
  }

  protected String getMissingParameter()
  {
    String rval = super.getMissingParameter();

    if ( rval == null && iCompositionKey == null && iCompositionCreationCommand == null )
      rval = "Composition";

    return rval;
  }

  public void setComposition( ObjectKey key )
  {
    iCompositionKey = key.getObjectID();
  }

  public void setComposition( CompositionCreationCommand command )
  {
    iCompositionCreationCommand = command;
  }

  protected void traceCommandUsage( String aString )
  {
    super.traceCommandUsage("Composition='" + ObjectIDUtils.dump(iCompositionKey) + "'; " + aString);
  }

  public void setComposition( ContentNode aComposition )
  {
    setComposition(ObjectKey.getObjectKey(aComposition.getObjectID()));
  }

  /**
   * Creates an implicitly derived layer on top of the given page and
   * returns it.
   */
  protected PageInstance createLayer(PageInstance page) throws CommandException
  {
    if(logger.isLogging(111)) {
      logger.entry(111, "createLayer", new Object[] {page});
    }

    // The user is needed both by the creating command and by every event fired below.
    if (getUser() == null) {
      throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
      new Object[] { "AbstractCompositionCommand", "User" });
    }

    ObjectKey key = ObjectKey.getObjectKey(page.getObjectID()); 
    CreateCompositionCommand cp = new CreateCompositionCommand();
    cp.setUser(getUser());
    // The same key is used as derivation parent and content parent, so the new page is derived
    // from, and placed under, the given page.
    cp.setDerivationParent(key);
    cp.setContentParent(key);
    cp.setModelContext(iModelContext);
    // This marks the new page as implicit, the case that AbstractComponentCommand.execute checks
    // with isImplicit.
    cp.setImplicitDerived();
    cp.execute();
    
    
    //Fire events
    listener.contentModified(getUser(), page.getObjectID());
    listener.created(getUser(), cp.getResult().getObjectID());
    
    // iContentNode is checked right after the derived page is loaded. When it is null, the
    // original page is loaded and returned instead.
    ObjectID derivedPageID = cp.getResult().getObjectID();
    PageInstance pi = super.loadContentNode(derivedPageID);
    if ( iContentNode == null) {
        pi = super.loadContentNode(page.getObjectID());
    }

    return pi;
  }  

  protected void createLayer() throws CommandException
  {
      // Replaces the command's current page, so later steps such as triggerPageModified refer to
      // the new layer.
      iPageInstance = createLayer(iPageInstance);
  }
  
  /**
   * Creates a component shadow on the composition linking back to the
   * component passed in.
   */
  protected ComponentInstance createShadow(ComponentInstance aComponent, PageInstance aPage)
    throws CommandException
  {
    ComponentInstance rval = null;
  
    if(logger.isLogging(111))
      logger.entry(111, "createShadow", new Object[] { aComponent, aPage });

    try
    {
      // The shadow is created on aPage with the same component descriptor, and setReplace links it
      // to the component it stands in for.
      ComponentInstance clone = getComponentInstanceHome().create(aPage, aComponent.getComponentDescriptor() );
      clone.setReplace(aComponent);

      // Only "Control" components carry a portlet instance over, and only when one is set.
      if ("Control".equals(aComponent.getComponentDescriptor()) && aComponent.getPortletInstanceObjectID() != null)
        clone.setPortletInstance(aComponent.getPortletInstanceObjectID());

      // Copying the ordinal keeps the shadow at the original's position.
      clone.setOrdinal(aComponent.getOrdinal());
      // It is stored before the created and modified events are fired.
      clone.store();
      listener.created(getUser(), clone.getObjectID());
      // This reports iPageInstance as modified, not necessarily aPage.
      triggerPageModified();
      rval = clone;
      if(logger.isLogging(111)) {
        logger.text(111, "createShadow()", "created component shadow for {0} on composition {1}. New ObjectID is {2}", new Object[] {ObjectIDUtils.dump(aComponent.getObjectID()), ObjectIDUtils.dump(aPage.getObjectID()), ObjectIDUtils.dump(clone.getObjectID()) });
      }
      rval = clone;
    }
    catch(Exception   exc)
    {
      // Any exception from creating, storing or firing events is handed to
      // throwCommandFailedException with the backend message.
      throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "AbstractCompositionCommand" }, exc);
    }

    if(logger.isLogging(111)){
      logger.exit(111, "createShadow");
    }

    return rval;
  }
  

  
  /**
   * Accepts an integer, optionally followed by one trailing '%'. For example, "50%" passes: '%' is
   * at index 2, which equals length−1, and "50" parses. "5%0" fails on position, "%" fails with an
   * empty number, "-5" passes because parseInt accepts signs, and null fails.
   */
  protected boolean checkComponentWidthSyntax(String aWidth) 
  {
    int index;
    String temp;
    if(aWidth == null) {
        return false;
    }
    
    index = aWidth.indexOf("%");
    if(index != -1){
        if(index != aWidth.length() -1){
            return false;
        }
        try {
            temp = aWidth.substring(0,aWidth.length()-1);
            if(temp.length() == 0){
                return false;
            }
            Integer.parseInt(temp);
        } catch (IndexOutOfBoundsException ex) {
            return false;
        } catch (NumberFormatException ex) {
            return false;
        }
    } else {
        try{
            Integer.parseInt(aWidth);
        } catch (NumberFormatException ex) {
            return false;
        }
    }
    
    // The exit is logged only on the success path.
    if(logger.isLogging(111)){
        logger.exit(111, "checkComponentWidthSyntax", true);
    }                       
    return true;

  }

  protected boolean checkCollectionContainsStrings(Collection aColl)
  {
    Iterator it = aColl.iterator();
    while ( it.hasNext() )
    {
      // A null element fails isInstance, so it makes the result false. An empty collection yields
      // true.
      if ( ! String.class.isInstance(it.next()))
        return false;
    }

    return true;
  }

  protected boolean checkMapContainsStrings(Map aMap)
  {
    boolean rval;
    // Keys and values are both checked, with no short-circuit; an empty map yields true.
    boolean keyResult = checkCollectionContainsStrings(aMap.keySet());
    boolean valueResult = checkCollectionContainsStrings(aMap.values());
    rval = keyResult && valueResult;
    
    return rval;
  }

  protected void triggerPageModified()
  {
    // The trigger is fetched from EventBroker on each call, and the event carries the current user
    // and iPageInstance's ID.
    PageAdministrationEventListener trigger = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);
    trigger.modified(getUser(), iPageInstance.getObjectID());
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
  private static final Logger logger = LogManager.getLogManager().getLogger(AbstractCompositionCommand.class);

}

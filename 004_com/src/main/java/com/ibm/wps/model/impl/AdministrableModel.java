package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.Iterator;

/*
 * Class AdministrableModel
 *
 */
public abstract class AdministrableModel implements  Locator, LocatorProvider, Invalidatable
{
  private final static String COPYRIGHT =
  	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
  	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
  	"US Government Users Restricted Rights - Use, duplication or " +
  	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  protected boolean iValid;
  protected IsolationMode iMode;
  protected ModelContext iContext;
  protected ModelFactory iFactory;

  private static Logger trcLog = LogManager.getLogManager().getLogger(com.ibm.wps.model.impl.AdministrableModel.class);
  private boolean isLogging = false;

  /**
   * Starts valid. The factory stays null until the first getListModel call. Trace level 111 is
   * checked only once, here, so this instance never sees later trace setting changes.
   */
  public AdministrableModel (IsolationMode aMode, ModelContext aContext )
  {
    iMode = aMode;
    iContext = aContext;
    iValid = true;
    // iFactory is initialized lazily
    isLogging = trcLog.isLogging(111);
  }

  protected void traceLog(String aMethodName, String aMessage)
  {
    trcLog.text(111, aMethodName, aMessage);
  }
  protected boolean isLogging()
  {
    return isLogging;
  }
  public void invalidate( ObjectID model, InvalidationType invalidationType )
  {
    // The model is marked invalid before any hook runs. Only an attribute change on a
    // com.ibm.wps.util.ObjectID goes to the per-object hook. Every other invalidation type, or an
    // ObjectID of another class, goes to the full invalidated().
    iValid = false;
    // attribute changes of a single object are passed on for that object only
    if( ( InvalidationType.MODIFIED_ATTRIBUTES == invalidationType ||
	  InvalidationType.MODIFIED_ATTRIBUTES == invalidationType) &&
	model instanceof com.ibm.wps.util.ObjectID )
      {
	invalidated( (com.ibm.wps.util.ObjectID) model );
      }
    else
      invalidated();
  }

  public void invalidate()
  {
    if (isLogging())
    {
      traceLog("AdministrableModel.invalidate", ".");
    }
    // The flag is cleared before the hook, so isValid() already returns false inside
    // invalidated().
    iValid = false;
    invalidated();
  }
  protected void validate()
  {
    iValid = true;
  }

  protected IsolationMode getMode()
  {
    return iMode;
  }

  protected ModelContext getContext()
  {
    return iContext;
  }

  // Factory method to get models from the Model Factory
  ListModel getListModel( ModelType aType ) throws ModelException
  {
      try {

          // if we've never got a factory, see if we can get one
          if (iFactory == null) {
              // The service lookup runs only while no factory is cached. Every later call reuses
              // iFactory.
              ModelFactoryService mfs = (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class,true);
              iFactory = mfs.getModelFactory();
          }

          // The mode and context given at construction are passed through unchanged for every list
          // type.
          return iFactory.getListModel( aType, iMode, iContext );
      } catch (ModelFactoryException e) {
          // translate the ModelFactoryException into a ModelException
          throw new ModelException( ModelMessages.UTILLIST_3, new Object[]{ aType, iMode, iContext }, e );
      }
  }

  protected boolean isValid()
  {
    return iValid;
  }
  /**
   * Subclass hooks. The ObjectID variant receives only single-object attribute changes from
   * invalidate(ObjectID, InvalidationType).
   */
  abstract void invalidated();
  abstract void invalidated( com.ibm.wps.util.ObjectID model );
  /**
   * Iterates over data objects in this list model.
   * @return iterator over all elements of this list model
   * @throws ModelException for some implementation specific problem.
   */
  abstract public Iterator iterator()
    throws ModelException;
  
  /**
   * returns the data object with the given id or <code>null</code> if
   * no such object is contained in the list model.
   * 
   * @param anObjectID object id of the element to return.
   * @return the data object with the given id or null.
   *
   * @throws IllegalArgumentException is thrown if given id is <code>null</code>.
   */
  public Object findByID(ObjectID anObjectID)
  {
      // A null id is rejected. If iterator() fails, the failure is traced and null is returned,
      // the same as for no match.
      if (anObjectID == null) {
        throw new IllegalArgumentException("No object ID given.");
      }
      Iterator it;
      try {
          it = iterator();
      } catch(ModelException modelEx) {
          if (isLogging()) {
            traceLog("AdministrableModel.findByUniqueName", "ModelException: " + modelEx);
          }
          return null;
      }
      // Linear scan in iterator order, and the first match wins. Elements that are not
      // Identifiable fail the cast, are traced and skipped, and the search goes on.
      while(it.hasNext()) {
          try {
            Identifiable result = (Identifiable)it.next();
            if (result.getObjectID().equals(anObjectID)) {
              if (isLogging()) {
                traceLog("AdministrableModel.findByUniqueName", "<< result=" + result);
              }
              return result;
            }
          }
          catch (ClassCastException castEx) {
            if (isLogging()) {
              traceLog("AdministrableModel.findByUniqueName", "ClassCastException: " + castEx);
            }
          }
      }
      if (isLogging()) {
        traceLog("AdministrableModel.findByUniqueName", "<< result=null");
      }
      return null;
  }

  /**
   * Returns the object with the given unique name or <code>null</code>
   * if no such object is contained in the list model. The objects have
   * to be instances of interface {@link com.ibm.portal.Identifiable}
   * to be able to find them.
   * 
   * @param aName unique name of the object to find.
   * @return the object with the given unique name or null.
   *
   * @throws IllegalArgumentException if the given name is null.
   */
  public Object findByUniqueName(String aName)
  {
      if (aName == null) {
        throw new IllegalArgumentException("No unique name given.");
      }
      Iterator it;
      try {
          it = iterator();
      } catch(ModelException modelEx) {
          if (isLogging()) {
            traceLog("AdministrableModel.findByUniqueName", "ModelException: " + modelEx);
          }
          return null;
      }
      while(it.hasNext()) {
          try {
            Identifiable result = (Identifiable)it.next();
            // aName is on the left of equals, so an element whose unique name is null simply does
            // not match.
            if (aName.equals(result.getObjectID().getUniqueName())) {
              if (isLogging()) {
                traceLog("AdministrableModel.findByUniqueName", "<< result=" + result);
              }
              return result;
            }
          }
          catch (ClassCastException castEx) {
            if (isLogging()) {
              traceLog("AdministrableModel.findByUniqueName", "ClassCastException: " + castEx);
            }
          }
      }
      return null;
  }

  /**
   * Returns the first element the visitor accepts and visits nothing after it. For [a, b, c] with
   * b accepted, c is never visited. Returns null when nothing is accepted. An accepted null
   * element does not end the loop.
   */
  Object apply( ListVisitor aVisitor ) throws DataException, ModelException
  {
    Object candidate;
    Object result = null;
    Iterator iter = iterator();
    while( iter.hasNext() && result == null )
    {
      candidate = iter.next();
      if( aVisitor.visit( candidate ) )
        result = candidate;
    }
    return result;
  }
  /**
   * Return the Locator which this object implements for its Model.
   */
  public Locator getLocator() {
      // The model acts as its own locator through findByID and findByUniqueName.
      return this;
  }
}

/*
 * Wraps one ClientDescriptor as a Client node and reads every client attribute straight from that
 * descriptor. Markup lookups start from the model's MARKUP list: getMarkups filters it by the
 * descriptor's markup name, and getMarkup takes the first match. The Reloadable methods swap or
 * clear the wrapped descriptor in place. After removeObject the descriptor is null, so every
 * descriptor-backed getter needs a prior setObject or reload; toString is the only method that
 * checks for null.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.model.factory.ModelType;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ClientElement extends AbstractNode implements Client, Reloadable
{
  private final static String COPYRIGHT =
  	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
  	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
  	"US Government Users Restricted Rights - Use, duplication or " +
  	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	  	
  /**
   * The single source of this element's data; replaced by reload or setObject, and set to null by
   * removeObject.
   */
  private ClientDescriptor iInstance;

  public ClientElement( AdministrableModel aModel, ClientDescriptor aDescriptor ) throws DataException
  {
    super( aModel );
    iInstance = aDescriptor;
  }

  public void reload( ClientDescriptor aDescriptor )
  {
    iInstance = aDescriptor;
  }
  ClientDescriptor getInstance()
  {
    return iInstance;
  }

  public ObjectID getObjectID()
  {
    return iInstance.getObjectID();
  }

  public String getUserAgentPattern() throws ModelException
  {
    return iInstance.getUserAgentPattern();
  }

  public String getManufacturer() throws ModelException
  {
    return iInstance.getManufacturer();
  }

  public String getModel() throws ModelException
  {
    return iInstance.getModel();
  }

  public String getVersion() throws ModelException
  {
    return iInstance.getVersion();
  }
  public String getMarkupName()
  {
    return iInstance.getMarkupName();
  }
  /**
   * Returns the first entry of getMarkups, or null when no markup in the model has this client's
   * markup name.
   */
  public Markup getMarkup() throws ModelException
  {
    Markup result = null;
    ListModel availModels = getMarkups();
    Iterator iter = availModels.iterator();
    if( iter.hasNext() )
    {
      result = (Markup) iter.next();
    }
    return result;
  }

  public String getMarkupVersion() throws ModelException
  {
    return iInstance.getMarkupVersion();
  }

  public Iterator getCapabilities() throws ModelException
  {
    return iInstance.getCapabilities().iterator();
  }

  public Date getCreated()
  {
    return iInstance.getCreated();
  }

  public Date getLastModified()
  {
    return iInstance.getLastModified();
  }

  /**
   * Always returns NULL. This method is unsupported.
   */
  public String getDescription( Locale aLocale )
  {
    return null;
  }
  
  /**
   * Always returns NULL. This method is unsupported.
   */
  public String getDescription( Language aLocale )
  {
    return null;
  }

  /**
   * Always returns NULL. This method is unsupported.
   */
  public String getTitle( Locale aLocale )
  {
    return null;
  }
  
  /**
   * Always returns NULL. This method is unsupported.
   */
  public String getTitle( Language aLocale )
  {
    return null;
  }

  /**
   * A client has no separate name, so its user agent pattern serves as the name.
   */
  public String getName() throws ModelException
  {
    return getUserAgentPattern();
  }

  /**
   * The cast requires the MARKUP list model to be an AdministrableModel, because only that class
   * offers apply. apply calls visit on each markup in turn and stops at the first call that
   * returns true. The collector itself is then returned as the resulting list.
   */
  public ListModel getMarkups() throws ModelException
  {
    AdministrableModel markupList = (AdministrableModel) super.getListModel( ModelType.MARKUP );
    MarkupCollector coll = new MarkupCollector( getMarkupName() );
    markupList.apply( coll );
    return coll;
  }

  /**
   * Returns false when the client has no markup name. A null argument also gives false, since
   * equals(null) is false.
   */
  public boolean supportsMarkup( String aMarkup )
  {
    boolean rc = false;
    String name = getMarkupName();
    if( name != null )
    {
      rc = name.equals( aMarkup );
    }  
    return rc;
  }  

  public boolean supportsMarkup( Markup aMarkup )
  {
    boolean rc = false;
    String name = getMarkupName();
    if( name != null && aMarkup != null )
    {
      // Matches against aMarkup.getName().
      try
      {
        // A ModelException while reading the markup's name counts as "not supported" rather than
        // propagating.
        rc = name.equals( aMarkup.getName() );
      }
      catch( ModelException e )
      {
        rc = false;
      }
    }
    return rc;
  }

  /**
   * Matches a markup when its name equals the given markup name. The cast fails with
   * ClassCastException for a candidate that is not a Markup. A null iMarkup never matches, because
   * equals(null) is false.
   */
  private static class MarkupCollector extends ListCollector
  {
    private String iMarkup;

    public MarkupCollector( String aMarkup )
    {
      iMarkup = aMarkup;
    }

    public boolean accept( Object aCandidate ) throws ModelException, DataException
    {
      return ((Markup)aCandidate).getName().equals( iMarkup );
    }
  }

  //
  // Implementation Reloadable
  //
  public void setObject(Object anObject) 
  {                                      
    // Requires a ClientDescriptor, otherwise the cast throws ClassCastException.
    iInstance = (ClientDescriptor) anObject;                
  };

  public boolean hasRemoved() 
  {
    return iInstance == null;
  };

  public void removeObject() 
  {
    iInstance = null;
  };

  public boolean compare(Object anObject)
  {
    // Matches on ObjectID only, so a changed descriptor of the same client compares equal.
    // Requires a current descriptor and a ClientDescriptor argument.
    return iInstance.getObjectID().equals( ((ClientDescriptor)anObject).getObjectID());
  }

  public String toString()
  {
    return (iInstance == null)? "Client(null)" : "Client,id="+iInstance.getObjectID()
    +",uap="+iInstance.getUserAgentPattern();
  }
}

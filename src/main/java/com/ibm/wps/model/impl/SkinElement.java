/*
 * Adapts a datastore SkinDescriptor to the admin Skin and SkinType views, forwarding almost every
 * getter to the held descriptor. The descriptor reference can be swapped through the Reloadable
 * methods: setObject replaces it, removeObject clears it, and hasRemoved reports the cleared
 * state. After removal only toString and hasRemoved cope with the null; the other getters
 * dereference it. Locale and markup lists are built by seeding a collector with the descriptor's
 * collection and applying it to the parent model's language or markup list model.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinType;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.admin.SkinDescriptorProvider;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class SkinElement extends AbstractNode implements Skin, SkinType, Reloadable, SkinDescriptorProvider
{
    private static final Logger logger = LogManager.getLogManager().getLogger(SkinElement.class);
    
  /**
   * The wrapped descriptor; null once removeObject has run, and replaced in place by setObject on
   * reload.
   */
  private SkinDescriptor iInstance;

  public SkinElement(AdministrableModel model, SkinDescriptor instance)
  {
    super(model);
    iInstance = instance;
  }

  public String getName() 
  {
    // No name available in the Object Model
    return null;
  }

  public String getResourceRoot()
  {
    return iInstance.getResourceRoot();
  }

  public String getContextRoot()
  {
    return iInstance.getContextRoot();
  }

  public boolean isActive()
  {
    return iInstance.isActive();
  }

  /**
   * Fixed at false; the descriptor is not consulted.
   */
  public boolean isSystem()
  {
    return false;
  }

  public boolean isDefault()
  {
    return iInstance.isDefault();
  }

  public Locale getDefaultLocale()
  {
    return iInstance.getDefaultLocale();
  }

  public Date getLastModified()
  {
    return iInstance.getLastModified();
  }

  public Date getCreated()
  {
    return iInstance.getCreated();
  }

  public String getTitle(Locale locale)
  {
    return iInstance.getTitle(locale);
  }

  public String getDescription(Locale locale)
  {
    return iInstance.getDescription(locale);
  }

  /**
   * Both Language overloads resolve through the language's Locale and then the Locale overload, so
   * they yield the same text as a direct Locale call.
   */
  public String getTitle(Language language)
  {
    return getTitle(language.getLocale());
  }

  public String getDescription(Language language)
  {
    return getDescription(language.getLocale());
  }

  public boolean supportsMarkup(String uniqueName)
  {
    return iInstance.supportsMarkup(uniqueName);
  }

  /**
   * Unlike getMarkups, a ModelException from the list-model lookup or from apply is logged at
   * level 110 and turned into a null result, so callers must handle null.
   */
  public ListModel getLocales()
  {
    try
    {
      Collection col = iInstance.getLocales();
      LanguageCollector collector = new LanguageCollector(col);
      // The cast assumes the language list model is an AdministrableModel; any other model type
      // fails with ClassCastException rather than ModelException.
      AdministrableModel model = (AdministrableModel)super.getListModel(ModelType.LANGUAGE);
      model.apply(collector);
      return collector;
    }
    catch (ModelException e)
    {
      Logger logger = LogManager.getLogManager().getLogger(SkinElement.class);
      if (logger.isLogging(110))
        logger.message(110,"SkinElement.getLocales",ModelMessages.LOGEXCP_0,e);
      return null;
    }
  }

	/**
	 * Builds the markup list the same way as getLocales, but lets DataException and ModelException
	 * propagate to the caller.
	 */
	public ListModel getMarkups() throws DataException, ModelException
	{
        Collection col = iInstance.getMarkups();
        MarkupCollector collector = new MarkupCollector(col);

		AdministrableModel model = (AdministrableModel)super.getListModel(ModelType.MARKUP);
        model.apply(collector);
    	return collector;
	}


  /**
   * Matches by the markup's name used as the unique name; if reading the name throws, the markup
   * and this skin's dumped object ID are logged and the answer is false.
   */
  public boolean supportsMarkup(Markup markup) throws ModelException
  {
    try
    {
      String unique = markup.getName();
      return supportsMarkup(unique);
    }
    catch (ModelException e)
    {
      if (logger.isLogging(110))
      logger.message(110,"SkinElement.supportsMarkup",ModelMessages.MARKUPXCP_2,
          new Object[] {markup,ObjectIDUtils.dump(this.getObjectID())},e);
      return false;
    }
  }

  public ObjectID getObjectID() {
      return iInstance.getObjectID();
  }

  /**
   * The element is its own SkinType, so getType reads the type number straight from the
   * descriptor.
   */
  public SkinType getSkinType() throws ModelException 
  {
    return this;
  }


  public int getType() 
    throws ModelException 
  {
      return iInstance.getType();
  }


  public void setObject(Object object)
  {
    // A non-SkinDescriptor argument fails here with ClassCastException.
    iInstance = (SkinDescriptor)object;
  }

  public boolean hasRemoved()
  {
    return iInstance == null;
  }

  public void removeObject()
  {
		iInstance = null;
  }

  public boolean compare(Object o)
  {
  	// Identity is by object ID, so a reloaded descriptor with the same ID matches; needs a
  	// non-removed instance and a SkinDescriptor argument.
  	return iInstance.getObjectID().equals(((SkinDescriptor)o).getObjectID());
  }

	public String toString()
	{
		return iInstance == null ? "Skin (null)" : "Skin,id="+ObjectIDUtils.dump(iInstance.getObjectID())+",root="+iInstance .getResourceRoot();  
	}

    public SkinDescriptor getSkinDescriptor() 
    {
        return iInstance;
    } 

    /**
     * Returns the same descriptor as getSkinDescriptor, typed as a plain Resource.
     */
    public Resource getResource() 
    {
        return getSkinDescriptor();
    }

}

/*
 * Adapts a datastore ThemeDescriptor to the admin Theme view and also serves as its own metadata,
 * forwarding getters to the held descriptor. The Reloadable methods replace, clear and test the
 * descriptor reference; after removeObject only toString and hasRemoved cope with the null. Locale
 * and markup lists are built by seeding a collector from the descriptor and applying it to the
 * parent model's language or markup list model. Metadata names come from the descriptor's
 * parameter names filtered through MetaDataHelper, values are read by parameter name, and
 * iteration is delegated to MetaDataHelper over this object.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.admin.ThemeDescriptorProvider;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ThemeElement extends AbstractNode implements Theme, Reloadable, MetaData, MetaDataProvider, ThemeDescriptorProvider
{
    private static final Logger logger = LogManager.getLogManager().getLogger(ThemeElement.class);

    public ThemeElement(AdministrableModel node, ThemeDescriptor instance) 
        throws DataException
    {
        super(node);
        iInstance = instance;
    }

    /**
     * The wrapped descriptor; null once removeObject has run, and replaced by setObject on reload.
     */
    private ThemeDescriptor iInstance;

	/**
	 * Returns the same reference as getThemeDescriptor and getResource.
	 */
	public ThemeDescriptor getInstance() {
		return iInstance;
	}
  
  public ObjectID getObjectID() {
    return iInstance.getObjectID();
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

  /**
   * The default skin is reported only as an object ID read from the descriptor; resolving it to a
   * skin element is left to the caller.
   */
  public ObjectID getDefaultSkinObjectID() throws ModelException
  {
    return iInstance.getDefaultSkinObjectID();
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

  /**
   * Both Language overloads resolve through the language's Locale and then the Locale overload, so
   * they agree with direct Locale calls.
   */
  public String getTitle(Language language)
  {
    return getTitle(language.getLocale());
  }

  public String getDescription(Language language)
  {
    return getDescription(language.getLocale());
  }

  public String getDescription(Locale locale)
  {
    return iInstance.getDescription(locale);
  }

  /**
   * A ModelException from the list-model lookup or from apply is logged at level 110 and yields
   * null instead of an exception, unlike getMarkups.
   */
  public ListModel getLocales()
  {
    try 
    {
      Collection col = iInstance.getLocales();
      LanguageCollector collector = new LanguageCollector(col);
      // The cast assumes the language list model is an AdministrableModel; any other model type
      // fails with ClassCastException.
      AdministrableModel model = (AdministrableModel)super.getListModel(ModelType.LANGUAGE);
      model.apply(collector);
      return collector;
    } catch (ModelException e) {
      if (logger.isLogging(110))
        logger.message(110,"ThemeElement.getLocales",ModelMessages.LOGEXCP_0,e);
      return null;
    }
  }

	/**
	 * Builds the markup list like getLocales, but lets DataException and ModelException propagate.
	 */
	public ListModel getMarkups() throws ModelException, DataException
	{
        Collection col = iInstance.getMarkups();
        MarkupCollector collector = new MarkupCollector(col);

        AdministrableModel model = (AdministrableModel)super.getListModel(ModelType.MARKUP);
        model.apply(collector);
		return collector;
	}

  public boolean supportsMarkup(String uniqueName)
  {
    return iInstance.supportsMarkup(uniqueName);
  }

  /**
   * Matches by the markup's name used as the unique name; if reading the name throws, the markup
   * and this theme's dumped object ID are logged and the answer is false.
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
      logger.message(110,"ThemeElement.supportsMarkup",ModelMessages.MARKUPXCP_2,
          new Object[] {markup,ObjectIDUtils.dump(this.getObjectID())},e);
      return false;
    }
  }

	/* (non-Javadoc)
	 * @see com.ibm.wps.model.impl.Reloadable#setObject(java.lang.Object)
	 */
	public void setObject(Object object)
	{
		// A non-ThemeDescriptor argument fails here with ClassCastException.
		iInstance = (ThemeDescriptor)object;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.model.impl.Reloadable#hasRemoved()
	 */
	public boolean hasRemoved()
	{
    return iInstance == null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.model.impl.Reloadable#removeObject()
	 */
	public void removeObject()
	{
    iInstance = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.model.impl.Reloadable#compare(java.lang.Object)
	 */
	public boolean compare(Object o)
	{
    // Identity is by object ID, so a reloaded descriptor with the same ID matches; needs a
    // non-removed instance and a ThemeDescriptor argument.
    return iInstance.getObjectID().equals(((ThemeDescriptor)o).getObjectID());
	}

	public String toString()
	{
    return iInstance == null ? "Theme(null)" : "Theme,id=" + ObjectIDUtils.dump(iInstance.getObjectID()) + ",root=" + iInstance.getResourceRoot(); 
	}
    /* (non-Javadoc)
     * @see com.ibm.portal.MetaData#getNames()
     */
    public ListModel getNames()
    {
        // Names reach the caller through MetaDataHelper.getNonPrefixedNames, while getValue looks
        // up whatever name it receives directly among the descriptor's parameters.
        return MetaDataHelper.getInstance().getNonPrefixedNames(iInstance.getParameterNames());
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.MetaData#getValue(java.lang.String)
     */
    public Object getValue(String name)
    {
        return iInstance.getParameterValue(name);
    }

    /**
     * The theme's meta data is the theme itself.
     */
    public MetaData getMetaData()
    {
        return this;
    }

    public Iterator iterator() throws ModelException
    {
        // MetaDataHelper builds the iterator from this element, which is both the provider and its
        // metadata.
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }

    public ThemeDescriptor getThemeDescriptor() 
    {
        return iInstance;
    }

    public Resource getResource() 
    {
        return iInstance;
    }

}

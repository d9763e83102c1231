/*
 * Wraps a LanguageDescriptor as a Language that also acts as its own ObjectID, so one object can
 * be passed wherever a language or its ID is needed. The locale and titles come from the
 * descriptor, which reload swaps out in place. Name and unique name are both derived from the
 * locale. Descriptions are null and both dates are the epoch. LocaleIterator turns an iterator
 * over languages into one over their locales.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Language;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/** 
 * Element of LanguageList.
 * @see LanguageElement
 * @see AdministrableModel
 * @see ObjectID
 */
public class LanguageElement extends AbstractNode implements Language,ObjectID {
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
                                          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  // -----------------------------
  // ------ Instance ---------------
  // -----------------------------
  private LanguageDescriptor iInstance;

  // ----------- Ctor --------------------------------------------
  public LanguageElement(AdministrableModel aModel, LanguageDescriptor desc) throws ModelException {
    super(aModel);
    // The descriptor is the only instance state; every locale and title query reads it.
    iInstance = desc;
  }

  // ----------- Called by LanguageMap ---------------------------
  public void reload(LanguageDescriptor desc) {
    // Swaps in a new descriptor in place, so any holder of this object sees the new values.
    iInstance = desc;
  }

  // ----------- Language ----------------------------------------
  public Locale getLocale() {
    return iInstance.getLocale();
  }
  public ListModel getLocales() {
    return new ListModel() {
      public Iterator iterator() throws ModelException {
        // Each call returns a fresh iterator that maps every Language from iListModel to its
        // locale.
        return new LocaleIterator(iListModel.iterator());
      }
    };
  }
  public String getTitle(Locale aLocale) {
    return iInstance.getTitle(aLocale);
  }

  public String getTitle(Language aLanguage) {
	  // Any exception, such as one from getLocale, is logged and yields null instead of being
	  // thrown.
	  try {
		return iInstance.getTitle( aLanguage.getLocale() );
	  }
	  catch (Exception e) {
          Logger logger = LogManager.getLogManager().getLogger(LanguageElement.class);
		  if (logger.isLogging(110))
        	  logger.message(110,
        	                 "LanguageElement.getTitle",
        	                 ModelMessages.LOGEXCP_0,
        	                 e
          );
	  }
	  return null;
  }

  // ----------- ObjectID ----------------------------------------
  public ObjectID getObjectID() {
    return this;
  }
  public ResourceType getResourceType() {
    return ResourceType.UNSPECIFIED;
  }
  public String getUniqueName()  {
    // The locale's string form, for example "en_US" for Locale.US, serves as the unique name.
    return iInstance.getLocale().toString();
  }
  public String getName()  {
    return iInstance.getLocale().toString();
  }
  public String getDescription(Locale aLocale) {
    return null;
  }
  public String getDescription(Language aLanguage) {
    return null;
  }
  public Date getCreated() {
    // A new epoch Date on each call; no creation time is kept.
    return new Date(0);
  }
  public Date getLastModified() {
    return new Date(0);
  }

  public String toString() {
    return (iInstance==null) ? "Language(null)" : "Language,locale="+iInstance.getLocale();
  }


  // ====================================================================
  // ========= Inner Class: LocaleIterator
  // =======================================================
  static class LocaleIterator implements Iterator {

    private Locale iNext;
    private Iterator iIter;

    /**
     * Look-ahead step: it stores the next locale, or null at the end. A ModelException also ends
     * the iteration and is logged.
     */
    private void advance() {
      try {
        if (iIter.hasNext() )
          iNext = ((Language)iIter.next()).getLocale();
        else
          iNext = null;
      }
      catch (ModelException me ) {
        iNext = null;
        Logger logger = LogManager.getLogManager().getLogger(LanguageElement.class);
        if (logger.isLogging(110))
          logger.message(110,
                         "LanguageElement.LocaleIterator",
                         ModelMessages.LOGEXCP_0,
                           me);
      }
    }

    public LocaleIterator(Iterator iter) {
      iIter = iter;
      advance();
    }
    public boolean hasNext() {
      // A null look-ahead means the end, so a language whose locale is null also stops the
      // iteration early.
      return iNext == null ? false : true;
    }
    /**
     * Returns the stored locale and then reads ahead; past the end it returns null.
     */
    public Object next() {
      Object rc = iNext;
      advance();
      return rc;
    }
    public void remove() {
      // Removal is not supported.
      throw new IllegalStateException("Invalid method.");
    }
  }
}

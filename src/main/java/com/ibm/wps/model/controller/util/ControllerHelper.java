package com.ibm.wps.model.controller.util;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ModifiableActiveFlag;
import com.ibm.portal.ModifiableIdentifiable;
import com.ibm.portal.ModifiableLocalized;
import com.ibm.portal.ModifiableMetaData;
import com.ibm.portal.ModifiableMetaDataProvider;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.ModifiableMarkupCapable;
import com.ibm.portal.model.controller.context.UniqueNameStrategy;
import com.ibm.portal.model.controller.context.UniqueNameStrategyProvider;
import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Class to bundle reusable methods for controllers.
 */
public class ControllerHelper {

  /** Copyright. */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Logger. */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(ControllerHelper.class);

  /**
   * Clones the properties of source to target.
   * 
   * @param source to clone from
   * @param target to clone to
   * @throws CannotModifyPropertyException The property cannot be modified
   * @throws ModelException Container for model exceptions. Every non RuntimeException occuring in the modelsubsystem will be converted to a ModelException
   */
  public static void cloneActiveFlag(ActiveFlag source, ModifiableActiveFlag target) throws CannotModifyPropertyException, ModelException {

    // The trace check is done once, and the same flag guards both entry and exit tracing.
    boolean isLoggingDebug = LOGGER.isLogging(112);
    if (isLoggingDebug) {
      LOGGER.entry(112, "cloneActiveFlag", source, target);
    }

    // Only the active flag is copied; the target's setter may throw CannotModifyPropertyException.
    target.setActive(source.isActive());

    if (isLoggingDebug) {
      LOGGER.exit(112, "cloneActiveFlag");
    }
  }

  /**
   * Adapts the UniqueName. If available, the target receives the translation of the source UniqueName
   * 
   * @param source to take the unique name from
   * @param target to receive the translated unique name
   * @param uniqueNameStrategyProvider supplies the strategy for translating the unique name
   * @throws CannotModifyPropertyException The property cannot be modified
   * @throws ModelException Container for model exceptions. Every non RuntimeException occuring in the modelsubsystem will be converted to a ModelException
   */
  public static void adaptUniqueName(Identifiable source, ModifiableIdentifiable target, UniqueNameStrategyProvider uniqueNameStrategyProvider)
      throws CannotModifyPropertyException, ModelException {
    // Delegates with the provider's strategy; a null provider throws NullPointerException here.
    adaptUniqueName(source, target, uniqueNameStrategyProvider.getUniqueNameStrategy());
  }

  /**
   * Adapts the UniqueName. If available, the target receives the translation of the source UniqueName
   * 
   * @param source to take the unique name from
   * @param target to receive the translated unique name
   * @param uniqueNameStrategy strategy for translating the unique name
   * @throws CannotModifyPropertyException The property cannot be modified
   * @throws ModelException Container for model exceptions. Every non RuntimeException occuring in the modelsubsystem will be converted to a ModelException
   */
  public static void adaptUniqueName(Identifiable source, ModifiableIdentifiable target, UniqueNameStrategy uniqueNameStrategy)
      throws CannotModifyPropertyException, ModelException {

    boolean isLoggingDebug = LOGGER.isLogging(112);
    if (isLoggingDebug) {
      LOGGER.entry(112, "adaptUniqueName", new Object[] { source, target, uniqueNameStrategy });
    }

    // The source must have a non-null object ID; a source without a unique name leaves the
    // target's unique name untouched.
    String sourceUniqueName = source.getObjectID().getUniqueName();
    if (sourceUniqueName != null) {
      String targetUniqueName = uniqueNameStrategy.getTargetUniqueName(sourceUniqueName);

      // A null or empty translated name is not applied, so the target keeps its previous unique
      // name.
      if (targetUniqueName != null && targetUniqueName.length() > 0) {
        target.getModifiableObjectID().setUniqueName(targetUniqueName);

        if (isLoggingDebug) {
          LOGGER.text(112, "adaptUniqueName", "un (" + sourceUniqueName + " is replaced by " + targetUniqueName);
        }
      } else {
        if (isLoggingDebug) {
          LOGGER.text(112, "adaptUniqueName", "no target uniquename returned by unstrategie.");
        }
      }
    } else {
      if (isLoggingDebug) {
        LOGGER.text(112, "adaptUniqueName", "no source un available.");
      }
    }

    if (isLoggingDebug) {
      LOGGER.exit(111, "_adaptUniqueName");
    }

  }

  /**
   * Clones the Expando metadata from source to target. If a name(property key) appears also in names (list of names to be addressed by single set/get) they will
   * be cloned via single set/get.
   * 
   * @param source to clone from
   * @param target to clone to
   * @param names to be addressed on base of name/value pair
   * @throws CannotModifyPropertyException The property cannot be modified
   * @throws ModelException Container for model exceptions. Every non RuntimeException occuring in the modelsubsystem will be converted to a ModelException
   */
  public static void cloneMetaDataProvider(MetaDataProvider source,
                                     ModifiableMetaDataProvider target,
                                     Collection<String> names)
      throws CannotModifyPropertyException, ModelException {

    boolean isLoggingDebug = LOGGER.isLogging(112);
    if (isLoggingDebug) {
      LOGGER.entry(112, "cloneMetaDataProvider", source, target);
    }

    MetaData<String, ?> sMetaData = source.getMetaData();
    ModifiableMetaData mMetaData = target.getModifiableMetaData();

    // go thru orignal names/value pairs
    for (Iterator i = sMetaData.getNames().iterator(); i.hasNext();) {
      String name = (String) i.next();

      Object value = null;
      if (name != null) {
        value = sMetaData.getValue(name);
      }

      if (value != null) {
        mMetaData.setValue(name, value);
      }
    }

    // cloning
    for (String name : names) {
      cloneMetaData(sMetaData, mMetaData, name, isLoggingDebug);
    }

    if (isLoggingDebug) {
      LOGGER.exit(112, "cloneMetaDataProvider");
    }
  }

  /**
   * Clones the Expando metadata of key name from source to target.
   * 
   * @param source to clone from
   * @param target to clone to
   * @param name of clone property
   * @param isLoggingDebug whether trace output is written
   * @throws CannotModifyPropertyException The property cannot be modified
   */
  private static void cloneMetaData(MetaData<String, ?> source,
                                    ModifiableMetaData target,
                                    String name,
                                    boolean isLoggingDebug)
      throws CannotModifyPropertyException {

    if (isLoggingDebug) {
      LOGGER.entry(111, "cloneAMetaData");
    }

    // A null value is never written, so the target keeps its existing value for this name.
    Object value = source.getValue(name);
    if (value != null) {
      target.setValue(name, value);
    }

    if (isLoggingDebug) {
      LOGGER.exit(111, "cloneAMetaData");
    }
  }

  /**
   * Clones the localiozed attributes of source to target.
   * 
   * @param source to clone from
   * @param target to clone to
   * @throws CannotModifyPropertyException The property cannot be modified
   * @throws ModelException Container for model exceptions. Every non RuntimeException occuring in the modelsubsystem will be converted to a ModelException
   */
  public static void cloneLocalized(Localized source, ModifiableLocalized target) throws CannotModifyPropertyException, ModelException {

    boolean isLoggingDebug = LOGGER.isLogging(112);
    if (isLoggingDebug) {
      LOGGER.entry(112, "cloneLocalized", source, target);
    }

    // A null source copies nothing and returns early; a null target only fails once a locale has a
    // title or description.
    if (source == null) {
      return;
    }

    // Title and description are copied independently per locale, so a locale with only a title
    // gets only the title on the target.
    for (Iterator i = source.getLocales().iterator(); i.hasNext();) {
      Locale locale = (Locale) i.next();
      if (LOGGER.isLogging(111)) {
        LOGGER.text(111, "cloneLocalized", "Processing locale:" + locale.toString());
      }
      if (source.getTitle(locale) != null) {
        target.setTitle(locale, source.getTitle(locale));
      }
      if (source.getDescription(locale) != null) {
        target.setDescription(locale, source.getDescription(locale));
      }
    }

    if (isLoggingDebug) {
      LOGGER.exit(112, "cloneLocalized");
    }

  }

  /**
   * Clones the markups of source to target.
   * 
   * @param source to clone from
   * @param target to clone to
   * @param markups list of available markups
   * @throws CannotModifyPropertyException The property cannot be modified
   * @throws ModelException Container for model exceptions. Every non RuntimeException occuring in the modelsubsystem will be converted to a ModelException
   */
  public static void cloneMarkup(MarkupCapable source, ModifiableMarkupCapable target, MarkupList<Markup> markups)
      throws CannotModifyPropertyException, ModelException {

    boolean isLoggingDebug = LOGGER.isLogging(112);
    if (isLoggingDebug) {
      LOGGER.entry(112, "cloneMarkup", source, target);
    }

    // Each markup name is resolved against the supplied list before being added; any exception
    // from the lookup or addMarkup ends the loop, and markups already added stay on the target.
    for (Iterator i = source.getMarkups().iterator(); i.hasNext();) {
      String name = (String) i.next();
      Markup markup = getMarkupFromString(name, markups);
      target.addMarkup(markup);
    }

    if (isLoggingDebug) {
      LOGGER.exit(112, "cloneMarkup");
    }
  }

  /**
   * Returns the markup object addressed by name.
   * 
   * @param name of the markup
   * @param markups list of available markups
   * @return markup object
   * @throws DataException The markup data cannot be read
   * @throws ObjectNotFoundException No markup with the given name exists
   * @throws ModelException Container for model exceptions. Every non RuntimeException occuring in the modelsubsystem will be converted to a ModelException
   */
  protected static Markup getMarkupFromString(String name, MarkupList<Markup> markups) throws DataException, ObjectNotFoundException, ModelException {
    // The lookup is left entirely to the list's getByName.
    return markups.getByName(name);
  }

}

package com.ibm.wps.datastore.ac;

import java.util.Collection;
import java.util.Locale;

/**
 * This class contains all the information of an action.
 * An action has these properties: <br>
 * ID: unique ID of an action <br>
 * Name: unique name of an action <br>
 * Title: title in a set of locales for display to the customer <br>
 * Description: description in a set of locales for display to the customer <br>
 * Flags: a series of boolean flags for this action
 * <br>
 * You cannot instantiate this class directly. You have to call a factory
 * method to create one.
 * @see ActionDescriptorHome
 */
public interface ActionDescriptor extends ACResource {

/**
 * Interface fields are implicitly public, static and final, so every implementation of
 * ActionDescriptor inherits this constant without declaring it. Because the initializer is a
 * compile-time constant string, the compiler copies its value into each class that reads it. After
 * the text changes, those classes keep the old value until they are recompiled. The constant has
 * no part in the action's ID, name, flags or localized data.
 */
static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Set the unique ID for this action. Caution: You have to make sure
 * that this id is unique otherwise no import or no update of this
 * action will work.
 * @param anID the new ID of this action 
 */
public void setID(long anID);

/**
 * Get the unique ID of this action.
 * @return unique ID of this action
 */
  
public long getID();

/**
 * Sets the flags for this action.
 * @param flags the new flags of this action
 */
public void setFlags(int flags);

/**
 * Get the flags of this action.
 * @return the flags of this action
 */
public int getFlags();

/**
 * Get a collection of all locales for which a title is provided
 * for this action.
 * @return a Collection of all locales for this action
 */
public Collection<Locale> getLocales();

/**
 * Get the title for this action for the locale <code>locale</code>.
 * @param locale the title displayed if the locale is <code>locale</code>
 * @return the title for this action
 */
public String getTitle(java.util.Locale locale);

/**
 * Set the title for this action for the locale <code>locale</code>.
 * @param locale the title displayed if the locale is <code>locale</code>
 * @param title  the new title for this action
 */
public void setTitle(java.util.Locale locale, String title);

/**
 * Get the description for this action for the locale <code>locale</code>.
 * @param locale the description displayed if the locale is <code>locale</code>
 * @return the description for this action
 */
public String getDescription(java.util.Locale locale);

/**
 * Set the description for this action for the locale <code>locale</code>.
 * @param locale the description displayed if the locale is <code>locale</code>
 * @param desc   the new description for this action
 */
public void setDescription(java.util.Locale locale, String desc);

/**
 * Set the name for this action. Caution: must be unique
 * otherwise no update or insert of this action will work
 */
public void setName(String name);

/**
 * Get the unique name for this action. Caution: must be unique
 * otherwise no update or insert of this action will work
 */
public String getName();

}

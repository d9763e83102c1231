package com.ibm.wps.datastore.ac;

import java.util.Collection;
import java.util.Locale;

/**
 * This class contains all the information of an action set.
 * An action set has these properties: <br>
 * ID: unique ID of an action set <br>
 * Name: unique name of an action set <br>
 * Actions: bitmask of the actions in this set <br>
 * Title: title in a set of locales for display to the customer <br>
 * Description: description in a set of locales for display to the customer <br>
 * Flags: a series of boolean flags for this action set
 * <br>
 * You cannot instantiate this class directly. You have to call a factory
 * method to create one.
 * @see ActionSetDescriptorHome
 */
public interface ActionSetDescriptor extends ACResource {

/**
 * Sets of actions. For each action in the ActionDescriptor, a corresponding
 * bit is set in this bitmask.
 */
public void setActions(long actions);

/**
 * Get the set of actions.
 * @return a bitmask of actions
 */
public long getActions();

/**
 * Set the unique ID for this action set. Caution: You have to make sure
 * that this id is unique otherwise no import or no update of this
 * action set will work.
 * @param anID the new ID of this action set
 */
public void setID(long anID);

/**
 * Get the unique ID of this action set.
 * @return unique ID of this action set
 */
  
public long getID();

/**
 * Get a collection of all locales for which a title is provided
 * for this action set.
 * @return a Collection of all locales for this action set
 */
public Collection<Locale> getLocales();

/**
 * Get the title for this action set for the locale <code>locale</code>.
 * @param locale the title displayed if the locale is <code>locale</code>
 * @return the title for this action set
 */
public String getTitle(java.util.Locale locale);
  
/**
 * Get the flags for this action set.
 * @return the flags for this action set
 */
public int getFlags();

/**
 * Set the title for this action set for the locale <code>locale</code>.
 * @param locale the title displayed if the locale is <code>locale</code>
 * @param title  the new title for this action set
 */
public void setTitle(java.util.Locale locale, String title);

/**
 * Get the description for this action set for the locale <code>locale</code>.
 * @param locale the description displayed if the locale is <code>locale</code>
 * @return the description for this action set
 */
public String getDescription(java.util.Locale locale);

/**
 * Set the description for this action set for the locale <code>locale</code>.
 * @param locale the description displayed if the locale is <code>locale</code>
 * @param desc   the new description for this action set
 */
public void setDescription(java.util.Locale locale, String desc);

/**
 * Set the name for this action set. Caution: must be unique
 * otherwise no update or insert of this action set will work
 */
public void setName(String name);

/**
 * Get the unique name for this action set. Caution: must be unique
 * otherwise no update or insert of this action set will work
 */
public String getName();

/**
 * Set the flags for this ActionSet
 * @param flags the new flags
 */
 public void setFlags(int flags);

}

package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.util.ArrayList;

/**
 * One user's rating of one item in a rating set. The value is either a single field or, with type
 * 2003, a list holding one field per attribute.
 */
public class PrefRating extends PrefDBItem {
private static final String COPYRIGHT =
"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

int m_lItemID;                   //!< Item identification (primary key)
int m_lSetID;                    //!< ID of the rating set this rating belongs to
int m_lUserID;                   //!< User identification (primary key)
PrefField m_value;               //!< The rating value (not the primary key)

/**
 * Create a default object.
 */
public PrefRating() { 
  init();
  m_value = new PrefField();
  // The same -2 that getValUnrated returns when no database is set.
  m_value.setValue((short) -2); // unrated
}

/**
 * Create a rating with the specified database
 */
public PrefRating(PrefDB db) {
  super(db);
  init();
  m_value = new PrefField();
  m_value.setValue((short) -2); // unrated
}


/**
 * Create a rating for the specified rater.
 *
 * @param rater the rater giving this rating
 */
public PrefRating(PrefRater rater) {
  // The rater must be non-null, and its ID is read only once, at construction.
  super(rater.getDB());
  init();
  m_lUserID = rater.getID();
  m_value = new PrefField();
  m_value.setValue((short) -2); // unrated
}
    
/**
 * Create a rating for the specified rater and item ID.
 *
 * @param rater the rater giving this rating
 * @param lItemID Item ID for this rating
 */
public PrefRating(PrefRater rater, int lItemID) {
  super(rater.getDB());
  init();
  m_lItemID = lItemID;
  m_lUserID = rater.getID();
  m_value = new PrefField();
  m_value.setValue((short) -2); // unrated
}

/**
 * Create a rating for the specified rater and item ID.
 *
 * @param rater the rater giving this rating
 * @param lItemID the item id
 * @param value the rating value
 */
public PrefRating(PrefRater rater, int lItemID, PrefField value) {
  super(rater.getDB());
  init();
  m_lItemID = lItemID;
  m_lUserID = rater.getID();
  // The caller's field is stored as given, so later changes to it show up in this rating.
  m_value = value;
}

/**
 * Get the value for the specified attribute value pair number.
 *
 * @param lAttrID index of the attribute
 * @return the field's value
 */
public PrefField getValue(int lAttrID) {
  // An index past the end of the list returns the whole value rather than failing.
  if (m_value.getType() == 2003) { // array of attribute values
    ArrayList pAttrs = m_value.getArrayValue();
    if (lAttrID < pAttrs.size())
      return (PrefField)pAttrs.get(lAttrID);
    else
      return m_value;
  } else
    return m_value;
}

/**
 * Get the rating's value.  This is the value from the first attribute rated.
 *
 * @return the rating's value
 */
public PrefField getValue() {
  return getValue(0);
}
  
public PrefField getValue(String strAttrName) {
  if (getDB() != null) {
    // The name is resolved through the info for m_lSetID, so the set ID must be set first.
    return getValue((getDB().getRatingSetMgr().getInfo(m_lSetID).getAttrFieldIndex(strAttrName)));
  } else
    return m_value;
}
  
/**
 * Set the rating's value.
 */
public void setValue(PrefField value) {
  m_value = value; 
}
  
/**
 * Get the rating set ID.
 *
 * @return the rating's set ID
 */
public int getSetID() {
  return m_lSetID;
}  
  
public int getItemID() {
  return m_lItemID;
}
  
public void setItemID(int lItemID) {
  m_lItemID = lItemID;
}

/**
 * Get the id of the user where this rating is located.
 *
 * @return the user id
 */
public int getUserID() {
  return m_lUserID;
}
  
public void setSetID(int lSetID) {
  m_lSetID = lSetID;
}  
  
/**
 * Set the user id of this rating.
 */
public void setUserID(int lUserID) {
  m_lUserID = lUserID;
}
  
/**
 * Get the number of attribute-value pairs in this rating.
 */
public int getNumAttrs() {
  // Without a database this is 0, even when the value holds an attribute list.
  if (getDB() != null)
    return getDB().getRatingSetMgr().getInfo(m_lSetID).getNumAttrFields();
  else
    return 0;
}

/**
 * Get the value used for "unrated".
 */
public PrefField getValUnrated() {
  return getValUnrated(0);
}

/**
 * Get the value used for "unrated" from the rating set.
 */
public PrefField getValUnrated(int lIndex) {
  PrefField field = new PrefField();
  if (getDB() != null)
    field.setValue(getDB().getRatingSetMgr().getInfo(m_lSetID).getValUnrated());
  else
    field.setValue((short) -2);
  return field;
}
      
public boolean isSeenRated() {
  return isSeenRated(0);
}

/**
 * Unlike getValue, an index outside the attribute list makes ArrayList.get throw. Without a
 * database this is always false.
 */
public boolean isSeenRated(int lIndex) {
  if (getDB() != null) {
    if (m_value.getType() == 2003) {
      ArrayList pAttrs = m_value.getArrayValue();
      return getDB().getRatingSetMgr().getInfo(m_lSetID).isSeenRated(((PrefField)pAttrs.get(lIndex)).getShortValue());
    } else {
      return getDB().getRatingSetMgr().getInfo(m_lSetID).isSeenRated(m_value.getShortValue());
    }
  } else
    return false;
}

public boolean isUnrated() {
  return isUnrated(0);
}

/**
 * Same index rule as isSeenRated; without a database this is always false.
 */
public boolean isUnrated(int lIndex) {
  if (getDB() != null) {
    if (m_value.getType() == 2003) {
      ArrayList pAttrs = m_value.getArrayValue();
      return getDB().getRatingSetMgr().getInfo(m_lSetID).isUnrated(((PrefField)pAttrs.get(lIndex)).getShortValue());
    } else {
      return getDB().getRatingSetMgr().getInfo(m_lSetID).isUnrated(m_value.getShortValue());
    }
  } else
    return false;
}
  
/**
 * Get field type.
 *
 * @return the requested field type.
 */
public int getFieldType(String strName) {
  // Rating fields aren't used; everything accessed via setValue and getValue
  return 1111;
}

/**
 * Get field value.
 * 
 * @param strName field name
 * @return the requested field value
 */
public boolean getField(String strName, PrefField value) {
  // Rating fields aren't used; everything accessed via setValue and getValue
  return false;
}

/**
 * Change a field value.
 *
 * @param strName field name
 * @param field   field
 */
public boolean setField(String strName, PrefField field) {
  // Rating fields aren't used; everything accessed via setValue and getValue
  return false;
}

/**
 * Ratings are not added here; logs an error when a database is set.
 *
 * @return always false
 */
public boolean commit() {
  boolean retVal = true;
  
  if (getDB() != null) {
    Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_RATING_USE_PREFUSER_TO_ADD));
  }
  
  // Returns false whether or not a database is set.
  return false;
}

/**
 * Loading is not supported for a rating.
 *
 * @return always false
 */
public boolean load() {
  
  return false;
}
    
/**
 * Unlocking is not supported for a rating.
 *
 * @return always false
 */
public boolean unlock() {
  
  return false;
}

/**
 * Ratings are not removed here; logs an error when a database is set.
 *
 * @return always false
 */
public boolean remove() {
  boolean retVal = true;

  if (getDB() != null) {
    Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_RATING_USE_PREFUSER_TO_REMOVE));
  }
  
  return false;
}
    
// debug
public void print() {
}

/**
 * Initialization
 */
public void init() {
  // The item defaults to -1, while the user and the set default to 0.
  m_lItemID = -1;
  m_lUserID = 0;
  m_lSetID = 0;
}

/**
 * This overloads equals rather than overriding equals(Object), so collections never call it. For
 * list values only attribute 0 is compared.
 */
public boolean equals(PrefRating rRating2) {
  if (this == rRating2)
    return true;

  return (    super.equals(rRating2)
           && getUserID() == rRating2.getUserID()
           && getItemID() == rRating2.getItemID()
           && getValue().equals(rRating2.getValue()) );
}
}

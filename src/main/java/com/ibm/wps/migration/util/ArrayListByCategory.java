package com.ibm.wps.migration.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Two-level map: category name to a Hashtable of category values, each mapped to an ArrayList of
 * entries. Each list holds an entry at most once, because add refuses duplicates.
 */
public class ArrayListByCategory
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
                                          "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government " +
                                          "Users Restricted Rights - Use, duplication or disclosure " +
                                          "restricted by GSA ADP Schedule Contract with Example Corp.";

  // the default category
  private static final String CATEGORY_ALL = "all";

  private Hashtable m_htCategories = new Hashtable();

  /**
   * @return the given category name, or the default category if it is null or empty
   */
  private String getCategoryName(String categoryName)
  {
    if(categoryName == null || categoryName.length() == 0)
    {
      categoryName = CATEGORY_ALL;
    }
    return categoryName;
  }

  /**
   * @param categoryName
   * @param create
   * @return the category with those name; if it does not exist, null is
   *   returned, unless create is true, in which case an empty Hashtable is returned
   */
  private Hashtable get(String categoryName, boolean create)
  {
    Hashtable htCategory = null;
    // Null and empty names both map to "all", so get(null, ...) and get("", ...) reach the same
    // category.
    categoryName = getCategoryName(categoryName);
    try
    {
      htCategory = (Hashtable)m_htCategories.get(categoryName);
      if(htCategory == null && create)
      {
        htCategory = new Hashtable();
        m_htCategories.put(categoryName, htCategory);
      }
    }
    catch(java.lang.ClassCastException e)
    {
      // A stored value that is not a Hashtable leaves htCategory null, as if the category were
      // absent.
      ; // do nothing
    }
    return htCategory;
  }

  /**
   * @param categoryName
   * @param categoryValue
   * @param create
   * @return the ArrayList of values associated with this category value; if
   *   create = true and this ArrayList does not exist,
   *   a new ArrayList is inserted in place in the category
   */
  private ArrayList get(String categoryName, String categoryValue, boolean create)
  {
    ArrayList v = null;
    try
    {
      Hashtable htCategory = get(categoryName, create);

      if(htCategory != null)
      {
        v = (ArrayList)htCategory.get(categoryValue);

        if(v == null && create)
        {
          v = new ArrayList();
          htCategory.put(categoryValue, v);
        }
      }
    }
    catch(java.lang.ClassCastException e)
    {
      // some of entries in the Hashtable are not expected type
      v = null;
    }
    return v;
  }

  /**
   * @return an array containing all the category names
   */
  public String[] getCategoryNames()
  {
    String[] categoryNames = null;
    int count = 0;
    // Returns null, not an empty array, when there are no categories.
    if(m_htCategories != null && (count = m_htCategories.size()) > 0)
    {
      categoryNames = new String[count];
      int i = 0;
      for(Enumeration e = m_htCategories.keys() ; e.hasMoreElements() ; )
      {
        // The cast holds because keys are only put through getCategoryName, which always yields a
        // String.
        categoryNames[i++] = (String)e.nextElement();
      }
    }
    return categoryNames;
  }


  /**
   * @param categoryName the category name whose values are to be retrieved
   * @return an array containing all values under the specified category
   */
  public String[] getCategoryValues(String categoryName)
  {
    String[] categoryValues = null;
    Hashtable htCategory = get(categoryName, false);
    int count = 0;
    // Returns null, not an empty array, when the category is missing or has no values; a null or
    // empty name reads "all".
    if(htCategory != null && (count = htCategory.size()) > 0)
    {
      categoryValues = new String[count];
      int i = 0;
      for(Enumeration e = htCategory.keys() ; e.hasMoreElements() ; )
      {
        categoryValues[i++] = (String)e.nextElement();
      }
    }
    return categoryValues;
  }

  /**
   * @param categoryName
   * @param categoryValue
   * @return the ArrayList of values associated with this category value; if
   *   this ArrayList does not exist, null is returned
   */
  public ArrayList get(String categoryName, String categoryValue)
  {
    return get(categoryName, categoryValue, false);
  }

  /**
   * @param categoryName
   * @param categoryValue
   * @return the first value associated with this category value; if
   *   there is no such value, null is returned
   */
  public Object getFirst(String categoryName, String categoryValue)
  {
    ArrayList list = get(categoryName, categoryValue, false);
    // An existing but empty list, such as one made by add(name, value), also gives null.
    if(list != null && list.size() > 0)
    {
      return list.get(0);
    }
    return null;
  }

  /**
   * Adds an entry identified by categoryName and, if given,
   * categoryValue, without adding any values
   * @param categoryName
   * @throws Exception
   */
  public void add(String categoryName, String categoryValue)
    throws Exception
  {
    // Only a null name is refused; an empty name is stored under "all". A null value creates just
    // the category.
    if(categoryName == null)
    {
      throw new Exception("ArrayListByCategory:add() - categoryName is null string");
    }
    else if(categoryValue == null)
    {
      get(categoryName, true);
    }
    else // both not null
    {
      get(categoryName, categoryValue, true);
    }
  }

  /**
   * @param categoryName
   * @param arrayListEntry
   */
  public void add(String categoryName, String categoryValue, Object arrayListEntry)
    throws Exception
  {
    // Null entries are refused, so a null from getFirst always means nothing was found.
    if(arrayListEntry==null)
    {
      throw new Exception("RemoteSectionNotifierImpl::add - Null object can not be added");
    }
    ArrayList v = get(categoryName, categoryValue, true);
    // Adding an entry already in the list throws, so callers must check or catch. v is null only
    // when a stored value has the wrong type.
    if(v!=null && !v.contains(arrayListEntry))
    {
      v.add(arrayListEntry);
    }
    else
    {
      throw new Exception("ArrayListByCategory:add() - failed to add entry to " +
                          "category: " + categoryName + ", " +
                          categoryValue);
    }
  }

  /**
   * Removes all categories and their values. After this method,
   * the ArrayListByCategory will be empty.
   */
  public void clear()
  {
    m_htCategories.clear();
  }

  /**
   * @param categoryName
   * @param arrayListEntry
   */
  public void remove(String categoryName, String categoryValue, Object arrayListEntry)
  {
    ArrayList v = null;
    // With either argument null, the entry is removed from every list in every category, not only
    // from "all".
    if(categoryName==null || categoryValue==null)
    {
      for(Enumeration enumCategories = m_htCategories.elements();
          enumCategories.hasMoreElements();
         )
      {
        Hashtable htCategory = (Hashtable)enumCategories.nextElement();
        for(Enumeration enumCurrentCategoryValues = htCategory.elements();
            enumCurrentCategoryValues.hasMoreElements();
           )
        {
          v = (ArrayList)enumCurrentCategoryValues.nextElement();
          remove(v, arrayListEntry);
        }
      }
    }
    else
    {
      v = get(categoryName, categoryValue, false);
      if(v!=null)
      {
        // Only the first occurrence goes; add keeps each list free of duplicates, so that is the
        // only one.
        v.remove(arrayListEntry);
      }
    }
  }

  /**
   * @param v
   * @param arrayListEntry
   */
  public void remove(ArrayList v, Object arrayListEntry)
  {
    if(v!=null && v.contains(arrayListEntry))
    {
      v.remove(arrayListEntry);
    }
  }

  /**
   * @param categoryName
   * @param categoryValue
   */
  public void remove(String categoryName, String categoryValue)
  {
    Hashtable htCategory = get(categoryName, false);
    if(htCategory != null)
    {
      htCategory.remove(categoryValue);
    }
  }

  /**
   * @param categoryName
   */
  public void remove(String categoryName)
  {
    // The name is used as given, so an empty name does not reach "all". Dropping a category drops
    // all its values and lists.
    if(categoryName!=null)
    {
      m_htCategories.remove(categoryName);
    }
  }

  /**
   * @param categoryName
   * @return the removed category, or null if there was none
   */
  public Object removeAndRetrieve(String categoryName)
  {
    if(categoryName!=null)
    {
      // The returned object is the category's Hashtable of value lists.
      return m_htCategories.remove(categoryName);
    }
    return null;
  }

  /**
   * Removes every category; the end state matches clear().
   */
  public void remove()
  {
    for(Enumeration enu = m_htCategories.keys() ; enu.hasMoreElements() ;)
    {
        m_htCategories.remove((String)enu.nextElement());
    }
  }

  /**
   * Enumerates category names only.
   */
  public Enumeration keys()
  {
    return m_htCategories.keys();
  }

  private void addElements(ArrayList target, ArrayList src)
  {
    // A null source adds nothing.
    int count = (src == null ? 0 : src.size());
    for(int i = 0 ; i < count ; i++)
    {
      target.add(src.get(i));
    }
  }

  /**
   * Flattens every list of every category into a new list. Order follows Hashtable enumeration and
   * is not fixed; equal entries from different lists are all kept.
   */
  public ArrayList elements()
  {
    ArrayList v = new ArrayList();
    for(Enumeration enumCategories = m_htCategories.elements();
        enumCategories.hasMoreElements();
       )
    {
      Hashtable htCategory = (Hashtable)enumCategories.nextElement();
      for(Enumeration enumCurrentCategoryValues = htCategory.elements();
          enumCurrentCategoryValues.hasMoreElements();
         )
      {
        ArrayList entry = (ArrayList)enumCurrentCategoryValues.nextElement();
        if(entry != null)
        {
          addElements(v, entry);
        }
      }
    }
    return v;
  }

  public ArrayList elements(String categoryName)
  {
    ArrayList v = new ArrayList();
    // The name is looked up as given: an empty name does not reach "all", and a null name makes
    // Hashtable throw NullPointerException.
    Hashtable htCategory = (Hashtable) m_htCategories.get(categoryName);
    if(htCategory != null)
    {
      for(Enumeration enumCurrentCategoryValues = htCategory.elements();
          enumCurrentCategoryValues.hasMoreElements();
         )
      {
        ArrayList entry = (ArrayList)enumCurrentCategoryValues.nextElement();
        if(entry != null)
        {
          addElements(v, entry);
        }
      }
    }
    return v;
  }

  /**
   * Returns the ArrayList that identified by the given category name and value
   * @param categoryName the name of the category
   * @param categoryValue
   * @return The elements of the ArrayList
   */
  public ArrayList elements(String categoryName, String categoryValue) {
    // Returns a new list holding the same entries; changing it does not change the stored list.
    ArrayList v = new ArrayList();
    Hashtable htCategory = (Hashtable)m_htCategories.get(categoryName);
    if(htCategory != null)
    {
      ArrayList entry = (ArrayList)htCategory.get(categoryValue);
      if(entry != null)
      {
        addElements(v, entry);
      }

    }
    return v;
  }
 }

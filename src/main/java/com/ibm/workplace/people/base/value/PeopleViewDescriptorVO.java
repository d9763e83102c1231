package com.ibm.workplace.people.base.value;

import java.io.Serializable;
import java.util.List;

/**
 * This class defines the people view descriptor metadata for a PeopleView.
 * 
 * @ibm-api
 */
public class PeopleViewDescriptorVO implements Serializable {
  /**
   * The class is Serializable, so any List stored here must hold serializable elements for an
   * instance to serialize.
   */
  private String _uniqueKey;
  /**
   * Starts at -1 until setMaxSearchResults is called; the getter returns it unchanged, so callers
   * handle a negative value themselves.
   */
  private int _maxSearchResults = -1;
  private String _viewKey;
  private List _peopleDisplayAttrList;
  private List _groupsDisplayAttrList;
  /** A string representing the display name for this view. */
  private String _displayName;
  /** A string for the remote service name value. */
  private String _peopleViewServiceName;
  /** The Basic Name Search capability */
  public static int BASIC_NAME_SEARCH = 1;
  /** The Advanced Search capability. */
  public static int ADVANCED_NAME_SEARCH = 2;
  /** The Hierachical Search capability. */
  public static int HIERARCHICAL_NAME_SEARCH = 4;

  // list of display attributes to show for people returned from this service
  private List _peopleDisplayAttributeList;

  // list of display attributes to show for groups returned from this service
  private List _groupDisplayAttributeList;

  /**
   * Gets the maxSearchResults
   * 
   * @return Returns a int
   */
  public int getMaxSearchResults() {
    return _maxSearchResults;
  }

  /**
   * Sets the maxSearchResults
   * 
   * @param maxSearchResults
   *          The maxSearchResults to set
   */
  public void setMaxSearchResults(int maxSearchResults) {
    // No range check; zero and negative values are stored as given.
    this._maxSearchResults = maxSearchResults;
  }

  /**
   * Gets the viewKey
   * 
   * @return Returns a String
   */
  public String getViewKey() {
    return _viewKey;
  }

  /**
   * Sets the viewKey
   * 
   * @param viewKey
   *          The viewKey to set
   */
  public void setViewKey(String viewKey) {
    this._viewKey = viewKey;
  }

  /**
   * Sets the unique key.
   * 
   * @param key
   *          unique key
   */
  public void setUniqueKey(String key) {
    // The unique key and the view key are stored independently; neither is derived from the other.
    _uniqueKey = key;
  }

  /**
   * Gets the unique key of this view service descriptor.
   * 
   * @return a String
   */
  public String getUniqueKey() {
    return _uniqueKey;
  }

  /**
   * Gets the display name.
   * 
   * @return display name
   */
  public String getDisplayName() {
    return _displayName;
  }

  /**
   * Sets the display name.
   * 
   * @param displayName
   *          the display name
   */
  public void setDisplayName(String displayName) {
    this._displayName = displayName;
  }

  /**
   * Gets the people display attribute list.
   * 
   * @return People display attribute list.
   */
  public List getPeopleDisplayAttributeList() {
    return _peopleDisplayAttributeList;
  }

  /**
   * Sets the peoleDisplayAttributeList.
   * 
   * @param peopleDisplayAttributeList
   *          people display attribute list
   */
  public void setPeopleDisplayAttributeList(List peopleDisplayAttributeList) {
    // Keeps the caller's list reference, not a copy, so later changes to that list show through
    // the getter.
    _peopleDisplayAttributeList = peopleDisplayAttributeList;
  }

  /**
   * Gets the group display attribute list.
   * 
   * @return group display attribute list
   */
  public List getGroupDisplayAttributeList() {
    return _groupDisplayAttributeList;
  }

  /**
   * Sets the group display attribute list.
   * 
   * @param groupDisplayAttributeList
   *          the group display attribute list
   */
  public void setGroupDisplayAttributeList(List groupDisplayAttributeList) {
    // Keeps the caller's list reference, not a copy, so later changes to that list show through
    // the getter.
    _groupDisplayAttributeList = groupDisplayAttributeList;
  }
}

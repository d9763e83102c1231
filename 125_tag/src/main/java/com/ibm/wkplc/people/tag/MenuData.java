package com.ibm.wkplc.people.tag;

/**
 * utility class holding data used to construct menu options for the "person"
 * tag. This is used by PersonMenuController.
 */
public class MenuData {

  private String URI = null;
  private String displayName = null;
  /**
   * Stays false for items built with the two-argument constructor.
   */
  private boolean isAwarenessSensitive = false;

  public MenuData(String mURI, String mDisplayName) {
    this(mURI, mDisplayName, false);
  }

  public MenuData(String mURI, String mDisplayName, boolean mIsAwarenessSensitive) {
    URI = mURI;
    displayName = mDisplayName;
    isAwarenessSensitive = mIsAwarenessSensitive;
  }

  /**
   * The accessors are package-private, so only classes in this package, such as
   * PersonMenuController, can read them.
   */
  String getURI() {
    return URI;
  }

  String getDisplayName() {
    return displayName;
  }

  boolean isAwarenessSensitive() {
    return isAwarenessSensitive;
  }
}

/*
 * An in-memory User that holds its name fields and preferred language codes in plain fields set
 * through setters. Free-form attributes live in a private HashMap that get, put, remove and keys
 * read and change. Nothing is loaded from or saved to any store, so values last only as long as
 * the object.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class PreviewUserImpl implements User {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  
  /**
   * The Class is resolved by name and cached in previewUserImplClass. That field is declared later
   * but starts out null during static initialization, so classForName always runs once here.
   */
  private static final Logger log = LogFactory.getLog(PreviewUserImpl.previewUserImplClass == null ? (PreviewUserImpl.previewUserImplClass = classForName("com.ibm.websphere.personalization.resources.wps.PreviewUserImpl")) : PreviewUserImpl.previewUserImplClass);
  
  private String id = null;
  private String name = null;
  private String familyName = null;
  private String fullName = null;
  private String nickName = null;
  private String[] preferredLanguageCodes = null;
  private String[] _groupIds = null;
  private Group[] _groups = null;
  /**
   * Created by the no-arg constructor. As a HashMap it accepts null keys and values and is not
   * synchronized.
   */
  private Map _propMap = null;
  
  
  public PreviewUserImpl() {
    _propMap = new HashMap();
  }
  
  public PreviewUserImpl(String id) {
    // Chaining to this() creates the attribute map before the id is stored; without it, get and
    // put would throw NullPointerException.
    this();
    this.id = id;
  }
  
  public String getFamilyName() {
    return familyName;
  }

  public String getFullName() {
    return fullName;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getNickName() {
    return nickName;
  }

  public String[] getPreferredLanguageCodes() {
    // Returns the stored array itself, so a caller changing its elements changes this user's
    // codes.
    return preferredLanguageCodes;
  }
  
  public void setFamilyName(String value) {
    this.familyName = value;
  }

  public void setFullName(String value) {
    this.fullName = value;
  }

  public void setName(String value) {
    this.name = value;
  }

  public void setNickName(String value) {
    this.nickName = value;
  }

  public void setPreferredLanguageCodes(String[] codes) {
    this.preferredLanguageCodes = codes;
  }
  
  public Object get(String name) {
    return _propMap.get(name);
  }

  public Enumeration keys() {
    // The enumeration runs over the live key set, so changing the map while enumerating can throw
    // ConcurrentModificationException.
    return Collections.enumeration(_propMap.keySet());
  }

  public void put(String name, Object value) {    
    _propMap.put(name, value);
  }

  public void remove(String name) {
    _propMap.remove(name);
  }
  
  
  @SuppressWarnings("unchecked")
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns the checked ClassNotFoundException into an Error, so the static logger initializer
      // needs no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  
  // --------------------------------------------------------------
  static Class previewUserImplClass;
}

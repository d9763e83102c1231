/*
 * Presents another C/PP profile unchanged except for an added literal "DeviceClass" attribute. The
 * constructor takes the wrapped profile's "HardwarePlatform" component, builds the attribute,
 * links it to that component and stores it there, so the wrapped profile's own component is
 * changed as well. getAttribute answers "DeviceClass" from this wrapper and sends other names on,
 * getAttributes returns a copied set with the attribute added, and the component and description
 * calls pass straight through. Equality and hashing look only at the wrapped profile.
 */
package com.ibm.wps.engine.ccpp;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.Attribute;
import javax.ccpp.Component;
import javax.ccpp.Profile;
import javax.ccpp.ProfileDescription;

public class ProfileWrapper implements Profile
{
  /**
   * Copyright
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  private final Profile _wrappedProfile;
  private final LiteralAttributeImpl _deviceClassAttr;
  
  private static final String LOG_CLASS = ProfileWrapper.class.getName();
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  private static final Level DEFAULT_LEVEL = Level.FINEST;
  
  public ProfileWrapper(Profile aWrappedProfile, String aDeviceClass)
  {
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.entering(LOG_CLASS, "ProfileWrapper(profile, deviceClass)", new Object[]{aWrappedProfile, aDeviceClass});
    this._wrappedProfile = aWrappedProfile;
    
    // The wrapped profile must have a "HardwarePlatform" component that is a ComponentImpl: any
    // other type throws ClassCastException here, and null throws NullPointerException at the
    // setAttribute call below.
    ComponentImpl hwPlatform = (ComponentImpl) _wrappedProfile.getComponent("HardwarePlatform");
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.log(DEFAULT_LEVEL, "Value of hwPlatform is [{0}]", new Object[]{hwPlatform});
    
    // The attribute and the component point at each other, so code that reaches it through
    // getComponent("HardwarePlatform") also finds its owning component.
    _deviceClassAttr = new LiteralAttributeImpl("DeviceClass", aDeviceClass);
    _deviceClassAttr.setComponent(hwPlatform);
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.log(DEFAULT_LEVEL, "Value of deviceClassAttr is [{0}]", new Object[]{_deviceClassAttr.getValue()});
    
    // Storing the attribute in the shared component lets callers that read the component directly,
    // not through this wrapper, see the device class too.
    hwPlatform.setAttribute("DeviceClass", _deviceClassAttr);

    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.exiting(LOG_CLASS, "ProfileWrapper(profile, deviceClass)");
  }

  @Override
  public Attribute getAttribute(String aName)
  {
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.entering(LOG_CLASS, "" + this + "getAttribute(name)", new Object[]{aName});
    Attribute attribute;
    // The match is exact and case-sensitive; a null name fails the test and goes to the wrapped
    // profile.
    if ("DeviceClass".equals(aName))
    {
      if (LOGGER.isLoggable(DEFAULT_LEVEL))
        LOGGER.log(DEFAULT_LEVEL, "returning device class attribute: [{0}]", new Object[]{_deviceClassAttr});
      attribute = _deviceClassAttr;
    }
    else
    {
      if (LOGGER.isLoggable(DEFAULT_LEVEL))
        LOGGER.log(DEFAULT_LEVEL, "returning attribute from wrapped profile [{0}]", new Object[]{_wrappedProfile});
      attribute = _wrappedProfile.getAttribute(aName);
    }
    
    // When no attribute is found, the exit log records the text "null attr" instead of a
    // name/value pair.
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.exiting(LOG_CLASS, "getAttribute(name)", 
                     (null == attribute) ? ("null attr") 
                                         : (new Object[]{attribute.getName(), attribute.getValue()})
                    );
    return attribute;
  }

  @Override
  public Set getAttributes()
  {
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.entering(LOG_CLASS, "getAttributes()", new Object[]{});
    
    // Copying keeps the wrapped profile's set unchanged; if that set already holds an element
    // equal to the device class attribute, the HashSet keeps only one.
    Set attributeSet = new HashSet(_wrappedProfile.getAttributes());
    attributeSet.add(_deviceClassAttr);
    
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.exiting(LOG_CLASS, "getAttributes()", attributeSet);
    return attributeSet;
  }

  @Override
  public Component getComponent(String aName)
  {
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.entering(LOG_CLASS, "" + this + "getComponent(name)", new Object[]{aName});
    Component component = _wrappedProfile.getComponent(aName);
    
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.exiting(LOG_CLASS, "" + this + "getComponent(name)", component);
    return component;
  }

  @Override
  public Set getComponents()
  {
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.entering(LOG_CLASS, "getComponents()");
    // The wrapped profile's own set is returned, so changes a caller makes to it reach the wrapped
    // profile.
    Set components = _wrappedProfile.getComponents();
    
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.exiting(LOG_CLASS, "getComponents()", components);
    return components;
  }

  @Override
  public ProfileDescription getDescription()
  {
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.entering(LOG_CLASS, "getDescription()");
    ProfileDescription description = this._wrappedProfile.getDescription();
    if (LOGGER.isLoggable(DEFAULT_LEVEL))
      LOGGER.exiting(LOG_CLASS, "getDescription()", description);
    return description;
  }

  @Override
  public String toString()
  {
    return "ProfileWrapper [_wrappedProfile=" + _wrappedProfile
           + ", _deviceClassAttr=" + _deviceClassAttr  + "]";
  }

  @Override
  public int hashCode()
  {
    // With wrapped hash h the result is 31 + h, and 31 when the wrapped profile is null, so
    // wrappers that are equal below get equal hashes.
    final int prime = 31;
    int result = 1;
    result = prime * result
             + ((_wrappedProfile == null) ? 0 : _wrappedProfile.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof ProfileWrapper))
      return false;
    final ProfileWrapper other = (ProfileWrapper) obj;
    if (_wrappedProfile == null)
    {
      if (other._wrappedProfile != null)
        return false;
    } else if (!_wrappedProfile.equals(other._wrappedProfile))
      return false;
    return true;
  }

}

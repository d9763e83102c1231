package com.ibm.wps.engine.ccpp;

import java.util.HashMap;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;

import org.apache.jetspeed.portlet.Capability;

/**
 * This class provides static utility methods that can be used to evaluate a CCPP
 * <code>Profile</code>.
 * 
 */
public class CcppUtils
{
  /** Copyright statement */
  private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";
  
  /** A hashmap to cache mapping of capabilities to attribute names */ 
  private static HashMap capabilityMapping;

  /**
   * Reads a string attribute from a CCPP <code>Profile</code>.
   * <p>
   * If the profile or the attribute does not exist, <code>null</code> is
   * returned. Otherwise the string representation of the attribute is returned.
   * 
   * @param attributeName The name of the string attribute to get the value for
   * @param clientProfile The <code>Profile</code> to check 
   * 
   * @return The string representation of the attribute <code>attributeName</code>
   */
  public static String readStringAttribute(String attributeName, Profile clientProfile)
  {
    // A null profile is handled like a missing attribute, so the result of a failed profile lookup
    // can be passed straight in.
    if (clientProfile != null)
    {
      Attribute attribute = clientProfile.getAttribute(attributeName);
      if (attribute != null)
      {
        return attribute.toString();
      }
    }
    return null;
  }

  /**
   * Reads the value of a Boolean attribute from a CCPP <code>Profile</code> object.
   * If the attribute does not exist or the value of the attribute is null <code>false</code> is
   * returned.
   * 
   * @param attributeName The name of the Boolean attribute to check
   * @param clientProfile The <code>Profile</code> to check 
   * @return  The boolean value of the attribute <code>attributeName</code>
   */
  public static boolean readBooleanAttribute(String attributeName, Profile clientProfile)
  {
    if (clientProfile != null)
    {
      Attribute attribute = clientProfile.getAttribute(attributeName);
      if (attribute != null)
      {
        // Attribute values reached here must be Boolean or null; any other value type raises
        // ClassCastException.
        Boolean value = (Boolean) attribute.getValue();
        if (value != null)
        {
          return value.booleanValue();
        }
      }
    }
    return false;
  }

  /**
   * Checks whether the given profile supports the given capability.
   * @param aCapability
   * @param clientProfile 
   * @return boolean 
   */
  public static boolean checkCapability(String aCapability, Profile clientProfile)
  {
    // A null or unmapped capability has no attribute name and is reported as unsupported.
    String attributName = getAttributeNameForCapability(aCapability);
    if (attributName == null)
    {
      return false;
    }
    // Version capabilities share one literal attribute per markup, so they are compared
    // numerically instead of being read as booleans.
    if (attributName.equals("HtmlVersion"))
    {
      String versionString = readStringAttribute(attributName,clientProfile);
      float version = 0;

      if (versionString == null)
      {
        return false;
      }
      try
      {
        // Example: "3.2" parses to 3.2f, which satisfies HTML_2_0, HTML_3_0 and HTML_3_2 but not
        // HTML_4_0.
        version = Float.parseFloat(versionString);
      } catch (NumberFormatException e)
      {
        // then lets pretend our protocol version is not supported
        return false;
      }

      // Each test is "at least" the named version, so a profile that stores only its highest
      // version still answers true for lower ones.
      if (Capability.HTML_2_0.getKey().equals(aCapability))
      {
        return version >= 2.0f;
      }
      if (Capability.HTML_3_0.getKey().equals(aCapability))
      {
        return version >= 3.0f;
      }
      if (Capability.HTML_3_2.getKey().equals(aCapability))
      {
        return version >= 3.2f;
      }
      if (Capability.HTML_4_0.getKey().equals(aCapability))
      {
        return version >= 4.0f;
      }

      // Reached only for a key mapped to HtmlVersion that is none of the four HTML keys checked
      // above.
      return false;
    }
    if (attributName.equals("WmlVersion"))
    {
      String versionString = readStringAttribute(attributName, clientProfile);
      float version = 0;

      if (versionString == null)
      {
        return false;
      }
      try
      {
        version = Float.parseFloat(versionString);
      } catch (NumberFormatException e)
      {
        // then lets pretend our protocol version is not supported
        return false;
      }

      // Example: "1.2" satisfies both WML_1_1 and WML_1_2, while "1.1" satisfies only WML_1_1.
      if (Capability.WML_1_1.getKey().equals(aCapability))
      {
        return version >= 1.1f;
      }
      if (Capability.WML_1_2.getKey().equals(aCapability))
      {
        return version >= 1.2f;
      }
      return false;
    }
    // else handle the boolean case
    return readBooleanAttribute(attributName,clientProfile);
  }

  /**
   * Method getAttributeNameForCapability  
   * @param aCapability 
   * @return String 
   */
  public static String getAttributeNameForCapability(String aCapability)
  {
    if (aCapability == null)
    {
      return null;
    }
    // The mapping is built on first use and reused for every later lookup.
    if (capabilityMapping == null)
    {
      capabilityMapping = createCapabilityMapping();
    }
    
    return (String) capabilityMapping.get(aCapability);
  }

  /**
   * [ Capability -> attribute name ] mapping for all the supported capabilities
   * 
   * @return HashMap 
   */
  private static HashMap createCapabilityMapping()
  {
    // Keys are capability keys and values are the attribute names ProfileImpl writes; both sides
    // must change together.
    HashMap capabaliltyToAttribute = new HashMap();
    
    // HtmlCSS attribute
    capabaliltyToAttribute.put(Capability.HTML_CSS.getKey(), "HtmlCSS");
    // FramesCapable attribute
    capabaliltyToAttribute.put(Capability.HTML_FRAME.getKey(), "FramesCapable");
    // IFramesCapable attribute
    capabaliltyToAttribute.put(Capability.HTML_IFRAME.getKey(), "IFramesCapable");
    // JavaAppletEnabled attribute
    capabaliltyToAttribute.put(Capability.HTML_JAVA.getKey(), "JavaAppletEnabled");
    // JavaScriptEnabled attribute
    capabaliltyToAttribute.put(Capability.HTML_JAVASCRIPT.getKey(), "JavaScriptEnabled");
    // TablesCapable attribute
    capabaliltyToAttribute.put(Capability.HTML_TABLE.getKey(), "TablesCapable");
    // HtmlNestedTable attribute
    capabaliltyToAttribute.put(Capability.HTML_NESTED_TABLE.getKey(), "HtmlNestedTable");
    // WmlTable attribute
    capabaliltyToAttribute.put(Capability.WML_TABLE.getKey(), "WmlTable");
    // FragmentIdentifier attribute
    capabaliltyToAttribute.put(Capability.FRAGMENT.getKey(), "FragmentIdentifier");
    // HtmlVersion attribute is used by HTML capabilities
    capabaliltyToAttribute.put(Capability.HTML_2_0.getKey(), "HtmlVersion");
    capabaliltyToAttribute.put(Capability.HTML_3_0.getKey(), "HtmlVersion");
    capabaliltyToAttribute.put(Capability.HTML_3_2.getKey(), "HtmlVersion");
    capabaliltyToAttribute.put(Capability.HTML_4_0.getKey(), "HtmlVersion");
    // WmlVersion attribute is used by WML capabilities
    capabaliltyToAttribute.put(Capability.WML_1_1.getKey(), "WmlVersion");
    capabaliltyToAttribute.put(Capability.WML_1_2.getKey(), "WmlVersion");
    // RequestTracking attribute
    capabaliltyToAttribute.put("REQUEST_TRACKING", "RequestTracking");
    
    return capabaliltyToAttribute;

  }

  
}

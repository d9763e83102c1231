package com.ibm.portal.portletmodel;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;

import java.util.Iterator;
import java.util.Map;

/**
 * The portlet model wrapper interface for portlet preferences.
 * 
 * The type of the metaData key is a String.
 * 
 */
public interface PortletPreferences<E extends Map.Entry<String, String>> extends MetaData<String, E> {
  /**
   * Returns the value of the portlet preference with the specified key. If there is more than one value for the named preference, the first value in the array of stored values is returned. Further
   * values, defined for the preference definition, can be accessed via the array method.
   * 
   * @param key
   *          the key name of the portlet preference.
   * @return the value of the preference
   * 
   */
  public String getValue(String key);

  /**
   * Returns the value of the portlet preference with the specified key. If there is more than one value for the named preference, the first value in the array of stored values is returned. Further
   * values, defined for the preference definition, can be accessed via the array method.
   * 
   * @param key
   *          the key name of the portlet preference.
   * @return the value of the preference
   * 
   */
  public String getStringValue(String key);

  /**
   * Returns the values of the portlet preference with the specified key in an array of Strings.
   * 
   * @param key
   *          the key name of the portlet preference.
   * @return the values of the preference
   */
  public String[] getStringValues(String key);

  /**
   * Returns a boolean indicating whether or not this portlet preference can be modified during the processing of this request.
   * 
   * @param key
   *          the key name of the portlet preference.
   * @return a boolean indicating whether or not this portlet preference can be modified during the processing of this request.
   */
  public boolean isReadOnly(String key);

  /**
   * The preferences are traversed.
   * 
   * @return an iteration of the preference entries.
   * @throws ModelException
   *           if there are any problems wrapping up these portlet preferences.
   */
  public Iterator<E> iterator() throws ModelException;

  /**
   * Return true if the preference is defined.
   * 
   * @param preference
   *          the name of the preference.
   * @return if the preference is defined.
   */
  public boolean isPreferenceDefined(String preference);
}

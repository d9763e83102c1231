package com.ibm.portal.struts.portlet;

import com.ibm.struts.data.IUserConfigurationDataStore;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The purpose of this is to provide a default Struts User Configuration Data Store
 * plug-in implementation that will write the data to unique keys in the portlet preferences.
 * 
 */
public class PortletPreferencesUserConfigurationDataStore implements IUserConfigurationDataStore 
{
  /** Copyright string */
  private final static String COPYRIGHT = "Copyright Example Corp. All rights reserved.";   

  /** Logger instance */
  protected static Log log = LogFactory.getLog(PortletPreferencesUserConfigurationDataStore.class);
  
  public final static String SerializableObject = "SerializableObject";
  
  /**
   * store all the Serializable objects in a Map
   * @param request 
   * @param data set of name/objects
   * @exception IOException 
   */
  public void put(HttpServletRequest request, Map data) throws IOException
  {
    if(request instanceof PortletRequest)
    {
      log.debug("we have a portlet request");
      log.debug("data is a " + data.getClass().getName());
      try
      {    
        // Store the user configuration as portlet preferences  
        PortletPreferences prefs = ((PortletRequest)request).getPreferences();
        Enumeration oldPrefsEnum = prefs.getNames();
        Iterator iter = data.keySet().iterator();
        ArrayList newPrefsList = new java.util.ArrayList(data.size());
       
        while (iter.hasNext())
        {
          String attrName = (String)iter.next();
          Object attrValue = data.get(attrName);
          
          log.debug("key is " + attrName + " and object is a " + (attrValue == null ? "null" : attrValue.getClass().getName()));
          if (attrValue == null)
          {
            throw new IllegalArgumentException("Attempt to store null portlet data with name " + attrName);
          }
          else if (!(attrValue instanceof Serializable)) 
          {
            throw new IllegalArgumentException("Attempt to store non-serializable portlet data with name " + attrName +
                " and type " + attrValue.getClass().getName());
          }
         
          
          newPrefsList.add(attrName);
        }

        // Now go through the current list and see if each is still valid
        ArrayList unusedPrefs = new java.util.ArrayList();
        while (oldPrefsEnum.hasMoreElements())
        {
          String name = (String)oldPrefsEnum.nextElement();
          
          if (!newPrefsList.contains(name))
              {
              unusedPrefs.add(name);
          }
        }

        for (int i=0; i < newPrefsList.size(); i++)
        {
          String attrName = (String)newPrefsList.get(i);
          Object attrValue = data.get(attrName);

          // if it's a java string, store it as just a string
          if (attrValue instanceof java.lang.String && !((String)attrValue).startsWith(SerializableObject))
          {
            prefs.setValue(attrName, (String)attrValue);
          }
          else if (attrValue instanceof java.io.Serializable)
      {
            log.debug("object is not a string, it is a " + attrValue.getClass().getName());
            String tempString = WpsStrutsUtil.getObjectAsString((java.io.Serializable)attrValue);
            prefs.setValue(attrName,  SerializableObject + tempString);
          }
          else
            throw new java.io.IOException();
        }

        // Remove from the portlet settings any preferences which are not used
        for (int i=0; i < unusedPrefs.size(); i++)
        {
          prefs.reset((String)unusedPrefs.get(i));
        }
        
        // Store the updated preference settings
        log.debug("store preferences");
        prefs.store();
      }          
      catch(ReadOnlyException pException)
      {
        throw new java.io.IOException();
      }
      catch(ValidatorException pException)
      {
        throw new java.io.IOException();
      }

      
    }
    else
      throw new UnsupportedOperationException("Cannot store user configuration data using PortletPreferencesUserConfigurationDataStorePlugin if request is not PortletRequest"); 
  }

  /**
   * Return a set of Serializable objects of attribute data to be assigned to the session.
   * @param request 
   * @return set of serializable objects 
   * @exception IOException 
   */
  public Map get(HttpServletRequest request) throws IOException
  {
    Map outputData = new HashMap();

    if(request instanceof PortletRequest)
    {
      PortletPreferences prefs = ((PortletRequest)request).getPreferences();
      Enumeration enumKeys = prefs.getNames();
      while (enumKeys.hasMoreElements())
      {
        String attrName = (String)enumKeys.nextElement();
        String attrValue = prefs.getValue(attrName,"");
        if (attrValue.startsWith(SerializableObject))
        {
          try {
            Object object = WpsStrutsUtil.getObjectFromString(attrValue.substring(SerializableObject.length()));
            outputData.put(attrName, object);
          } catch (java.lang.ClassNotFoundException pException) {
            throw new java.io.IOException("could not create class");
          }
        }
        else 
          outputData.put(attrName, attrValue);
      
      }
    }
    else
      throw new IOException("Cannot store user configuration data using PortletPreferencesUserConfigurationDataStorePlugin if request is not PortletRequest"); 
    
    return outputData;
  }

}

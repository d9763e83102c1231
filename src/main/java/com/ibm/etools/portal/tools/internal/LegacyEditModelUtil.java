/*
 * Reads portlet names, concrete application names and concrete portlet names out of a legacy
 * portlet application definition, and makes time-based unique ID strings. The name readers return
 * an empty array, not null, when the list they need is missing.
 */
package com.ibm.etools.portal.tools.internal;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;

import java.util.GregorianCalendar;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class LegacyEditModelUtil
{
  public static String[] getPortletNames(PortletAppDef pad)
  {
    String[] names = new String[0];
    
    if (pad.getPortletApp() != null)
    {
      EList portlets = pad.getPortletApp().getPortlets();
      if (portlets != null)
      {
        names = new String[portlets.size()];
        for (int i = 0; i < names.length; i++)
        {
          Portlet portlet = (Portlet)portlets.get(i);
          names[i] = portlet.getPortletName();
        }
      }
    }
    
    return names;
  }
  
  public static String[] getConcretePortletApplicationNames(PortletAppDef pad)
  {
    String[] names = new String[0];
    
    EList concretePortletApps = pad.getConcretePortletApps();
    if (concretePortletApps != null)
    {
      names = new String[concretePortletApps.size()];
      for (int i = 0; i < names.length; i++)
      {
        ConcretePortletApp concretePortletApp = (ConcretePortletApp)concretePortletApps.get(i);
        names[i] = concretePortletApp.getPortletAppName();
      }
    }
    
    return names;
  }
  
  public static String[] getConcretePortletNames(PortletAppDef pad, String concreteAppName)
  {
    String[] names = new String[0];
    
    // A null application name returns an empty array without looking at the model.
    if (concreteAppName != null)
    {
      EList concretePortletApps = pad.getConcretePortletApps();
      if (concretePortletApps != null)
      {
        Iterator it = concretePortletApps.iterator();
        while (it.hasNext())
        {
          ConcretePortletApp concretePortletApp = (ConcretePortletApp)it.next();
          // Every concrete application whose name matches is visited, so when several match, the
          // names come from the last one that has a non-null portlet list.
          if (concreteAppName.equals(concretePortletApp.getPortletAppName()))
          {
            EList concretePortlets = concretePortletApp.getConcretePortlets();
            if (concretePortlets != null)
            {
              names = new String[concretePortlets.size()];
              for (int i = 0; i < names.length; i++)
              {
                ConcretePortlet concretePortlet = (ConcretePortlet)concretePortlets.get(i);
                names[i] = concretePortlet.getPortletName();
              }
            }
          }
        }
      }
    }
    
    return names;
  }
  
  /**
   * Holds the last millisecond value getUID returned, so that each new ID is at least one greater
   * than the one before.
   */
  private static long lastTime = 0;
  
  public static String getUID()
  {
    long millis = new GregorianCalendar().getTime().getTime();
    
    // If the clock has not moved past the last value, the value is bumped by one; two calls in the
    // same millisecond 1000 yield 1000 and then 1001.
    if (millis <= lastTime)
    {
      millis = lastTime + 1;
    }
    lastTime = millis;
    
    StringBuffer sb = new StringBuffer();
    // Emits all 16 hex digits of the value, lowest digit first, so the string is the hex number
    // reversed. The mask leaves a single digit, so the substring is that one character. For
    // example, millis 0x1A3 gives "3a1" followed by thirteen zeros.
    for (int i = 0; i < 16; i++)
    {
      String hexString = Long.toHexString(millis & 0xF);
      sb.append(hexString.substring(hexString.length() - 1));
      millis /= 16;
    }
    
    return sb.toString();
  }

}

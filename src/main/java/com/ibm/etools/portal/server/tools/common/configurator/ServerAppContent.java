/*
 * Keeps a map from web application name to a list of portlet application names. The map is filled
 * either a whole list at a time or one name at a time, and can then be pruned to a set of starting
 * points before callers query it. Queries either look up one web application or flatten all the
 * lists into one, so a portlet name listed under two web applications appears twice in
 * getAllPortletApps.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Records, for each web application name, the portlet application names found under it.
 */
public class ServerAppContent
{
  private HashMap webAppsWithPortlets;

  public ServerAppContent()
  {
    this.webAppsWithPortlets = null;
    this.webAppsWithPortlets = new HashMap();
  }
  /**
   * Replaces any list already stored for the name. The caller's list is stored as given, so later
   * single-name additions for this web app append to that same list.
   */
  public void addWebApp(String webAppName, List portletAppNames) {
    this.webAppsWithPortlets.put(webAppName, portletAppNames);
  }
  /**
   * Appends to the existing list, or starts a new LinkedList for an unseen web app. Duplicates are
   * kept: adding "p" twice under "w" yields [p, p].
   */
  public void addWebApp(String webAppName, String portletAppName) {
    if (this.webAppsWithPortlets != null) {
      if (this.webAppsWithPortlets.containsKey(webAppName)) {
        List portletAppNames = (List)this.webAppsWithPortlets.get(webAppName);
        portletAppNames.add(portletAppName);
      }
      else {
        List add = new LinkedList();
        add.add(portletAppName);
        this.webAppsWithPortlets.put(webAppName, add);
      }
    }
  }
  /**
   * Names to drop are collected first and removed in a second pass, because removing entries while
   * iterating the key set would break the iterator. Example: keys {a, b, c} with starting points
   * [a] leaves only a.
   */
  public void reduceWebAppsToStartingPoint(List startingPoints) {
    if (this.webAppsWithPortlets != null) {
      Iterator keys = this.webAppsWithPortlets.keySet().iterator();
      List outdated = new LinkedList();
      while (keys.hasNext()) {
        String webAppName = (String)keys.next();
        if (!startingPoints.contains(webAppName))
          outdated.add(webAppName);
      }
      Iterator oldOnes = outdated.iterator();
      while (oldOnes.hasNext())
        this.webAppsWithPortlets.remove((String)oldOnes.next());
    }
  }

  public boolean containsWebApp(String webAppName) {
    return this.webAppsWithPortlets.containsKey(webAppName);
  }
  public boolean containsPortletApp(String portletAppName) {
    Iterator i = this.webAppsWithPortlets.values().iterator();
    List portletAppNames = new LinkedList();
    while (i.hasNext())
      portletAppNames.addAll((List)i.next());
    return portletAppNames.contains(portletAppName);
  }

  /**
   * Returns the stored list itself, so changes the caller makes show up in this object; an unknown
   * name gives null.
   */
  public List getPortletApps(String webAppName)
  {
    if (this.webAppsWithPortlets.containsKey(webAppName))
      return (List)this.webAppsWithPortlets.get(webAppName);
    return null;
  }
  public Object[] getAllWebApps() {
    return this.webAppsWithPortlets.keySet().toArray();
  }

  public Object[] getAllPortletApps()
  {
    Iterator i = this.webAppsWithPortlets.values().iterator();
    List portletAppNames = new LinkedList();
    while (i.hasNext())
      portletAppNames.addAll((List)i.next());
    return portletAppNames.toArray();
  }
}

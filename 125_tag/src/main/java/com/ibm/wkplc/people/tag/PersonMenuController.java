/*
 * Builds one shared set of person-tag menu item objects when the class loads and asks each of
 * them, per request, for the MenuData to show for a member. The item classes come from the
 * comma-separated "menuclasses" setting of the CS_SERVER_PERSONTAG server, or from
 * DEFAULT_MENU_CLASSES when that setting is absent or empty. The static helpers isSet and getValue
 * look up a named value first as a page attribute and then as a request parameter.
 */
package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.lotus.cs.CSEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

public class PersonMenuController {
  /**
   * Assigned only when the whole constructor completes, so it stays null if the outer try fails.
   */
  private List _menuItemObjects;

  /**
   * Filled the first time a logger lookup goes through loadClass, then reused by the later
   * lookups.
   */
  static Class personMenuControllerClass;

  // initialized before _instance, since the constructor logs through it
  private static LogMgr _logger = Log.get(personMenuControllerClass == null ? (personMenuControllerClass = loadClass("com.ibm.wkplc.people.tag.PersonMenuController"))
      : personMenuControllerClass);

  /**
   * Created during static initialization, so the menu item list is fixed for as long as the class
   * stays loaded.
   */
  private static PersonMenuController _instance = new PersonMenuController();

  private static final String ERROR_MISSING_BUNDLE_KEY = "error.menuController.missingResourceBundle";
  private static final String ERROR_MENU_CONTROLLER_KEY = "error.menuController";

  /**
   * a comma separated list of classes we create GUI elements for.
   */
  private static final String DEFAULT_MENU_CLASSES = "com.ibm.wkplc.people.tag.menuitems.ChatPersonMenuItem,"
      + "com.ibm.wkplc.people.tag.menuitems.PortalMailPersonMenuItem,"
      + "com.ibm.wkplc.people.tag.menuitems.PortalShowProfileMenuItem,"
      + "com.ibm.wkplc.people.tag.menuitems.PortalFindDocsMenuItem,"
      + "com.ibm.wkplc.people.tag.menuitems.PortalAddToContactListMenuItem";

  private PersonMenuController() {
    try {
      List menuItemObjects = new ArrayList();
      String classList = null;
      if (CSEnvironment.isServerAvailable("CS_SERVER_PERSONTAG")) {
        HashMap hash = CSEnvironment.getAvailableServers("CS_SERVER_PERSONTAG");
        if (hash != null) {
          classList = (String) hash.get("menuclasses");
        }
      }

      if (classList == null || classList.length() < 1) {
        // if not set use default list
        classList = DEFAULT_MENU_CLASSES;
      }

      // Tokens are not trimmed, so every name must be written without spaces. Each class needs a
      // public no-argument constructor; a class that fails to load is traced and skipped, which
      // leaves the list shorter.
      StringTokenizer st = new StringTokenizer(classList, ",");
      while (st.hasMoreTokens()) {
        String className = st.nextToken();
        try {
          menuItemObjects.add(Class.forName(className).newInstance());
        } catch (Exception ex) {
          Object[] args = { ex.getMessage() };
          _logger.traceEvent(this, "PersonMenuControllerConstructor", "Failed loading menu class " + className);
        }
      }
      _menuItemObjects = Collections.unmodifiableList(menuItemObjects);
    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      _logger.error(ERROR_MISSING_BUNDLE_KEY, "REQUEST", args, ex);
    }

  }

  public static PersonMenuController getInstance() {
    return _instance;
  }

  public List getMenuDataForUser(PageContext pageContext, Member id) {
    List menuDataList = new ArrayList();
    // Items keep the order of the class list. An item that returns null or throws anything is left
    // out, and the remaining items are still asked.
    Iterator i = _menuItemObjects.iterator();
    while (i.hasNext()) {
      PersonMenuItem menuItem = (PersonMenuItem) i.next();
      try {
        MenuData menuData = menuItem.getMenuData(pageContext, id);
        if (menuData != null) {
          menuDataList.add(menuData);
        }
      } catch (Throwable t) {
        _logger.traceEvent(this, "Write out person", "Failed loading menu class " + menuItem.getClass().getName()
            + t.getMessage());
      }
    }
    return menuDataList;
  }

  /**
   * Empty strings count as unset. A page attribute that is not a String throws ClassCastException
   * in the cast, which is logged and gives false.
   */
  public static boolean isSet(PageContext pageContext, String attrib) {
    // Do we have this atribute in the PageContext ?

    LogMgr _logger = Log.get(personMenuControllerClass == null ? (personMenuControllerClass = loadClass("com.ibm.wkplc.people.tag.PersonMenuController"))
        : personMenuControllerClass);

    try {
      String tmp = (String) pageContext.getAttribute(attrib);
      if (tmp != null && tmp.length() > 0) {
        return true;
      }
      // Do we have this parameter in the HTTP Request?
      // if yes, get it and see the value.
      tmp = pageContext.getRequest().getParameter(attrib);
      if (tmp != null && tmp.length() > 0) {
        return true;
      }

    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      _logger.error(ERROR_MENU_CONTROLLER_KEY, "REQUEST", args, ex);
      return false;
    }

    return false;
  }

  /**
   * The page attribute wins over the request parameter: with the attribute set to "a" and the
   * parameter set to "b", the result is "a". Null means the value was empty, missing or failed to
   * read.
   */
  public static String getValue(PageContext pageContext, String attrib) {

    LogMgr _logger = Log.get(personMenuControllerClass == null ? (personMenuControllerClass = loadClass("com.ibm.wkplc.people.tag.PersonMenuController"))
        : personMenuControllerClass);

    // Do we have this atribute in the PageContext ?
    // if yes, get it.
    try {
      String tmp = (String) pageContext.getAttribute(attrib);
      if (tmp != null && tmp.length() > 0) {
        return tmp;
      }
      // no, check the passed args in the HTTP Request.
      tmp = pageContext.getRequest().getParameter(attrib);
      if (tmp != null && tmp.length() > 0) {
        return tmp;
      }

    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      _logger.error(ERROR_MENU_CONTROLLER_KEY, "REQUEST", args, ex);
      return null;
    }
    return null;
  }

  /**
   * Rethrows a missing class as NoClassDefFoundError, an unchecked error, so the call can be used
   * in static field initializers.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

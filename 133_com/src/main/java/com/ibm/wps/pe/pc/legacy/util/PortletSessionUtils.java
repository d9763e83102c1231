/*
 * Clones a portlet window's session into the web module of its web application, keyed by window id
 * for standard applications or by the entity's session scope otherwise. The only public method
 * reaches the web application definition through the window, entity, portlet and servlet
 * definitions and hands the cloning to it. Any failure is logged and swallowed rather than thrown.
 */
package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.portlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A set of utilities for portlet session operations.
 * 
 */
public class PortletSessionUtils {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government "
      + "Users Restricted Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with IBM Corp.";

  /**
   * portletSessionUtilsClass still holds its default null while this initializer runs, so
   * loadClass fills it here. Its later declaration has no initializer and does not reset it.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(
      PortletSessionUtils.portletSessionUtilsClass == null ? (PortletSessionUtils.portletSessionUtilsClass = loadClass("com.ibm.wps.pe.pc.legacy.util.PortletSessionUtils"))
          : PortletSessionUtils.portletSessionUtilsClass);

  /**
   * Clones the portlet session of the given portlet window into the web module of which the
   * portlet is an element.
   *
   * @param pWindow the point of reference to get the session of
   * @param pNewId the id to associate the clone with
   */
  public static void clonePortletSessionInWebModule(HttpServletRequest request, HttpServletResponse response,
      PortletWindow pWindow, ObjectID pNewId) {

    // The trace check comes first so the argument array is built only when level 112 is enabled.
    if (logger.isLogging(112)) {
      logger.entry(112, "clonePortletSessionInWebModule", new Object[] { pWindow,
          pNewId });
    }

    String contextRoot = null;
    try {

      // A null anywhere in this getter chain throws a NullPointerException, which the Throwable
      // branch below catches.
      WebApplicationDefinition webApplicationDefinition = (WebApplicationDefinition) pWindow.
          getPortletEntity().getPortletDefinition().getServletDefinition()
          .getWebApplicationDefinition();
      if (logger.isLogging(112)) {
        logger.text(112, "clonePortletSessionInWebModule",
            "Processing web application of context root {0}.",
            new Object[] { webApplicationDefinition == null ? null
                : webApplicationDefinition.getContextRoot() });
      }
      // contextRoot is assigned only here so the catch blocks can name it. It stays null if the
      // failure happens before this line.
      contextRoot = webApplicationDefinition.getContextRoot();

      // standard web modules keep the session per window, legacy ones per entity session scope
      final ObjectID portletEntityId;
      // A standard module is keyed by the window id, so two windows of one entity get separate
      // sessions. Otherwise the entity's session scope id is the key.
      if (webApplicationDefinition.isStandard()) {
        portletEntityId = pWindow.getId();
      } else {
        portletEntityId = ((PortletEntity) pWindow.
            getPortletEntity()).getSessionScope();
      }

      webApplicationDefinition.clonePortletSessionInWebModule(request,
          response, portletEntityId, pNewId);

    } catch (ResourceDeletedException e) {
      // Each catch logs and returns normally, so the caller never learns whether the clone
      // happened.
      if (logger.isLogging(110)) {
        logger.text(110, "clonePortletSessionInWebModule",
            "Could not get web module for {0}.",
            new Object[] { pWindow }, e);
      }
    } catch (javax.portlet.UnavailableException e) {
      if (logger.isLogging(110)) {
        logger.text(110, "clonePortletSessionInWebModule",
            "Could not access web module of context root {0}.",
            new Object[] { contextRoot }, e);
      }
    } catch (Throwable e) {
      // The failure is always written at level 100. The exception itself is attached only when
      // level 110 is enabled.
      if (logger.isLogging(110)) {
        logger.text(100,
            "clonePortletSessionInWebModule",
            "Failed to clone PortletSession of context root {0}.",
            new Object[] { contextRoot }, e);
      } else {
        logger.text(100,
            "clonePortletSessionInWebModule",
            "Failed to clone PortletSession of context root {0}.",
            new Object[] { contextRoot });
      }
    }

    // Reached after every caught failure too, so entry and exit traces stay paired.
    if (logger.isLogging(112)) {
      logger.exit(112, "clonePortletSessionInWebModule");
    }
  }

  static Class portletSessionUtilsClass;

  /**
   * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError that keeps the cause, so it
   * can escape the static logger initializer.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}

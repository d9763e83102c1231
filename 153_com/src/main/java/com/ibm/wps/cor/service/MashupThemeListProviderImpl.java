/*
 * Provides a theme list for a request context by delegating to the inherited getInstance(Context)
 * and, for servlet requests, asking the ThemeListHome service's provider for the list that matches
 * the request. Of the three getInstance overrides, only the servlet one yields a list; both
 * portlet variants return null. Failures reach callers as ModelException or as unchecked
 * exceptions.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.portlet.service.model.ThemeListProvider;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class MashupThemeListProviderImpl 
  extends AbstractProvider<ThemeList, ThemeListHome, ThemeListHome, ThemeListProvider, com.ibm.portal.ibmportlet.service.model.ThemeListProvider>
  implements com.ibm.portal.cor.service.ThemeListProvider
{
  public MashupThemeListProviderImpl()
  {
    // Hands the superclass the home interface class and the name under which that service is
    // looked up.
    super(ThemeListHome.class, "portal:service/model/mashup/ThemeList");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wps.cor.service.AbstractProvider#getInstance(java.lang.Object, java.lang.Object, java.lang.Object)
   */
  @Override
  protected ThemeList getInstance(
    final ThemeListHome aService,
    final HttpServletRequest aRequest,
    final HttpServletResponse aResponse)
    throws Exception
  {
    // Checked once so entry and exit tracing agree, and no argument array is built when FINEST
    // logging is off.
    final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
    
    if (loggable)
    {
      LOGGER.entering(LOG_CLASS, "getInstance (aService, aRequest, aResponse)", new Object[] {
          aService, aRequest, aResponse });
    }
    
    final ThemeList themeList = aService.getThemeListProvider().getThemeList(aRequest);
    
    if (loggable)
    {
      LOGGER.exiting(LOG_CLASS, "getInstance (aService, aRequest, aResponse)", themeList);
    }
    
    return themeList;
  }

  @Override
  protected ThemeList getInstance(
    final ThemeListProvider aService,
    final javax.portlet.PortletRequest aRequest,
    final javax.portlet.PortletResponse aResponse) throws Exception
  {
    // Requests made through the javax.portlet API get no theme list from this class; callers
    // receive null.
    return null;
  }

  @Override
  protected ThemeList getInstance(
    com.ibm.portal.ibmportlet.service.model.ThemeListProvider service,
    PortletRequest req,
    PortletResponse res) throws Exception
  {
    // The older jetspeed portlet API likewise yields null instead of a list.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.portal.cor.service.ThemeListProvider#getThemeList(com.ibm.content.operations.registry.api.Context)
   */
  public <T extends Object & Theme> ThemeList<T> getThemeList (final Context aContext) throws ModelException
  {
    try
    {
      return getInstance(aContext);
    }
    catch (final ModelException e)
    {
      // ModelException is rethrown unchanged because it is the only checked exception this method
      // declares.
      throw e;
    }
    catch (final RuntimeException e)
    {
      throw e;
    }
    catch (final Exception e)
    {
      // Any other checked exception is wrapped so it can leave a method that declares only
      // ModelException.
      throw new RuntimeException(e);
    }
  }

  /**
   * The copyright
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS = MashupThemeListProviderImpl.class.getName();
  private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);
  /**
   * FINEST is the level used for the entering and exiting traces in the servlet getInstance.
   */
  private static final Level DEFAULT_LEVEL = Level.FINEST;
}

/*
 * Fetches the theme list model for a portal session. getInstance creates one provider on its first
 * call and returns that same object afterwards. Each getThemeList form ends in one call to the
 * session's getThemeListModel, and the call is traced on entry and exit when the logger is
 * enabled.
 */
package com.ibm.wps.model.factory;

/**
 *
 * Provides ThemeListModel instances.
 *
 */

public final class ThemeListProvider
{
  private static final com.ibm.wps.logging.Logger LOGGER = com.ibm.wps.logging.LogManager.getLogManager().getLogger(ThemeListProvider.class);

  private static final java.lang.String COPYRIGHT
    = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, " +
      "(C) Copyright Examplesoft Corp. 2001, 2006 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  private static ThemeListProvider INSTANCE;

  private ThemeListProvider()
  {
  }

  public static ThemeListProvider getInstance()
  {
    if (INSTANCE == null)
    {
      INSTANCE = new ThemeListProvider();
    }

    return INSTANCE;
  }

  public com.ibm.portal.admin.ThemeList getThemeList(final SessionProvider.Session session)
    throws ModelFactoryException
  {
    // With no locale or mode given, null and ISOLATED are forwarded, and the session decides what
    // a null locale means.
    return getThemeList(session, null, IsolationMode.ISOLATED);
  }

  public com.ibm.portal.admin.ThemeList getThemeList(final SessionProvider.Session session,
    final java.lang.String locale,
    final IsolationMode mode)
    throws ModelFactoryException
  {
    if (LOGGER.isLogging(112))
      LOGGER.entry(112, "getThemeListModel", new Object[]{session, locale, mode});

    // A null session fails here with a NullPointerException, after the entry trace has already
    // been written.
    com.ibm.portal.admin.ThemeList result = session.getThemeListModel(locale, mode);

    if (LOGGER.isLogging(112))
      LOGGER.exit(112, "getThemeListModel", result);

    return result;
  }
}

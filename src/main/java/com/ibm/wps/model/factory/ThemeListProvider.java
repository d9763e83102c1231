package com.ibm.wps.model.factory;

import com.ibm.portal.admin.ThemeList;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Class for accessing theme lists
 * Important: If these classes have to be changed at some point in time,
 * make sure this is backward compatible!
 */
public final class ThemeListProvider {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** @exclude */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ThemeListProvider.class);

    /**
     * The singleton instance of ThemeListProvider
     */
    private static ThemeListProvider INSTANCE;

    /**
     * Singleton
     */
    public static ThemeListProvider getInstance() {
        // The instance holds no state, and every call delegates to the session passed in.
        if (INSTANCE == null) INSTANCE = new ThemeListProvider();
        return INSTANCE;
    }

    /**
     * Singleton
     */
    private ThemeListProvider() {
    }

    /**
     * <code>ThemeList</code>s are valid for the session they have been obtained in.
     * @param session
     * @return the theme list
     * @throws ModelFactoryException
     */
    public ThemeList getThemeList( SessionProvider.Session session) throws ModelFactoryException {
        // No scope and ISOLATED mode. This hits the same session cache entry as the three-argument
        // form called with null and ISOLATED.
        return getThemeList(session, null, IsolationMode.ISOLATED);
    }

    /**
     * <code>ThemeList</code>s are valid for the session they have been obtained in.
     * @param session
     * @param scope
     * @param isolationMode
     * @return the theme list
     * @throws ModelFactoryException
     */
    public ThemeList getThemeList( SessionProvider.Session session,  String scope,  IsolationMode isolationMode) throws ModelFactoryException {
        if (LOGGER.isLogging(112)) LOGGER.entry(
            112,
            "getThemeListModel",
            new Object[] { session, scope, isolationMode });
        // The list is cached inside the session. Repeated calls with the same scope and mode
        // return the same instance until that session is disposed.
        ThemeList model = session.getThemeListModel(scope, isolationMode);
        if (LOGGER.isLogging(112)) LOGGER.exit(112, "getThemeListModel", model);
        return model;
    }
}

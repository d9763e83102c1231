package com.ibm.wps.engine.tags;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.ThemeHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * <block>
 * <sdoc><p> Looks up a theme resource in the current theme (or if specified, in a different theme) by ObjectID or resource root.
 * </p>
 * </sdoc>
 * </block>
 *
 */
public class UrlFindInThemeTag
        extends AbstractFindInDecorationTag<Theme> {
    private static final long serialVersionUID = 7000;

    private static final String LOG_CLASS = UrlFindInThemeTag.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINER;

    private final Dependencies dependencies;

    /**
     * Set in setPageContext and cleared in release, so setTheme only finds themes once
     * setPageContext has run for the request.
     */
    private ThemeList<Theme> themeList;

    public static class TEI extends UrlFindInThemeTagTEI {
    }

    public interface Dependencies
            extends AbstractFindInDecorationTag.Dependencies {
        ThemeListHome getThemeListHome();

        Identification getIdentification();
    }

    /**
     * No-arg constructor required by JSP engines.
     */
    public UrlFindInThemeTag() {
        // Uses the shared EngineTagParameter.SINGLETON for its dependencies, because the container
        // can only call this constructor.
        this(EngineTagParameter.SINGLETON);
    }

    /**
     * Class constructor with the given dependencies.
     */
    public UrlFindInThemeTag(Dependencies dependencies) {
        super(dependencies);
        this.dependencies = dependencies;
    }

    /**
     * Sets the page context in which this tag instance is used and looks up the theme list for the request.
     *
     * @param pageContext
     *            the page context in which this tag instance is used
     */
    public void setPageContext(PageContext pageContext) {
        final boolean isLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "setPageContext(pageContext)", new Object[] { pageContext });
        }
        // Initialize page context and other info (including the locale)
        super.setPageContext(pageContext);

        try {
            // A ModelException is logged and not rethrown, so themeList keeps its earlier value
            // and the tag still renders.
            themeList = dependencies.getThemeListHome().getThemeListProvider().getThemeList(pageContext.getRequest());
        }
        catch (ModelException ex) {
            LOGGER.log(Level.SEVERE, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(loggingLocale, new Object[0]), ex);
        }

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "setPageContext(pageContext)");
        }
    }

    public int doStartTag()
            throws JspException {
        final boolean isLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[] { });
        }

        // Lookup order is the theme attribute, then the request's current theme, then the theme
        // list default, then the ThemeHelper default. Each step runs only while decoration is
        // still null.
        if (decoration == null) {
            decoration = ThemeHelper.getInstance().getTheme(pageContext.getRequest());
        }

        // no current context, look for the default Theme first
        if (decoration == null && themeList != null) {
            try {
                decoration = themeList.getDefault();

                if (isLoggable) {
                    LOGGER.log(DEFAULT_LEVEL, "Setting lookup theme to default theme [{0}]",
                               new Object[] { decoration });
                }

            }
            catch (DataException de) {
                // DataException and ModelException are only logged, so the last fallback below
                // still gets a chance.
                LOGGER.log(Level.SEVERE, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(this.loggingLocale, new Object[0]),
                           de);

            }
            catch (ModelException ex) {
                LOGGER.log(Level.SEVERE,
                           EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(this.loggingLocale, new Object[0]), ex);
            }
        }

        // if theme is still null use the default ThemeHelper theme
        if (decoration == null) {
            try {
                // This is the last resort. Any Throwable is logged, so super.doStartTag may still
                // run with a null decoration.
                decoration = ThemeHelper.getInstance().getDefaultTheme();

                if (isLoggable) {
                    LOGGER.log(DEFAULT_LEVEL, "Setting theme to [{0}]", new Object[] { decoration });
                }
            }
            catch (Throwable t) {
                LOGGER.log(Level.SEVERE, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(loggingLocale, new Object[0]), t);
            }
        }

        // decoration is settled before delegating, so the superclass works with the final theme.
        final int returnCode = super.doStartTag();
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", returnCode);
        }
        return returnCode;
    }

    /**
     * Releases all resources allocated by this tag handler instance.
     */
    public void release() {
        final boolean isLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "release()", new Object[] {});
        }
        // Drops the per-request list so a pooled handler does not hold on to it.
        themeList = null;
        super.release();
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "release()");
        }
    }

    /**
     * <attribute name="theme">
     * <type>java.lang.String</type>
     * <request-time>yes</request-time>
     * <sdoc><p> The object ID or resource root of a theme (or an identifiable theme object) in which
     * to look for the resource. If not specified, defaults to the current theme. </p>
     * </sdoc>
     * </attribute>
     *
     * <p> Sets the theme in which to look for the resource. </p>
     *
     * @param theme
     *            an identifiable theme, or the serialized object ID or resource root of a theme
     */
    public void setTheme(Object theme) {
        // The value is tried in three forms, in order: an Identifiable, then a serialized
        // ObjectID, then a resource root string. A null value fails at toString.
        if (themeList == null)
            return;
        if (theme instanceof Identifiable)
            decoration = themeList.getLocator().findByID(((Identifiable) theme).getObjectID());
        else {
            try {
                final ObjectID oid = dependencies.getIdentification().deserialize(theme.toString());
                decoration = themeList.getLocator().findByID(oid);
            }
            catch (SerializationException se) {
                // not an object ID, so treat the value as a resource root
                try {
                    // Any failure here, including from getDefault, is logged, and decoration keeps
                    // its earlier value.
                    decoration = getDecorationByResourceRoot(themeList, theme.toString(), themeList.getDefault());
                }
                catch (Throwable t) {
                    LOGGER.log(Level.SEVERE, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(loggingLocale, new Object[0]),
                               t);
                }
            }
        }
    }

    /**
     * <p> Sets the name of the variable that holds the resulting <code>com.ibm.portal.URL</code>; same as
     * <i>var</i>. </p>
     *
     * @param id
     *            the variable name
     */
    public void setId(String id) {
        setVar(id);
    }

}

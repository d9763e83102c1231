package com.ibm.wps.engine.tags;

import com.ibm.portal.DataException;
import com.ibm.portal.Disposable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.URL;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.Tag;

/**
 * This abstract class provides functionalities to search in collection of Decorations for a specific file and update
 * pageContent with generated URL to the file.
 * 
 * @see com.ibm.portal.admin.Decoration
 */
public abstract class AbstractFindInDecorationTag<T extends Decoration> implements Tag, DynamicAttributes {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = AbstractFindInDecorationTag.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Level DEFAULT_LEVEL = Level.FINER;

    /**
     * Fallback for INVALID_IMAGE_URL when the configuration has no "uri.image.invalid" entry.
     */
    private static final String DEFAULT_INVALID_IMAGE = "about:blank";

    private static final String KEY_INVALID_IMAGE = "uri.image.invalid";

    /**
     * Convenience context parameter for the invalid image name.
     */
    protected static final String INVALID_IMAGE_URL = Config.getParameters().getString(KEY_INVALID_IMAGE,
            DEFAULT_INVALID_IMAGE);

    /**
     * Supplies the homes this tag needs. The constructor calls getPortalLocalizedContextHome at
     * once, so a null return there fails construction with a NullPointerException.
     */
    public static interface Dependencies {

        /**
         * Obtain the {@link PortalStateManagerServiceHome} dependency.
         * 
         * @return the {@link PortalStateManagerServiceHome} object
         */
        public abstract PortalStateManagerServiceHome getPortalStateManagerServiceHome();

        /**
         * Obtain the {@link PortalLocalizedContextHome} dependency.
         * 
         * @return the {@link PortalLocalizedContextHome} object
         */
        public abstract PortalLocalizedContextHome getPortalLocalizedContextHome();
    }

    /**
     * Reference to parent tag
     */
    private Tag parent = null;

    /**
     * Page context
     */
    protected PageContext pageContext;

    /**
     * aFileName
     */
    protected String fileName;

    /**
     * AttributeName
     */
    protected String var;

    /**
     * if true, the created url will be absolute (e.g. false : folderA/fileA)
     */
    protected Boolean forceAbsolute;

    /**
     * Portal State Manager Service
     */
    protected PortalStateManagerService stateManager;

    /**
     * Decoration which holds resources
     */
    protected T decoration;

    /**
     * {@link Locale} used for LOGGER messages; the default locale of the {@link PortalLocalizedContextHome}.
     * 
     * @see EngineMessages
     */
    protected final Locale loggingLocale;

    private final Dependencies dependencies;

    /**
     * Creates the tag with the given dependencies.
     */
    public AbstractFindInDecorationTag(final Dependencies dependencies) {
        this.dependencies = dependencies;
        // The locale is fixed at construction from the portal default rather than taken per
        // request, so log messages keep one language across requests.
        loggingLocale = this.dependencies.getPortalLocalizedContextHome().getDefaultLocale();
    }

    /**
     * {@inheritDoc}
     */
    public void setParent(final Tag parent) {
        this.parent = parent;
    }

    /**
     * {@inheritDoc}
     */
    public Tag getParent() {
        return parent;
    }

    /**
     * {@inheritDoc}
     */
    public void setPageContext(final PageContext aPageContext) {
        boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "setPageContext(aPageContext)", new Object[] { aPageContext });
        }
        pageContext = aPageContext;
        try {
            // A StateManagerException is only logged and stateManager keeps its previous value. On
            // a fresh instance that is null, so doStartTag then fails inside its Throwable catch
            // and writes nothing.
            final PortalStateManagerService previous = stateManager;
            stateManager = dependencies.getPortalStateManagerServiceHome().getPortalStateManagerService(
                    (HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
            if (previous != null && previous != stateManager) {
                previous.dispose();
            }
        } catch (StateManagerException sme) {
            LOGGER.log(DEFAULT_LEVEL,
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(loggingLocale, new Object[] {}), sme);
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "setPageContext(aPageContext)");
        }
    }

    /**
     * Invoked at the start tag. It finds the corresponding resourceRoot file handled by stateManager in the given
     * decoration and creates the corresponding URL, which is either written to the output or stored under the var
     * attribute name.
     * 
     * @throws JspException
     *             if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {
        boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[] {});
        }

        // fileName is the only attribute checked up front. A null decoration surfaces later
        // through the catch blocks.
        if (fileName == null) {
            throw new JspException(new IllegalStateException("Wrong initialization of this layer"));
        }

        if (loggable) {
            LOGGER.log(DEFAULT_LEVEL, "Looking for file [{0}] in decoration [{1}]", new Object[] { this.fileName,
                    this.decoration });
        }

        // Declared outside the try so the finally block can dispose the accessor on every path,
        // including exceptions.
        ResourceURLAccessor resourceURLAccessor = null;
        try {
            URLAccessorFactory urlAccessorFactory = stateManager
                    .getAccessorFactory(URLAccessorFactory.class);
            resourceURLAccessor = urlAccessorFactory.newResourceURL((HttpServletRequest) pageContext.getRequest(),
                    (HttpServletResponse) pageContext.getResponse());
            URL resourceURL;
            // A null forceAbsolute, meaning the attribute was never set, counts as false and
            // allows relative URLs.
            if (forceAbsolute != null && forceAbsolute.booleanValue()) {
                resourceURL = resourceURLAccessor.getResourceURL(fileName, decoration, PortalResources.TYPE_FILES,
                        URLContextConstants.FORCE_ABSOLUTE_URLS);
            } else {
                resourceURL = resourceURLAccessor.getResourceURL(fileName, decoration, PortalResources.TYPE_FILES,
                        URLContextConstants.ALLOW_RELATIVE_URLS);
            }

            if (resourceURL != null) {
                if (loggable) {
                    LOGGER.log(DEFAULT_LEVEL, "The generated url is [{0}]", new Object[] { resourceURL });
                }
                // With no var the URL is written out and then disposed if it is Disposable. When
                // stored under var it is left undisposed because the page attribute still refers
                // to it.
                if (var == null) {
                    resourceURL.write(pageContext.getOut());
                    if (resourceURL instanceof Disposable) {
                        final Disposable disposable = (Disposable) resourceURL;
                        disposable.dispose();
                    }
                } else {
                    pageContext.setAttribute(var, resourceURL);
                }
            } else {
                // A null URL and a ResourceNotFoundException end the same way: the invalid-image
                // URL is written when var is unset. With var set nothing is stored, so that
                // attribute keeps whatever it held before.
                if (loggable) {
                    LOGGER.log(DEFAULT_LEVEL, "resource not found for '" + fileName + "' and resource root '"
                            + decoration.getResourceRoot() + "'");
                }
                if (var == null) {
                    pageContext.getOut().write(INVALID_IMAGE_URL);
                }
            }
        } catch (ResourceNotFoundException rnfe) {
            if (var == null) {
                try {
                    pageContext.getOut().write(INVALID_IMAGE_URL);
                } catch (IOException ioe) {
                    LOGGER.log(DEFAULT_LEVEL,
                            EngineMessages.WARNING_IO_OCCURED_0.formatMessage(loggingLocale, new Object[] {}), rnfe);
                }
            }
        } catch (IOException ioe) {
            LOGGER.log(DEFAULT_LEVEL,
                    EngineMessages.WARNING_IO_OCCURED_0.formatMessage(loggingLocale, new Object[] {}), ioe);
        } catch (Throwable t) {
            LOGGER.log(DEFAULT_LEVEL,
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(loggingLocale, new Object[] {}), t);
        } finally {
            if (resourceURLAccessor != null) {
                resourceURLAccessor.dispose();
                resourceURLAccessor = null;
            }
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "doStartTag()");
        }

        // The tag has no body; all output is produced in doStartTag.
        return SKIP_BODY;
    }

    /**
     * {@inheritDoc}
     */
    public int doEndTag() throws JspException {
        boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "doEndTag()", new Object[] {});
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "doEndTag()");
        }

        return EVAL_PAGE;
    }

    /**
     * {@inheritDoc}
     */
    public void release() {
        boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "release()", new Object[] {});
        }

        // Clears every attribute so a pooled instance starts fresh. stateManager is not disposed per
        // doStartTag: setPageContext disposes the one it replaces, and release the last one.
        pageContext = null;
        parent = null;
        fileName = null;
        var = null;
        forceAbsolute = null;
        decoration = null;

        if (stateManager != null) {
            stateManager.dispose();
            stateManager = null;
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "release()");
        }
    }

    /**
     * Get the decoration having the given resourceRoot
     * 
     * @param aCollection
     *            Decorations collection where the decoration is guessed to be
     * @param aResourceRoot
     *            Specified resourceRoot
     * @param aDefault
     *            Decoration returned if aResourceRoot is null
     * @return Specified decoration, null if no decoration was found, or aDefault if aResourceRoot is null
     * @throws DataException
     *             if any data exception has occured
     * @throws ModelException
     *             if any model exception has occured
     * @throws NullPointerException
     *             if aCollection is null and aResourceRoot is not
     */
    protected T getDecorationByResourceRoot(final ListModel<T> aCollection, final String aResourceRoot,
            final T aDefault) throws DataException, ModelException {
        boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        // aDefault applies only when aResourceRoot is null. Once a root is given, no match yields
        // null, not aDefault.
        T result = aDefault;

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getDecorationByResourceRoot(aListModel, aResourceRoot, aDefault)",
                    new Object[] { aCollection, aResourceRoot, aDefault });
        }

        if (aResourceRoot != null) {
            result = null;
            // The first match wins and decorations with a null root are skipped. For roots ["a",
            // null, "b", "b"], asking for "b" returns the third element.
            for (final Iterator iterator = aCollection.iterator(); iterator.hasNext();) {
                final Decoration decoration = (Decoration) iterator.next();
                if (decoration.getResourceRoot() != null && decoration.getResourceRoot().equals(aResourceRoot)) {
                    result = (T) decoration;
                    break;
                }
            }
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getDecorationByResourceRoot(aListModel, aResourceRoot, aDefault)", result);
        }

        return result;
    }

    /**
     * specifies which file to generate the url for
     * 
     * @param aFileName
     *            File name
     */
    public void setFile(final String aFileName) {
        boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "setFile(aFileName)", new Object[] { aFileName });
        }
        fileName = aFileName;
        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "setFile(aFileName)");
        }
    }

    /**
     * specifies attribute name for generated file URL (if null, the URL is written on jsp)
     * 
     * @param aAttributeName
     *            Attribute name
     */
    public void setVar(final String aAttributeName) {
        // var selects the output mode of doStartTag: null writes the URL, non-null stores it as a
        // page attribute. A null argument throws NullPointerException from trim.
        var = aAttributeName.trim();

        if (var.length() == 0) {
            throw new IllegalArgumentException("UrlFindInThemeTag: Attribute \"var\" cannot be an empty string.");
        }
    }

    /**
     * specifies whether absolute URLs will be forced or not
     * 
     * @param aFlag
     *            If true absolute URLs will be forced, if false relative
     */
    public void setForceAbsolute(final String aFlag) {
        boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "setForceAbsolute(aFlag)", new Object[] { aFlag });
        }
        forceAbsolute = StringUtils.booleanOf(aFlag);
        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "setForceAbsolute(aFlag)");
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setDynamicAttribute(final String aUri, final String aAttributeName, final Object aValue)
            throws JspException {
        // Only "id" is accepted, as an alias of var. Any other name fails the tag, and aUri is
        // ignored.
        if (aAttributeName.equals("id")) {
            setVar((String) aValue);
        } else {
            throw new JspException("Attribute \"" + aAttributeName + "\" is not supported");
        }
    }

}

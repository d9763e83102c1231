package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.SkinHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * <block>
 * <sdoc><p> Looks up a skin resource in the current skin (or if specified, in a different skin) by ObjectID or resource root.
 * </p>
 * </sdoc>
 * </block>
 *
 */
public class UrlFindInSkinTag
        extends AbstractFindInDecorationTag<Skin> {
    private static final String LOG_CLASS = UrlFindInSkinTag.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINER;

    private final Dependencies dependencies;

    /**
     * Set in setPageContext and cleared in release, so setSkin only finds skins once
     * setPageContext has run for the request.
     */
    private SkinList<Skin> skinList;

    /**
     * No-arg constructor required by JSP engines.
     */
    public UrlFindInSkinTag() {
        // Uses the shared EngineTagParameter.SINGLETON for its dependencies, because the container
        // can only call this constructor.
        this(EngineTagParameter.SINGLETON);
    }

    /**
     * Class constructor with the given dependencies.
     */
    public UrlFindInSkinTag(Dependencies dependencies) {
        super(dependencies);
        this.dependencies = dependencies;
    }

    /**
     * Sets the page context in which this tag instance is used and looks up the skin list for the request.
     *
     * @param pageContext
     *            the page context in which this tag instance is used
     */
    public void setPageContext(PageContext pageContext) {
        // Checked once, so the trace argument array is only built when tracing is enabled.
        final boolean isLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "setPageContext(pageContext)", new Object[] { pageContext });
        }
        // Initialize page context and other info (including the locale)
        super.setPageContext(pageContext);

        try {
            // A ModelException is logged and not rethrown, so skinList keeps its earlier value and
            // the tag still renders.
            skinList = dependencies.getSkinListHome().getSkinListProvider().getSkinList(pageContext.getRequest());
        }
        catch (ModelException ex) {
            LOGGER.log(Level.SEVERE, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(loggingLocale, new Object[0]), ex);
        }

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "setPageContext(pageContext)");
        }
    }

    public int doStartTag() throws JspException {
        final boolean isLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[] { });
        }

        // A skin set by the skin attribute takes precedence. The request's current skin is used
        // only when no attribute resolved one.
        if (decoration == null) {
            decoration = SkinHelper.getInstance().getSkin(pageContext.getRequest());
        }

        // decoration is settled before delegating, so the superclass works with the final skin.
        final int returnCode = super.doStartTag();
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", Integer.valueOf(returnCode));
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
        skinList = null;
        super.release();
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "release()");
        }
    }

    /**
     * <attribute name="skin">
     * <type>java.lang.String</type>
     * <request-time>yes</request-time>
     * <sdoc><p> The object ID or resource root of a skin (or an identifiable skin object) in which
     * to look for the resource. If not specified, defaults to the current skin. </p>
     * </sdoc>
     * </attribute>
     *
     * <p> Sets the skin in which to look for the resource. </p>
     *
     * @param skin
     *            an identifiable skin, or the serialized object ID or resource root of a skin
     */
    public void setSkin(Object skin) {
        // The value is tried in three forms, in order: an Identifiable, then a serialized
        // ObjectID, then a resource root string. A null value fails at toString.
        if (skinList == null)
            return;
        if (skin instanceof Identifiable)
            decoration = skinList.getLocator().findByID(((Identifiable) skin).getObjectID());
        else {

            try {
                final ObjectID oid = dependencies.getIdentification().deserialize(skin.toString());
                decoration = skinList.getLocator().findByID(oid);
            }
            catch (SerializationException se) {
                // not an object ID, so treat the value as a resource root
                try {
                    // Any failure here, including from getDefault, is logged, and decoration keeps
                    // its earlier value.
                    decoration = getDecorationByResourceRoot(skinList, skin.toString(), skinList.getDefault());
                }
                catch (Throwable t) {
                    LOGGER.log(Level.SEVERE, EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0.formatMessage(loggingLocale, new Object[0]), t);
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

    /**
     * <p> TagExtraInfo of UrlFindInSkinTag. </p>
     *
     */
    public static class TEI extends UrlFindInSkinTagTEI {}

    public interface Dependencies
            extends AbstractFindInDecorationTag.Dependencies {

        SkinListHome getSkinListHome();

        Identification getIdentification();
    }

}

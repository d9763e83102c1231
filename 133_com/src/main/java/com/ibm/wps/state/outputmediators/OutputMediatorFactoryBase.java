package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.OutputMediator;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

/**
 * Encapsulates implementation of OutputMediatorFactory that depends on
 * client profile information. It's up to the subclass to define specific
 * locations for the various types of mediator.
 */
abstract public class OutputMediatorFactoryBase
    implements OutputMediatorFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger's class is looked up by name once and cached in the static field declared below.
     * That field is still null during static initialization, so the first access loads the class.
     * loadClass turns a ClassNotFoundException into a NoClassDefFoundError.
     */
    private final static Logger LOGGER =
        LogManager.getLogManager().getLogger(
                OutputMediatorFactoryBase.outputMediatorFactoryBaseClass==null ? (OutputMediatorFactoryBase.outputMediatorFactoryBaseClass=loadClass("com.ibm.wps.state.outputmediators.OutputMediatorFactoryBase")) : OutputMediatorFactoryBase.outputMediatorFactoryBaseClass);

    /**
     * The container of external services API (mainly) needed by this class
     */
    final protected Context iContext;

    public OutputMediatorFactoryBase (Context context) {
        iContext = context;
    }

    /**
     * The selection order is as follows. With no request, the default mediator is used. An HTML
     * search client without a request-user attribute gets the normalization mediator. Otherwise a
     * markup mediator is used if it is allowed and available, and the default mediator if not.
     */
    public OutputMediator getOutputMediator(final RuntimeContext o, final boolean bUseMarkup) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getOutputMediator()", o, new Boolean(bUseMarkup));
        }
        OutputMediator om = null;

        final HttpServletRequest request = o.getRequest();
        if( request != null ) {
            // A new profile is built from the request on every call, so client attributes are
            // never reused across requests.
            final Profile profile = this.iContext.getProfileFactory().newProfile(request);
            if (profile != null && LOGGER.isLogging(112) ) {
                LOGGER.text(112, "getOutputMediator()", "Client profile attributes: {0}", new Object[] {profile.getAttributes()});
            }
            final Attribute htmlSearch = profile != null ? profile.getAttribute("HtmlSearch") : null;
            // Both conditions must hold: the HtmlSearch attribute value must equal Boolean.TRUE,
            // and the request must carry no request-user attribute. Any other case goes on to
            // markup-based selection.
            if (htmlSearch != null && Boolean.TRUE.equals((Boolean) htmlSearch.getValue()) && request.getAttribute("com.ibm.portal.puma.request-user") == null) {
                om = getNormalizationMediator();
                // A resettable mediator is reset with the current runtime context before it is
                // returned. A mediator that is not resettable is returned unchanged.
                if (om instanceof ResettableOutputMediatorOnRequest) {
                    final ResettableOutputMediatorOnRequest d = (ResettableOutputMediatorOnRequest) om;
                    d.reset(o);
                }
            } else {
                final String markup = determineMarkup(request, profile);
                // When bUseMarkup is false, the default mediator is used even if the profile names
                // a markup.
                if( bUseMarkup && markup != null ) {
                    om = getOutputMediator(markup);
                    // A markup mediator is kept only if it is resettable. A null or non-resettable
                    // result falls back to the default mediator.
                    if( om != null && om instanceof ResettableOutputMediatorOnRequest ) {
                        final ResettableOutputMediatorOnRequest d = (ResettableOutputMediatorOnRequest) om;
                        d.reset(o);
                    }
                    else {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "getOutputMediator()", "No mediator available for markup {0}; fallback to default output mediator.", new Object[] {markup});
                        }
                        om = getDefaultOutputMediator();
                    }
                }
                else {
                    om = getDefaultOutputMediator();
                }
            }
        }
        else {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getOutputMediator()", "No request available; using the default output mediator.");
            }
            om = getDefaultOutputMediator();
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getOutputMediator()", om.getClass().getName());
        }
        return om;
    }

    /**
     * A "getter" method to deliver the markup-dependent {@link OutputMediator}
     * @param markup The markup name
     * @return The appropriate {@link OutputMediator} or <tt>null</tt> in case of no available suitable object.
     */
    abstract protected OutputMediator getOutputMediator(String markup);

    /**
     * Returns the output mediator for the non-markup-oriented cases, i.e.
     * delta-reponses, indirect markup-oriented requests, etc.
     * @return The output mediator
     */
    abstract protected OutputMediator getDefaultOutputMediator();

    /**
     * Returns the output mediator that normalizes client state
     * @return The output mediator that normalizes client state
     */
    abstract protected OutputMediator getNormalizationMediator();

    /**
     * Infers the markup name from the given profile
     * @param request The client request
     * @param profile The client profile
     * @return The markup name if it's available, <tt>null</tt> otherwise.
     */
    protected String determineMarkup(final HttpServletRequest request, final Profile profile) {
        // This reads the MarkupName profile attribute. Subclasses may override to derive the
        // markup from the request as well.
        final String markup = CcppUtils.readStringAttribute("MarkupName", profile);
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "determineMarkup()", markup);
        }
        return markup;
    }

    /**
     * The context API needed by this class
     */
    public static interface Context {
        /**
         * To access the CC/PP profile
         * @return The context's {@link ProfileFactory}
         */
        ProfileFactory getProfileFactory();
    }

    /**
     * This wraps ClassNotFoundException as NoClassDefFoundError, so a failure inside the LOGGER
     * initializer surfaces as an Error and not a checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class outputMediatorFactoryBaseClass;
}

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
 * Decides which mediator applies to a request from its client profile. Subclasses supply the
 * default, normalization and per-markup mediators. Each call hands out instances the subclass
 * holds, so resettable ones are reset per request.
 */
public abstract class OutputMediatorFactoryBase implements 
        OutputMediatorFactory {
    
    /**
     * Factory-level context; the profile factory is the only part needed here, to build a client
     * profile from each request.
     */
    public static interface Context {

        /**
         * Returns profile factory.
         */
        ProfileFactory getProfileFactory();

    }

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(OutputMediatorFactoryBase.class);

    /**
     * factory context
     */
    protected final Context iContext; 
    
    /**
     * Creates a new output mediator factory with the given factory context.
     */
    public OutputMediatorFactoryBase(Context context) {
        iContext = context;
    }

    /**
     * @see com.ibm.wps.state.outputmediators.OutputMediatorFactory#getOutputMediator(
     *          OutputMediatorFactory.RuntimeContext, boolean)
     */
    public OutputMediator getOutputMediator(
            OutputMediatorFactory.RuntimeContext context, boolean markupAware) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getOutputMediator()",
                         context, new Boolean(markupAware));
        }
        OutputMediator mediator = null;
        // A null request skips profile handling entirely and yields the default mediator.
        HttpServletRequest request = context.getRequest();
        if (request != null) {
            Profile profile = iContext.getProfileFactory().newProfile(request);
            if (profile != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getOutputMediator()", 
                            "Client profile attributes: {0}",
                            new Object[] {profile.getAttributes()});
                }
            }
            // profile may be null; then htmlSearch stays null and determineMarkup below receives
            // the null profile.
            Attribute htmlSearch = null;
            if (profile != null) {
                // The value is cast to Boolean below, so HtmlSearch must be stored as a Boolean in
                // the profile.
                htmlSearch = profile.getAttribute("HtmlSearch");
            }
            // search clients get the normalization mediator unless a user is attached to the request
            if (htmlSearch != null &&
                    Boolean.TRUE.equals((Boolean) htmlSearch.getValue()) &&
                            request.getAttribute(
                                    "com.ibm.portal.puma.request-user") == null) {
                // The same instance is returned on every call, so a resettable one is reset with
                // this request's context before use.
                mediator = getNormalizationMediator();
                if (mediator instanceof ResettableOutputMediatorOnRequest) {
                    ((ResettableOutputMediatorOnRequest)mediator).reset(context);
                }
            } else {
                String markup = determineMarkup(request, profile);
                if (markupAware && markup != null) {
                    mediator = getOutputMediator(markup);
                    // Only a resettable mediator is accepted here; a found mediator of another
                    // type is replaced by the default one, just like a missing one.
                    if (mediator != null && 
                            mediator instanceof ResettableOutputMediatorOnRequest) {
                        ((ResettableOutputMediatorOnRequest)mediator).reset(context);
                    } else {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "getOutputMediator()",
                                    "No mediator available for markup {0}; fallback " +
                                    "to default output mediator.",
                                    new Object[] {markup});
                        }
                        mediator = getDefaultOutputMediator();
                    }
                } else {
                    mediator = getDefaultOutputMediator();
                }
            }
        } else {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getOutputMediator()", 
                            "No request available; using the default " +
                            "output mediator.");
            }
            mediator = getDefaultOutputMediator();
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getOutputMediator()",
                        mediator.getClass().getName());
        }
        
        return mediator;
    }
    
    
    /**
     * Returns the selector mediator that should be used if no markup
     * specific mediator is found for the given markup.
     */
    protected abstract OutputMediator getDefaultOutputMediator();
    
    /**
     * Returns the normalization output mediator.
     */
    protected abstract OutputMediator getNormalizationMediator();
    
    /**
     * Returns the markup specific selection mediator or <code>null</code> if there
     * exists no selection mediator for the given markup.
     * This method will only be called if a markup has been determined.
     */
    protected abstract OutputMediator getOutputMediator(String markup);

    /**
     * Determines the markup of the device that has sent the given request
     * and the associated profile.
     */
    protected String determineMarkup(HttpServletRequest request,
            Profile profile) {
        // Only the profile's MarkupName attribute is used; the request is ignored here, and
        // subclasses may override to take it into account.
        String markup = CcppUtils.readStringAttribute("MarkupName", profile);
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "determineMarkup()", markup);
        }
        return markup;
    }

}

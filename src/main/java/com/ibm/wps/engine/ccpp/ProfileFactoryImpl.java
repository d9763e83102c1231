/*
 * Creates CC/PP profiles for HTTP requests by delegating to a LegacyHttpRequestProcessor and
 * caching the result as a request attribute, so repeated lookups within one request reuse the same
 * Profile. Either constructor fixes the processor for the factory's lifetime.
 */
package com.ibm.wps.engine.ccpp;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.ccpp.ProfileFragment;
import javax.servlet.http.HttpServletRequest;

/**
 * Class ProfileFactoryImpl implements the CCPP profile factory.
 * 
 */
public class ProfileFactoryImpl extends ProfileFactory {
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ProfileFactoryImpl.class);
    
    /**
     * Request attribute key under which the computed profile is cached for the rest of the
     * request.
     */
    private static final String CLIENT_PROFILE_ATTRIBUTE = "wps.ccpp.client.profile";
    
    private final LegacyHttpRequestProcessor processor;
    
    /**
     * Constructor.
     */
    public ProfileFactoryImpl() {
        // The service comes from ServiceManager; if it yields null, the processor constructor
        // throws IllegalArgumentException.
        processor = new LegacyHttpRequestProcessor((ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true));
    }
    
    /**
     * Constructor.
     * @param modelFactoryService factory to create profile objects
     */
    public ProfileFactoryImpl(ModelFactoryService modelFactoryService) {
        processor = new LegacyHttpRequestProcessor(modelFactoryService);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.ccpp.ProfileFactory#newProfile(javax.servlet.http.HttpServletRequest,
     *      int)
     */
    public Profile newProfile(HttpServletRequest request, int maxAge) {
        // A cached profile, if any, is returned without consulting the processor.
        Profile profile = (Profile)request.getAttribute(CLIENT_PROFILE_ATTRIBUTE);
        if (null == profile) {
            if (cLogger.isLogging(110)) {
                cLogger.text(110, "newProfile(HttpServletRequest, int)",
                        "Dispatching to LegacyHttpRequestProcessor");
            }
            profile = processor.process(request);
            // A null result is stored too, but since getAttribute then returns null again, the
            // next call for the same request re-runs the processor.
            request.setAttribute(CLIENT_PROFILE_ATTRIBUTE, profile);
            if (cLogger.isLogging(110)) {
                cLogger.exit(110, "newProfile(HttpServletRequest, int)", profile);
            }
        }
        return profile;            
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.ccpp.ProfileFactory#newProfile(javax.ccpp.ProfileFragment[], int)
     */
    public Profile newProfile(ProfileFragment[] profileFragments, int maxAge) {
        throw new UnsupportedOperationException();
    }

}

/*
 * Implements the producer side of the WSRP v1 operations as one lazily created engine that callers
 * get through getInstance. Each public operation follows the same shape: an optional trace entry,
 * parameter checks through ParameterChecker when logging level 110 is on, then registration and
 * portlet-handle validation. The work is then delegated to the Provider (description handler,
 * portlet pool, state manager, invoker, registration filters) or to the ConsumerRegistry. A
 * closing catch logs each failure and passes it as a WSRPException to a WSRPExceptionHelper
 * variant. Markup and interaction calls need an HTTP session marked by initCookie first, and they
 * keep user contexts and URL templates in that session under per-portlet keys. The provider,
 * registry and registration-required flag are read once at construction and shared by all calls.
 */
package com.ibm.wps.wsrp.producer.impl;

import static com.ibm.wps.wsrp.WSRPMessages.ACCESS_DENIED_1;
import static com.ibm.wps.wsrp.WSRPMessages.INCONSISTENT_PARAMETERS_0;
import static com.ibm.wps.wsrp.WSRPMessages.INVALID_COOKIE_0;
import static com.ibm.wps.wsrp.WSRPMessages.INVALID_REGISTRATION_0;
import static com.ibm.wps.wsrp.WSRPMessages.MISSING_PARAMETERS_1;
import static com.ibm.wps.wsrp.WSRPMessages.OPERATION_FAILED_0;
import static com.ibm.wps.wsrp.WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED_0;
import static com.ibm.wps.wsrp.WSRPMessages.UNSUPPORTED_LOCALE_0;
import static com.ibm.wps.wsrp.WSRPMessages.UNSUPPORTED_MIME_TYPE_0;
import static com.ibm.wps.wsrp.WSRPMessages.UNSUPPORTED_MODE_0;
import static com.ibm.wps.wsrp.WSRPMessages.UNSUPPORTED_WINDOW_STATE_0;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.exception.WSRPExceptionHelper;
import com.ibm.wps.wsrp.producer.ConsumerRegistry;
import com.ibm.wps.wsrp.producer.ConsumerRegistryAccess;
import com.ibm.wps.wsrp.producer.ProviderAccess;
import com.ibm.wps.wsrp.producer.Registration;
import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletStateManager;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.MimeTypeHelper;
import com.ibm.wps.wsrp.util.ParameterChecker;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.DestroyFailed;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.MarkupType;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.RegistrationData;
import oasis.names.tc.wsrp.v1.types.RegistrationState;
import oasis.names.tc.wsrp.v1.types.ReturnAny;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;
import oasis.names.tc.wsrp.v1.types.Templates;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types._clonePortlet;
import oasis.names.tc.wsrp.v1.types._destroyPortlets;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._getPortletDescription;
import oasis.names.tc.wsrp.v1.types._getPortletProperties;
import oasis.names.tc.wsrp.v1.types._getPortletPropertyDescription;
import oasis.names.tc.wsrp.v1.types._getServiceDescription;
import oasis.names.tc.wsrp.v1.types._initCookie;
import oasis.names.tc.wsrp.v1.types._modifyRegistration;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;
import oasis.names.tc.wsrp.v1.types._releaseSessions;
import oasis.names.tc.wsrp.v1.types._setPortletProperties;

/**
 * This class contains core logic of the WSRP Producer.
 */
public class WSRPEngine {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, " + "5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String WSRP_GROUPSESSION = "wsrp.groupsession";

    /**
     * Source of the description handler, portlet pool, state manager, invoker and registration
     * filters; assigned once in the constructor and stays null if that lookup throws.
     */
    private Provider provider = null;
    /**
     * Registry of consumer registrations, obtained once in the constructor; it answers every
     * registration-handle check made by this engine.
     */
    private ConsumerRegistry consumerRegistry = null;
    /**
     * Cached from the registry at construction and not re-read later; it decides whether a missing
     * registration context is rejected and whether getPortlet runs the per-consumer access checks
     * on clones.
     */
    private boolean registrationRequired;
    /**
     * Published by getInstance; volatile so that a thread reading it after seeing doInitialization
     * false gets the engine built by another thread.
     */
    private static volatile WSRPEngine instance = null;
    /**
     * One checker shared by every call; it is only consulted when logger.isLogging(110) holds,
     * except for the template check in getMarkup and performBlockingInteraction, which always
     * runs.
     */
    private ParameterChecker paramCheck = new ParameterChecker();

    private static final Logger logger =
        LogManager.getLogManager().getLogger(WSRPEngine.class);

    /**
     * WSRPEngine constructor.
     * 
     * @throws RemoteException
     */
    private WSRPEngine() throws RemoteException {
        // The registry must be obtained before registrationRequired can be read from it; any
        // failure is logged and handed to handleWSRPException9. ThreadDeath is rethrown untouched
        // here and in every method below, so that Thread.stop still ends the thread instead of
        // being wrapped as an operation failure.
        if (logger.isLogging(112))
            logger.entry(112, "<init>");
        try {
            provider = ProviderAccess.getProvider();
            consumerRegistry = ConsumerRegistryAccess.getConsumerRegistry();
            registrationRequired = consumerRegistry.isRegistrationRequired();
        } catch (WSRPException e) {
            logger.message(100, "<init>", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException9(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "<init>", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException9(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "<init>");
        }
    }

    /**
     * Session attribute name, also used as its value, written by initCookie; checkCookie rejects
     * markup and interaction calls whose existing session lacks it.
     */
    private static final String HTTP_SESSION_INITIALIZED = "wsrp.session.initialized";
    private static final Object lockObject = new Object();
    /**
     * Guards one-time creation in getInstance; if the constructor throws, the flag stays true and
     * the next call tries to build the engine again.
     */
    private static volatile boolean doInitialization = true;

    /**
     * Gets an instance of this WSRPEngine object.
     * 
     * @return the shared engine instance
     * @throws RemoteException
     */
    public static WSRPEngine getInstance() throws RemoteException {
        // Double-checked locking: the unsynchronized read skips the lock once the engine exists,
        // and the second read inside the lock keeps two threads that both saw true from each
        // building an engine.
        if (doInitialization) {
            synchronized (lockObject) {
                if (doInitialization) {
                    instance = new WSRPEngine();
                    // Written after instance, so a reader that sees false through this volatile
                    // field also sees the assigned instance.
                    doInitialization = false;
                }
            }
        }
        return instance;
    }

    /**
     * Returns the service description, checking the registration if the producer requires one.
     * 
     * @param serviceDescriptionRequest
     * @return the service description
     * @throws RemoteException
     */
    public ServiceDescription getServiceDescription(_getServiceDescription serviceDescriptionRequest)
                                                                                                     throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "getServiceDescription");
        ServiceDescription desc = null;

        try {
            DescriptionHandler descrHandler = provider.getDescriptionHandler();
            RegistrationContext regContext = serviceDescriptionRequest.getRegistrationContext();
            boolean registered = false;
            // When registration is required, a null context and a handle the registry does not
            // recognise both end in INVALID_REGISTRATION_0 before any description is built; when
            // it is not required, the supplied context is ignored and null is passed to the
            // handler.
            if (registrationRequired) {
                if (regContext == null)
                    throw new WSRPException(INVALID_REGISTRATION_0);

                registered = consumerRegistry.check(regContext.getRegistrationHandle());

                if (!registered)
                    throw new WSRPException(INVALID_REGISTRATION_0);

                desc = descrHandler.get(regContext, serviceDescriptionRequest.getDesiredLocales());
            } else {
                desc = descrHandler.get(null, serviceDescriptionRequest.getDesiredLocales());
            }
        } catch (WSRPException e) {
            logger.message(100, "getServiceDescription", e.getErrorCode(), e);
            // Each operation routes failures through its own numbered WSRPExceptionHelper variant;
            // any other Throwable is first wrapped as OPERATION_FAILED_0 with the original as
            // cause, so every failure reaches the helper as a WSRPException.
            WSRPExceptionHelper.handleWSRPException1(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "getServiceDescription", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException1(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "getServiceDescription");
        }

        return desc;
    }

    /**
     * Register a consumer. The registration context is returned to be saved and presented for
     * every subsequent call.
     * 
     * @param request
     *            registration request
     * @return the registration context
     * @throws RemoteException
     */
    public RegistrationContext register(RegistrationData request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "register");
        RegistrationContext regContext = null;

        try {
            // With that logging level off, the request reaches the registry without validation;
            // the registry then creates the Registration whose context the consumer presents on
            // later calls.
            if (logger.isLogging(110)) {
                paramCheck.check(request, false);
            }
            Registration reg = consumerRegistry.register(request);
            regContext = reg.getRegistrationContext();
        } catch (WSRPException e) {
            logger.message(100, "register", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException2(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "register", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException2(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "register");
        }

        return regContext;
    }

    /**
     * Deregister a consumer.
     * 
     * @param request
     *            registration context
     * @return an empty response
     */
    public ReturnAny deregister(RegistrationContext request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "deregister");
        try {
            if (logger.isLogging(110))
                paramCheck.check(request, false);

            // Only validates the context against the registry before the empty ReturnAny is
            // returned; a null context passes when registration is not required.
            checkRegistration(request);
        } catch (WSRPException e) {
            logger.message(100, "deregister", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException1(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "deregister", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException1(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "deregister");
        }

        return new ReturnAny();
    }

    /**
     * Modify registration.
     * 
     * @param modifyRequest
     * @return the new registration state
     * @throws RemoteException
     */
    public RegistrationState modifyRegistration(_modifyRegistration modifyRequest) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "modifyRegistration");
        RegistrationState regState = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(modifyRequest);

            // Validation runs first, so consumerRegistry.get only receives a handle that
            // checkRegistration has already confirmed with the registry.
            checkRegistration(modifyRequest.getRegistrationContext());

            Registration reg = consumerRegistry.get(modifyRequest.getRegistrationContext().getRegistrationHandle());

            // The stored registration takes both the new data and the consumer's context, and the
            // state returned below is read back from the context just set.
            reg.setRegistrationData(modifyRequest.getRegistrationData());
            reg.setRegistrationContext(modifyRequest.getRegistrationContext());
            regState = new RegistrationState();
            regState.setRegistrationState(reg.getRegistrationContext().getRegistrationState());
            regState.setExtensions(null);
        } catch (WSRPException e) {
            logger.message(100, "modifyRegistration", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException3(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "modifyRegistration", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException3(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "modifyRegistration");
        }

        return regState;
    }

    /**
     * Check the registration. If the registration handle is invalid return an error.
     */
    private void checkRegistration(RegistrationContext registrationContext) throws WSRPException {
        if (logger.isLogging(112))
            logger.entry(112, "checkRegistration");
        if (logger.isLogging(110))
            paramCheck.check(registrationContext, true);
        // A supplied context is always checked against the registry, even when registration is
        // optional; a null context is only rejected when registration is required. Example: with
        // registrationRequired false, a null context passes silently, while a context whose handle
        // the registry rejects fails with INVALID_REGISTRATION_0 whatever the flag.
        if (registrationContext != null) {
            boolean registered = consumerRegistry.check(registrationContext.getRegistrationHandle());
            if (!registered) {
                logger.message(100, "checkRegistration", INVALID_REGISTRATION_0);
                throw new WSRPException(INVALID_REGISTRATION_0);
            }
        } else if (registrationRequired) {
            logger.message(100, "checkRegistration", INVALID_REGISTRATION_0);
            throw new WSRPException(INVALID_REGISTRATION_0);
        }
        if (logger.isLogging(112))
            logger.exit(112, "checkRegistration");
    }

    /**
     * get the handle to an existing portlet
     */
    private Portlet getPortlet(final RegistrationContext registrationContext, final String portletHandle)
                                                                                                        throws WSRPException {
        if (logger.isLogging(112))
            logger.entry(112, "getPortlet");
        Portlet prt = null;

        try {
            prt = provider.getPortletPool().get(registrationContext, portletHandle);

            // Access checks apply only when registration is required; otherwise the portlet the
            // pool returns is accepted as is.
            if (registrationRequired) {
                // Check to ensure that the consumer has access to this handle
                Portlet parent = null;

                // If this is a clone we'll need to check with the consumer's registration data
                // implementation or access might be denied.
                if (prt.isClone()) {
                    // Clones are tied to consumers: the registration filter must list this portlet
                    // handle for this registration handle, which clonePortlet arranges through
                    // makeAvailable; otherwise ACCESS_DENIED_1 is raised with the handle as its
                    // argument.
                    String regHandle = registrationContext.getRegistrationHandle();
                    if (!provider.getPortletRegistrationFilter().isAvailable(regHandle, portletHandle))
                        throw new WSRPException(ACCESS_DENIED_1, new Object[] { portletHandle });
                    // The clone's producer-offered handle leads back to the parent portlet, which
                    // is looked up with the same registration context.
                    String parentHandle = prt.getProducerOfferedPortletHandle();
                    parent = provider.getPortletPool().get(registrationContext, parentHandle);
                } else {
                    parent = prt;
                }

                // parent is null only when the pool returns null for a clone's parent, and in that
                // case the registration re-check is skipped.
                if (parent != null && registrationRequired)
                    checkRegistration(registrationContext); // Double-check registration
            }

            return prt;
        } catch (WSRPException e) {
            // Logs with the exception's message arguments and rethrows it unchanged, so callers
            // such as destroyPortlets can turn a rejection into a per-handle failure instead of
            // aborting.
            logger.message(100, "getPortlet", e.getErrorCode(), e.getMessageArguments(), e);
            throw e;
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "getPortlet", OPERATION_FAILED_0, e);
            throw e;
        }
    }

    /**
     * Requires that the request already has an HTTP session carrying the initCookie marker; a
     * missing session and a session without the marker both fail with INVALID_COOKIE_0.
     */
    private void checkCookie(UserContext uc, String method) throws RemoteException, WSRPException {
        HttpSession session = null;
        // The user key, method label and cookie name only feed the entry trace and play no part in
        // the decision below.
        if (logger.isLogging(112)) {
            String userID = null;
            if (uc != null)
                userID = uc.getUserContextKey();
            Cookie[] cookies = ServletAccess.getServletRequest().getCookies();
            if (cookies != null)
                logger.entry(112, "checkInitCookie", "User=" + userID + " method=" + method
                    + " cookies=" + cookies[0].getName());
            else
                logger.entry(112, "checkInitCookie", "User=" + userID + " method=" + method
                    + " cookies=NO CCOKIES");
        }

        // getSession(false) so that checking never creates a session; only initCookie and the
        // session stores in getMarkup and updateTemplates do that.
        session = ServletAccess.getServletRequest().getSession(false);
        if (session != null) {
            if (session.getAttribute(HTTP_SESSION_INITIALIZED) == null) {
                logger.message(100, "checkCookie", INVALID_COOKIE_0);
                throw new WSRPException(INVALID_COOKIE_0);
            }
        } else {
            logger.message(100, "checkCookie", INVALID_COOKIE_0);
            throw new WSRPException(INVALID_COOKIE_0);
        }
    }

    /**
     * JSR 168 does not test the following conditions and will throw an exception if all the
     * requested capabilities are not supported by the portlet. This method tests the values against
     * the portlet description. If the portlet description does not contain support for one or more
     * of the parameters it throws a log message with the error code that indicates which
     * capabilities weren't supported. However we do not throw an exception in order to maintain
     * compatibility with JSR 168.
     */
    private void checkMarkupParams(PortletDescription portletDescription, MarkupParams markupParams)
                                                                                                    throws WSRPException {
        // The search nests mime type, then mode, then window state, then locale inside each markup
        // type, and the found flags persist across types, so the logged code names the deepest
        // level any type reached. Example: type A matches mime and mode but no window state, type
        // B matches nothing; foundMime and foundMode end true, foundWindow false, and
        // UNSUPPORTED_WINDOW_STATE_0 is logged.
        String[] reqMimeTypes = markupParams.getMimeTypes();
        String mode = markupParams.getMode();
        String windowState = markupParams.getWindowState();
        String[] locales = markupParams.getLocales();
        boolean foundMode = false;
        boolean foundWindow = false;
        boolean foundMime = false;

        MarkupType[] mrkTypes = portletDescription.getMarkupTypes();

        for (int i = 0; i < mrkTypes.length; ++i) {
            String portletMime = mrkTypes[i].getMimeType();
            for (int ii = 0; ii < reqMimeTypes.length; ++ii) {

                if (MimeTypeHelper.isSupportedMimeType(reqMimeTypes[ii], portletMime)) {
                    foundMime = true;

                    String[] portletModes = mrkTypes[i].getModes();
                    for (int iii = 0; iii < portletModes.length; ++iii) {
                        // Modes and window states are compared ignoring case, so a requested
                        // "VIEW" matches a declared "view".
                        if (portletModes[iii].equalsIgnoreCase(mode)) {
                            foundMode = true;

                            String[] winStates = mrkTypes[i].getWindowStates();
                            for (int iv = 0; iv < winStates.length; ++iv) {
                                if (winStates[iv].equalsIgnoreCase(windowState)) {
                                    foundWindow = true;

                                    // mrkTypes[i].getLocales will be non-null if the portlet
                                    // supports multiple locales and will also override any
                                    // locales specified in the portlet description. If
                                    // getLocales returns null then the portlet doesn't support
                                    // internationalization and the locales values should be
                                    // specified in the portlet description. We won't bother trying
                                    // to check in that case because by virtue of the fact that
                                    // we've gotten this far the locale must be correct.
                                    String[] descLocales = mrkTypes[i].getLocales();
                                    if (descLocales == null)
                                        return; // There are no further checks to be performed.

                                    // Each pair is first compared as strings ignoring case, then
                                    // by language through LocaleHelper, and the first hit returns.
                                    // Example: requested "en" against declared "EN" returns at the
                                    // string step; if no pair in this markup type matches, the
                                    // search moves on to later types and, when none match, ends in
                                    // UNSUPPORTED_LOCALE_0 because all three flags are already
                                    // true.
                                    for (int j = 0; j < descLocales.length; ++j) {
                                        for (int k = 0; k < locales.length; ++k) {
                                            if (descLocales[j].equalsIgnoreCase(locales[k]))
                                                return; // There are no further checks to be
                                            // performed.

                                            Locale localeReq = LocaleHelper.getLocale(locales[k]);
                                            Locale localeDesc = LocaleHelper.getLocale(descLocales[j]);

                                            if (localeReq.getLanguage().equalsIgnoreCase(localeDesc.getLanguage()))
                                                return; // There are no further checks to be
                                            // performed.
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        // The exception is built only to carry its error code into the log and is caught at once;
        // the caller proceeds whatever was found, and both callers only run this check when
        // logger.isLogging(112) holds.
        try {
            if (!foundMime)
                throw new WSRPException(UNSUPPORTED_MIME_TYPE_0);
            else if (!foundMode)
                throw new WSRPException(UNSUPPORTED_MODE_0);
            else if (!foundWindow)
                throw new WSRPException(UNSUPPORTED_WINDOW_STATE_0);
            else
                throw new WSRPException(UNSUPPORTED_LOCALE_0);
        } catch (WSRPException e) {
            logger.message(100, "checkMarkupParams", e.getErrorCode(), e);
        }
    }

    /**
     * Return markup for the portlet instance.
     * 
     * @param markupRequest
     * @return the markup response
     * @throws RemoteException
     */
    public MarkupResponse getMarkup(_getMarkup markupRequest) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "getMarkup", markupRequest.getRuntimeContext().getPortletInstanceKey());
        MarkupResponse markup = null;
        try {
            if (logger.isLogging(110))
                paramCheck.check(markupRequest);

            // The session check precedes all portlet work, so a consumer that has not called
            // initCookie on this session gets INVALID_COOKIE_0 even for a valid portlet handle.
            checkCookie(markupRequest.getUserContext(), "getmarkup");

            String portletHandle = markupRequest.getPortletContext().getPortletHandle();
            RegistrationContext regContext = markupRequest.getRegistrationContext();
            // Just check to make sure this is valid
            getPortlet(markupRequest.getRegistrationContext(), portletHandle);

            PortletDescription portletDescription = null;

            // The description, fetched for the requested locales, decides below whether user
            // contexts and templates are kept in the session and whether URL rewriting is
            // requested.
            portletDescription = provider.getDescriptionHandler().getPortletDescription(markupRequest.getPortletContext()
                .getPortletHandle(), regContext, markupRequest.getMarkupParams().getLocales());

            if (logger.isLogging(112))
                checkMarkupParams(portletDescription, markupRequest.getMarkupParams());

            // If a user context exists store it, otherwise retrieve it from the session.
            Boolean userContextStoredInSession = portletDescription.getUserContextStoredInSession();

            // If null then it isn't stored in session
            if (userContextStoredInSession == null)
                userContextStoredInSession = Boolean.FALSE;

            // User contexts are kept per portlet under "uc." plus the handle, e.g. "uc.p1" for
            // handle "p1": a supplied context overwrites the stored one, creating a session if
            // needed, and a missing one is filled in from the session.
            if (userContextStoredInSession.booleanValue()) {
                String sessionKey = "uc." + portletHandle;
                UserContext userContext = markupRequest.getUserContext();

                if (userContext != null) {

                    try {
                        HttpSession session = ServletAccess.getServletRequest().getSession(true);
                        if (session != null)
                            session.setAttribute(sessionKey, userContext);
                    } catch (Throwable t) {
                        WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
                        logger.message(100, "getmarkup", OPERATION_FAILED_0, e);
                        WSRPExceptionHelper.handleWSRPException8(e);
                    }
                } else {
                    // getSession(false): restoring never creates a session, and with no stored
                    // value the request keeps its null user context.
                    HttpSession session = ServletAccess.getServletRequest().getSession(false);
                    if (session != null) {
                        userContext = (UserContext) session.getAttribute(sessionKey);

                        if (userContext != null)
                            markupRequest.setUserContext(userContext);
                    }
                }
            }

            RuntimeContext runtimeCtx = markupRequest.getRuntimeContext();

            if (runtimeCtx == null)
                throw new WSRPException(MISSING_PARAMETERS_1, new Object[] { "Runtime context." });

            Boolean doesUrlTemplateProcessing = portletDescription.getDoesUrlTemplateProcessing();

            if (doesUrlTemplateProcessing == null)
                doesUrlTemplateProcessing = Boolean.FALSE;

            // Templates may first be stored or restored from the session by updateTemplates and
            // are then validated; a MISSING_PARAMETERS_1 result switches to consumer URL rewriting
            // instead of failing the call, while any other error code is swallowed and template
            // processing stays on.
            if (doesUrlTemplateProcessing.booleanValue()) {
                updateTemplates(runtimeCtx, portletHandle, portletDescription);

                try {
                    paramCheck.check(runtimeCtx.getTemplates());
                } catch (WSRPException e) {
                    MessageCode mc = e.getErrorCode();

                    // We can trap this exception as long as this is the exception that occurred
                    // (ie.MISSING_PARAMETERS_1)
                    if (mc.equals(MISSING_PARAMETERS_1))
                        doesUrlTemplateProcessing = Boolean.FALSE;
                }
            }

            markup = provider.getPortletInvoker().invokeGetMarkup(portletDescription, markupRequest);

            // Rewriting is requested exactly when template processing ended up off, either because
            // the portlet does not declare it or because the template check above reported
            // MISSING_PARAMETERS_1.
            if (!doesUrlTemplateProcessing.booleanValue())
                markup.getMarkupContext().setRequiresUrlRewriting(Boolean.TRUE);
            else
                markup.getMarkupContext().setRequiresUrlRewriting(Boolean.FALSE);

        } catch (WSRPException e) {
            logger.message(100, "getMarkup", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException8(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "getMarkup", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException8(e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "getMarkup", markupRequest.getRuntimeContext().getPortletInstanceKey());
        return markup;
    }

    /**
     * Perform the blocking interaction and set the form field values.
     * 
     * @param request
     * @return the interaction response
     * @throws RemoteException
     */
    public BlockingInteractionResponse performBlockingInteraction(_performBlockingInteraction request)
                                                                                                      throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "performBlockingInteraction", request.getRuntimeContext().getPortletInstanceKey());
        BlockingInteractionResponse markup = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            // Same session precondition as getMarkup, reported under the method label
            // performAction.
            checkCookie(request.getUserContext(), "performAction");

            String portletHandle = request.getPortletContext().getPortletHandle();

            // Just check to make sure this is valid
            getPortlet(request.getRegistrationContext(), portletHandle);

            // The state-change rule runs after the access check and before any description lookup,
            // so a readWrite request on a non-clone fails without reaching the invoker.
            checkPortletStateChange(request);

            // Get the portlet description
            PortletDescription portletDescription = null;

            portletDescription = provider.getDescriptionHandler().getPortletDescription(request.getPortletContext()
                .getPortletHandle(), request.getRegistrationContext(), request.getMarkupParams().getLocales());

            RuntimeContext runtimeCtx = request.getRuntimeContext();

            if (runtimeCtx == null)
                throw new WSRPException(MISSING_PARAMETERS_1, new Object[] { "Runtime context." });

            Boolean userContextStoredInSession = portletDescription.getUserContextStoredInSession();

            // If null then it isn't stored in session
            if (userContextStoredInSession == null)
                userContextStoredInSession = Boolean.FALSE;

            Boolean doesUrlTemplateProcessing = portletDescription.getDoesUrlTemplateProcessing();

            if (doesUrlTemplateProcessing == null)
                doesUrlTemplateProcessing = Boolean.FALSE;

            // Template handling matches getMarkup: store or restore through updateTemplates, then
            // a MISSING_PARAMETERS_1 check result turns template processing off.
            if (doesUrlTemplateProcessing.booleanValue()) {
                updateTemplates(runtimeCtx, portletHandle, portletDescription);

                try {
                    paramCheck.check(runtimeCtx.getTemplates());
                } catch (WSRPException e) {
                    MessageCode mc = e.getErrorCode();

                    // We can trap this exception as long as this is the exception that occurred
                    // (ie.MISSING_PARAMETERS_1)
                    if (mc.equals(MISSING_PARAMETERS_1))
                        doesUrlTemplateProcessing = Boolean.FALSE;
                }
            }

            // Diagnostic only, as in getMarkup, but here it runs after the template handling
            // rather than before it.
            if (logger.isLogging(112))
                checkMarkupParams(portletDescription, request.getMarkupParams());

            markup = provider.getPortletInvoker().invokePerformBlockingInteraction(portletDescription, request);

        } catch (WSRPException e) {
            logger.message(100, "performBlockingInteraction", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "performBlockingInteraction", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException(e);
        }

        if (logger.isLogging(112))
            logger.exit(112, "performBlockingInteraction", request.getRuntimeContext()
                .getPortletInstanceKey());
        return markup;
    }

    /**
     * Marks the HTTP session as initialized for this consumer.
     */
    public ReturnAny initCookie(_initCookie initCookieRequest) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "initCookie");
        try {
            // A supplied registration context is only validated when registration is required;
            // otherwise it is not looked at.
            if (registrationRequired)
                checkRegistration(initCookieRequest.getRegistrationContext());

            // Create a session if there is not one already
            HttpSession session = ServletAccess.getServletRequest().getSession(true);
            // getSession(true) creates the session the consumer keeps through the container's
            // session cookie, and this marker is what checkCookie looks for; without this call,
            // markup and interaction requests on the session fail with INVALID_COOKIE_0.
            session.setAttribute(HTTP_SESSION_INITIALIZED, HTTP_SESSION_INITIALIZED);
        } catch (WSRPException e) {
            logger.message(100, "initCookie", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException4(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "initCookie", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException4(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "initCookie");
        }

        return new ReturnAny();
    }

    /**
     * Checks the registration of a release sessions request.
     */
    public ReturnAny releaseSessions(_releaseSessions request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "releaseSession");
        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            // Only the registration is validated, and only when required; the empty ReturnAny is
            // the whole response.
            if (registrationRequired)
                checkRegistration(request.getRegistrationContext());
        } catch (WSRPException e) {
            logger.message(100, "releaseSession", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException5(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "releaseSession", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException5(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "releaseSession");
        }

        return new ReturnAny();
    }

    /**
     * Returns the description for the desired locales together with the handler's resource list
     * for the handle, after getPortlet has confirmed that this consumer may use the handle;
     * extensions are left null.
     */
    public PortletDescriptionResponse getPortletDescription(_getPortletDescription request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "getPortletDescription");
        PortletDescription portletDesc = null;
        PortletDescriptionResponse response = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            RegistrationContext regContext = request.getRegistrationContext();

            // Just check to make sure this is valid
            getPortlet(request.getRegistrationContext(), request.getPortletContext().getPortletHandle());

            DescriptionHandler descHandler = provider.getDescriptionHandler();

            portletDesc = descHandler.getPortletDescription(request.getPortletContext().getPortletHandle(),
                regContext, (request.getDesiredLocales()));

            response = new PortletDescriptionResponse();
            response.setPortletDescription(portletDesc);
            response.setResourceList(descHandler.getResourceList(request.getPortletContext().getPortletHandle()));
            response.setExtensions(null);

        } catch (WSRPException e) {
            logger.message(100, "getPortletDescription", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "getPortletDescription", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "getPortletDescription");
        }

        return response;
    }

    /**
     * Clones through the portlet pool after confirming access to the source handle, returns the
     * new handle with its state, and lists the clone in this consumer's registration filter.
     */
    public PortletContext clonePortlet(_clonePortlet request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "clonePortlet");
        PortletContext clonedPrtContext = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            PortletStateManager portletStateManager = null;

            portletStateManager = provider.getPortletStateManager();

            String orgPortletHandle = request.getPortletContext().getPortletHandle();

            // Just verifies that the portlet handle is valid
            getPortlet(request.getRegistrationContext(), orgPortletHandle);

            Portlet portletClone = null;

            // A null clone is turned into OPERATION_FAILED_0, so no context without a handle is
            // ever returned.
            portletClone = provider.getPortletPool().clone(request.getRegistrationContext(), orgPortletHandle);

            if (portletClone == null)
                throw new WSRPException(OPERATION_FAILED_0);

            String newPortletHandle = portletClone.getPortletHandle();
            clonedPrtContext = new PortletContext();
            clonedPrtContext.setPortletHandle(newPortletHandle);
            // State is read back by the new handle as a string and encoded with String.getBytes,
            // which uses the platform default charset; a null state leaves portletState unset.
            String state = portletStateManager.getAsString(newPortletHandle);

            if (state != null)
                clonedPrtContext.setPortletState(state.getBytes());

            clonedPrtContext.setExtensions(null);

            // Make newly cloned portlet available to this consumer
            if (request.getRegistrationContext() != null) {
                // The filter entry is needed because getPortlet, when registration is required,
                // denies clones not listed for the registration handle; it is only written for a
                // non-null handle the registry recognises, so a clone made without registration
                // stays unlisted.
                String regHandle = request.getRegistrationContext().getRegistrationHandle();

                if (regHandle != null && consumerRegistry.check(regHandle))
                    provider.getPortletRegistrationFilterWriter().makeAvailable(regHandle, newPortletHandle);
            }

        } catch (WSRPException e) {
            logger.message(100, "clonePortlet", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "clonePortlet", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "clonePortlet");
        }

        return clonedPrtContext;
    }

    public DestroyPortletsResponse destroyPortlets(_destroyPortlets request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "destroyPortlets");
        DestroyPortletsResponse response = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            RegistrationContext regContext = request.getRegistrationContext();
            // Check for valid registration handle
            checkRegistration(regContext);

            // An absent or empty handle array, or any null element, rejects the whole request with
            // MISSING_PARAMETERS_1 before anything is destroyed.
            if (request.getPortletHandles() == null || request.getPortletHandles().length <= 0) {
                // No portlet handle specified.
                throw new WSRPException(MISSING_PARAMETERS_1, new Object[] { "PortletHandle" });
            }

            for (int x = 0; x < request.getPortletHandles().length; x++) {
                if (request.getPortletHandles(x) == null) {
                    // One of the portlet handles in the set is null
                    throw new WSRPException(MISSING_PARAMETERS_1, new Object[] { "PortletHandle" });
                }
            }

            ArrayList failedHandles = new ArrayList();
            ArrayList accessibleHandles = new ArrayList();
            String[] portletHandles = request.getPortletHandles();

            // Only portlets accessible to this consumer are destroyed
            for (int x = 0; x < portletHandles.length; x++) {
                // Each handle goes through getPortlet, and a rejection becomes a DestroyFailed
                // carrying the exception message instead of aborting the batch. Example: handles
                // [A, B, C] with B inaccessible give failedHandles [B] and accessibleHandles [A,
                // C].
                try {
                    getPortlet(regContext, portletHandles[x]);
                    accessibleHandles.add(portletHandles[x]);
                } catch (WSRPException e) {
                    DestroyFailed destroyFailed = new DestroyFailed();
                    destroyFailed.setPortletHandle(portletHandles[x]);
                    destroyFailed.setReason(e.getMessage());
                    failedHandles.add(destroyFailed);
                }
            }

            // remove the items from the portlet registration filter
            if (regContext != null) {
                // Filter removal comes before destruction and only happens for a registration
                // handle the registry recognises; a handle the pool then fails to destroy has
                // already left the filter.
                String regHandle = request.getRegistrationContext().getRegistrationHandle();

                if (regHandle != null && consumerRegistry.check(regHandle)) {
                    Iterator handles = accessibleHandles.iterator();
                    provider.getPortletRegistrationFilterWriter().remove(regHandle, handles);
                }
            }

            // A fresh iterator is needed because the one above was handed to the filter writer.
            // The returned map's keys are handles and its values reasons, each turned into a
            // DestroyFailed; continuing the example, if C fails with reason r, the response lists
            // B and then C with r.
            Iterator handles = accessibleHandles.iterator();
            Map result = provider.getPortletPool().destroySeveral(request.getRegistrationContext(), handles);

            Iterator iter = result.keySet().iterator();

            while (iter.hasNext()) {
                String handle = (String) iter.next();

                DestroyFailed destroyFailed = new DestroyFailed();
                destroyFailed.setPortletHandle(handle);
                destroyFailed.setReason((String) result.get(handle));
                failedHandles.add(destroyFailed);
            }

            // An empty array, not null, is sent when every handle was destroyed.
            DestroyFailed array[] = new DestroyFailed[failedHandles.size()];
            failedHandles.toArray(array);
            response = new DestroyPortletsResponse();
            response.setDestroyFailed(array);

        } catch (WSRPException e) {
            logger.message(100, "destroyPortlets", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException6(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "destroyPortlets", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException6(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "destroyPortlets");
        }

        return response;
    }

    public PortletContext setPortletProperties(_setPortletProperties request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "setPortletProperties");
        PortletContext portletCtx = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            // getPortlet both performs the access check and supplies the isClone flag; only clones
            // accept new properties, and any other portlet fails with INCONSISTENT_PARAMETERS_0.
            String portletHandle = request.getPortletContext().getPortletHandle();

            // Check to see if it is a clone
            Portlet portlet = getPortlet(request.getRegistrationContext(), portletHandle);

            // Only clones can have their state set
            if (!portlet.isClone())
                throw new WSRPException(INCONSISTENT_PARAMETERS_0);

            // Properties are written by handle, and the request's own portlet context is returned
            // as the response.
            PortletStateManager portletStateMgr = provider.getPortletStateManager();
            portletStateMgr.setAsPropertyList(portletHandle, request.getPropertyList());
            portletCtx = request.getPortletContext();

        } catch (WSRPException e) {
            logger.message(100, "setPortletProperties", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "setPortletProperties", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "setPortletProperties");
        }

        return portletCtx;
    }

    public PropertyList getPortletProperties(_getPortletProperties request) throws RemoteException {
        if (logger.isLogging(112))
            logger.entry(112, "getPortletProperties");
        PropertyList res = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            // Properties are read by handle from the state manager once getPortlet has accepted
            // the handle, whether it is a clone or not.
            String portletHandle = request.getPortletContext().getPortletHandle();

            // Just make sure this is a valid portlet handle
            getPortlet(request.getRegistrationContext(), portletHandle);
            PortletStateManager portletStateMgr = provider.getPortletStateManager();
            res = portletStateMgr.getAsPropertyList(portletHandle);

        } catch (WSRPException e) {
            logger.message(100, "getPortletProperties", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "getPortletProperties", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "getPortletProperties");
        }

        return res;
    }

    public PortletPropertyDescriptionResponse getPortletPropertyDescription(_getPortletPropertyDescription request)
                                                                                                                   throws RemoteException {

        if (logger.isLogging(112))
            logger.entry(112, "getPortletPropertyDescription");
        PortletPropertyDescriptionResponse response = null;

        try {
            if (logger.isLogging(110))
                paramCheck.check(request);

            String portletHandle = request.getPortletContext().getPortletHandle();

            // Just a validity check.
            getPortlet(request.getRegistrationContext(), portletHandle);

            // The model description comes from the state manager for the desired locales; the
            // resource list and extensions are left null.
            PortletStateManager portletStateMgr = provider.getPortletStateManager();
            response = new PortletPropertyDescriptionResponse();
            response.setModelDescription(portletStateMgr.getModelDescription(portletHandle, request
                .getDesiredLocales(), false));
            response.setResourceList(null);
            response.setExtensions(null);

        } catch (WSRPException e) {
            logger.message(100, "getPortletPropertyDescription", e.getErrorCode(), e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
            logger.message(100, "getPortletPropertyDescription", OPERATION_FAILED_0, e);
            WSRPExceptionHelper.handleWSRPException7(e);
        } finally {
            if (logger.isLogging(112))
                logger.exit(112, "getPortletPropertyDescription");
        }

        return response;
    }

    /**
     * If the runtime context is not null and the portlet stores templates in session, store the
     * passed templates in the session, or restore them from the session if none were passed.
     */
    private void updateTemplates(RuntimeContext runtimeCtx, String portletHandle,
                                 PortletDescription portletDescription) throws java.rmi.RemoteException {

        // Nothing happens for a null runtime context or for a portlet that does not keep templates
        // in the session; the session key is "tpl." plus the handle, e.g. "tpl.p1".
        if (runtimeCtx != null) {
            Boolean templatesStoredInSession = portletDescription.getTemplatesStoredInSession();

            if (templatesStoredInSession == null)
                templatesStoredInSession = Boolean.FALSE;

            if (templatesStoredInSession.booleanValue()) {
                String sessionKey = "tpl." + portletHandle;

                Templates templates = runtimeCtx.getTemplates();

                // Supplied templates replace the stored ones, creating a session if needed; when
                // none are supplied, getSession(false) restores the stored ones without creating a
                // session, and the context keeps null templates if none are stored.
                if (templates != null) {
                    try {
                        HttpSession httpSession = ServletAccess.getServletRequest().getSession(true);
                        if (httpSession != null)
                            httpSession.setAttribute(sessionKey, templates);

                    } catch (Throwable t) {
                        WSRPException e = new WSRPException(OPERATION_FAILED_0, null, t);
                        logger.message(100, "updateTemplates", OPERATION_FAILED_0, e);
                        // Storage failures are wrapped as OPERATION_FAILED_0 and passed to the
                        // same helper variant that getMarkup uses.
                        WSRPExceptionHelper.handleWSRPException8(e);
                    }
                } else {
                    HttpSession httpSession = ServletAccess.getServletRequest().getSession(false);

                    if (httpSession != null) {
                        templates = (Templates) httpSession.getAttribute(sessionKey);

                        if (templates != null)
                            runtimeCtx.setTemplates(templates);
                    }
                }
            }
        }
    }

    /**
     * Only the exact value "readWrite" is restricted: it requires the target to be a clone and
     * otherwise raises PORTLET_STATE_CHANGE_REQUIRED_0, while any other value passes.
     */
    private void checkPortletStateChange(_performBlockingInteraction request) throws RemoteException, WSRPException {
        if (logger.isLogging(112))
            logger.entry(112, "checkPortletStateChange");
        String portletStateChange = request.getInteractionParams().getPortletStateChange().getValue();

        if (portletStateChange.equals("readWrite")) {
            // Fetched straight from the pool without the access checks of getPortlet;
            // performBlockingInteraction has already run those for the same handle.
            Portlet portlet = provider.getPortletPool().get(request.getRegistrationContext(),
                request.getPortletContext().getPortletHandle());

            if (!portlet.isClone())
                throw new WSRPException(PORTLET_STATE_CHANGE_REQUIRED_0);
        }

        if (logger.isLogging(112))
            logger.exit(112, "checkPortletStateChange");
    }
    
}

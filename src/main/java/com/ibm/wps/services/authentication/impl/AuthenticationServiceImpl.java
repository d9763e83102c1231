/*
 * Authenticates portal users and keeps their login state consistent. When application server
 * security is on, a full login runs the server's JAAS login and then a second, portal-level login
 * that builds the portal Subject. When it is off, the user is looked up in the user registry and
 * the password is checked directly; either way an access-control principal is added to the user's
 * Subject. Request headers and cookies listed in an optional resource bundle reach the portal
 * login through a callback handler. The class also detects sessions owned by another user, runs
 * actions as a domain administrator by asserting that identity, and checks resource digests
 * through a provider loaded by class name; init must run first because it reads most settings and
 * builds the provider and handlers.
 */
package com.ibm.wps.services.authentication.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.CredentialDestroyedException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.websphere.servlet.session.UnauthorizedSessionRequestException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.auth.AuthenticationFilterChainHandler;
import com.ibm.wps.auth.InitialAuthenticationHandler;
import com.ibm.wps.auth.impl.AuthenticationFilterChainHandlerImpl;
import com.ibm.wps.auth.impl.InitialAuthenticationHandlerImpl;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.util.PumaDNHelper;
import com.ibm.wps.puma.util.PumaHelper;
import com.ibm.wps.security.DigestResourceNotFoundException;
import com.ibm.wps.security.InvalidDigestException;
import com.ibm.wps.security.MissingDigestException;
import com.ibm.wps.security.ResourceDigestException;
import com.ibm.wps.security.ResourceDigestProvider;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.authentication.exceptions.CredentialsNotFoundException;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;
import com.ibm.wps.services.authentication.exceptions.RealmRetrievalFailedException;
import com.ibm.wps.services.authentication.exceptions.ThirdPartyAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserIDInvalidException;
import com.ibm.wps.services.authentication.exceptions.UserRegistryAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserRetrieveException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.sso.LTPATokenCredential;
import com.ibm.wps.sso.PortalCallbackHandler;
import com.ibm.wps.sso.UserDNPrincipal;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SecurityConfigHelper;
import com.ibm.wsspi.security.auth.callback.WSCallbackHandlerFactory;

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AuthenticationServiceImpl extends AuthenticationService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Acme Systems 2001, 2007 - " +
            "All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Acme Systems.";

    /**
     * JAAS configuration used both for user ID and password logins in doAppServerAuthentication
     * and for the identity assertion in executeImpersonate.
     */
    public static final String JAAS_CONFIG_NAME_PORTAL_LTPA = "Portal_LTPA";

    private static final Logger logger = LogManager.getLogManager().getLogger(AuthenticationServiceImpl.class);

    /**
     * When false, doPortalLogin skips the portal JAAS login and returns the Subject it assembled
     * by hand.
     */
    private boolean executePortalJAASLogin = false;

    private boolean isScreenLoginEnabled = false;

    /**
     * Realm passed to the application server callback handler in doWASLogin whenever both request
     * and response are available.
     */
    private String realmName = "WPS";

    private static final String WEB_APP_NAME = "IBM_WPS";
    private static final String REDIRECT_URL = "";

    /**
     * Read once when the class loads, not in init, so changing the configuration needs a restart;
     * when true, doFullLogin turns plain user IDs into DNs through prepareDN.
     */
    private static final boolean multipleRealmsEnabled = Config.getParameters().getBoolean(
            "multiple.realms.enabled", false);

    private static final String defaultRealm =
            Config.getParameters().getString("multiple.realms.login.default.realm");

    /**
     * MessageFormat pattern that prepareDN fills with the user as argument 0 and the realm as
     * argument 1.
     */
    private static final String userTemplate = Config.getParameters().getString("multiple.realms.user.dn.template");

    /**
     * Characters that checkLoginCharacters rejects in a login name; null turns the check off, and
     * init trims the configured value, so leading or trailing blanks cannot be listed.
     */
    private String invalidLoginChars;

    /**
     * JAAS configuration name used by doBasicWASLogin.
     */
    private String basicLoginTarget;

    /**
     * Derived in initializeDBUpdateParameter from three configuration keys and exposed through
     * updateDBLoginLogout.
     */
    private boolean updateDBLoginLogout = true;

    /**
     * Chooses between sending sessionSecurityErrorCode and redirecting to
     * sessionSecurityRedirectURL when handleAppServerSessionSecurity catches a foreign session.
     */
    private boolean useErrorCode = true;

    private static final String DEFAULT_RESOURCE_DIGEST_PROVIDER_CLASS_NAME =
            "com.ibm.wps.ac.impl.ResourceDigestProviderProtectedResourceImpl";

    /**
     * Fully qualified class name that initResourceDigestProvider instantiates by reflection.
     */
    private String resourceDigestProviderClassName = null;

    /**
     * When false, addResourceDigest does nothing at all, not even the null checks.
     */
    private boolean activateDigestCreation = true;

    /**
     * When false, validateResourceDigest returns true without consulting the provider; init
     * replaces this value with a configured one that defaults to true.
     */
    private boolean activateDigestValidation = false;

    /**
     * Created once by initResourceDigestProvider; the digest methods assume init has run, since
     * they call it without a null check.
     */
    private ResourceDigestProvider resourceDigestProvider = null;

    /**
     * HTTP status sent on a session security violation; the default is 409 Conflict.
     */
    private int sessionSecurityErrorCode = HttpServletResponse.SC_CONFLICT;

    private String sessionSecurityRedirectURL = REDIRECT_URL;

    /**
     * Gates handlePortalSessionProtection; when false, that method always returns null.
     */
    private boolean usePortalSessionProtection = false;

    /**
     * Built in init from the same properties and wrapped by initialAuthHandler; destroy casts it
     * back to its implementation class to shut the chains down.
     */
    private AuthenticationFilterChainHandler authFilterChainHandler;

    private InitialAuthenticationHandler initialAuthHandler;

    /**
     * Base name of the optional resource bundle whose "header.N" and "cookie.N" entries name the
     * request values copied for the portal login.
     */
    private static final String wpscbhheaderpropfile = "config.callbackheaderslist";

    /**
     * Static, so the bundle loaded by the last init is shared by every instance; it stays null if
     * the bundle is missing, and addOtherHeaders then adds nothing.
     */
    private static PropertyResourceBundle callbackHeaderBundle = null;

    private static boolean callbackHeaderBundleRead = false;


    /**
     * Reads the service properties into the fields, loads the callback header bundle, and reads
     * the session security keys from the global Config rather than from props. The digest provider
     * is created before the handlers, and the filter chain handler before the initial
     * authentication handler, because the latter is built around the former. Any exception from
     * loading the provider class propagates and fails initialization.
     */
    public void init(ServletContext aContext, Properties props) throws Exception {
        final boolean logging = logger.isLogging(111);
        if (logging) {
            logger.entry(111, "init", "properties: " + props);
        }

        executePortalJAASLogin = props.getBoolean("authentication.execute.portal.jaas.login", false);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "executePortalJAASLogin Activated: " + executePortalJAASLogin);
        }

        isScreenLoginEnabled = props.getBoolean("authentication.screen.login", false);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "IsScreenLoginEnabled Activated: "
                    + isScreenLoginEnabled);
        }

        realmName = props.getString("authentication.realm.name", "WPS");
        if (logger.isLogging(110)) {
            logger.text(110, "init", "realmName: " + realmName);
        }

        basicLoginTarget = props.getString("authentication.basic.login.target", "WSLogin");
        if (logger.isLogging(110)) {
            logger.text(110, "init", "basicLoginTarget: " + basicLoginTarget);
        }

        invalidLoginChars = props.getString("authentication.invalid.login.characters");
        if (invalidLoginChars != null) {
            invalidLoginChars = invalidLoginChars.trim();
        }
        if (logger.isLogging(110)) {
            logger.text(110, "init", "invalidLoginChars: " + invalidLoginChars);
        }


        resourceDigestProviderClassName =
                props.getString("authentication.resource.digest.provider.class.name",
                        DEFAULT_RESOURCE_DIGEST_PROVIDER_CLASS_NAME);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "resourceDigestProviderClassName: "
                    + resourceDigestProviderClassName);
        }
        activateDigestCreation = props.getBoolean("authentication.activate.digest.creation", Boolean.TRUE);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "activateDigestCreation: " + activateDigestCreation);
        }

        activateDigestValidation = props.getBoolean("authentication.activate.digest.validation", Boolean.TRUE);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "activateDigestValidation: " + activateDigestValidation);
        }

        try {
            // A missing bundle is not an error: the catch below only logs it, and the header and
            // cookie copying in addOtherHeaders is then skipped.
            callbackHeaderBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(wpscbhheaderpropfile);
            if (logging) {
                logger.text(111, "init", wpscbhheaderpropfile + " loaded.");
            }
        } catch (MissingResourceException e) {
            if (logging) {
                logger.text(111, "init", "Failed to load callback header properties file. No propfile "
                        + wpscbhheaderpropfile + " found.");
            }
        }

        useErrorCode = Config.getParameters().getBoolean("session.security.use.errorcode", true);

        sessionSecurityErrorCode =
                Config.getParameters().getInteger("session.security.errorcode", HttpServletResponse.SC_CONFLICT);

        sessionSecurityRedirectURL = Config.getParameters().getString("session.security.redirecturl", REDIRECT_URL);

        usePortalSessionProtection = Config.getParameters().getBoolean("portal.session.protection", true);
        if (logger.isLogging(110)) {
            logger.text(110, "init", "usePortalSessionProtection: " + usePortalSessionProtection);
        }

        initializeDBUpdateParameter();

        initResourceDigestProvider(resourceDigestProviderClassName, props);

        authFilterChainHandler = new AuthenticationFilterChainHandlerImpl(props);

        initialAuthHandler = new InitialAuthenticationHandlerImpl(authFilterChainHandler);

        if (logging) {
            logger.exit(111, "init");
        }
    }

    /**
     * Creates the digest provider only once; a repeated init keeps the existing instance and does
     * not reinitialize it with new properties. The class needs a public no-argument constructor
     * and must implement ResourceDigestProvider, or the cast fails and the exception reaches init.
     */
    private void initResourceDigestProvider(String className, Properties props) throws Exception {
        if (resourceDigestProvider != null) {
            return;
        }
        resourceDigestProvider = (ResourceDigestProvider) Class.forName(className).newInstance();
        resourceDigestProvider.initDigestProvider(props);
    }



    /**
     * Returns the portal User for a login. With server security on, the ID may become a DN
     * (multiple realms), the server authenticates it, or takes the caller's Subject when the ID is
     * null, and doPortalLogin builds the portal Subject; the User is then found by the DN from
     * that Subject. With security off, doUserRegistryAuthentication verifies the password against
     * the registry. In both branches an access-control principal is added to the User's Subject
     * before returning.
     */
    @Override
    public User doFullLogin(String aUserID,
            String aPassword,
            HttpServletRequest request,
            HttpServletResponse response)
            throws WASAuthenticationFailedException,
            UserRegistryAuthenticationException,
            UserRetrieveException,
            ThirdPartyAuthenticationException,
            PortalLoginFailedException,
            RealmRetrievalFailedException,
            AuthenticationException {
        final boolean logging = logger.isLogging(110);

        if (logging) {
            logger.entry(110, "doFullLogin", new Object[]{ aUserID, request, response });
        }

        // Runs before any other step, so a name with a configured invalid character fails fast
        // with UserIDInvalidException; a null ID passes, which is how the trust association case
        // arrives.
        checkLoginCharacters(aUserID);


        final User wpsUser;


        Subject subject = null;
        Subject authSubject = null;
        final boolean isSecurityEnabled = SecurityConfigHelper.isWASSecEnabled;
        if (logging) {
            logger.text(110, "doFullLogin", "isSecurityEnabled: " + isSecurityEnabled);
        }

        if (isSecurityEnabled) {
            if (multipleRealmsEnabled && (aUserID != null)) {
                // prepareDN only rewrites IDs without "="; later, doAppServerAuthentication may
                // still append a virtual portal realm to the result.
                aUserID = prepareDN(aUserID);
                if (logging) {
                    logger.text(110, "doFullLogin", "LoginUserAuth: prepareDN is now: " + aUserID);
                }
            }

            if (logging) {
                logger.text(110, "doFullLogin", "Trying to authenticate user " + aUserID);
            }

            authSubject = doAppServerAuthentication(aUserID, aPassword, request, response);
            if (logging) {
                logger.text(110, "doFullLogin", "Execute the portal JAAS login");
            }
            subject = doPortalLogin(request, authSubject, null, aUserID);

            if (logging) {
                logger.text(111, "doFullLogin", "Extracting userDN from Subject");
            }
            // doPortalLogin always puts a UserDNPrincipal into the Subject it builds, so the first
            // one found gives the DN of the authenticated user for the registry lookup below.
            String userDN = ((UserDNPrincipal) subject.getPrincipals(UserDNPrincipal.class).toArray()[0]).getName();

            // make sure a session exists for the logged in user
            if (request != null) {
                request.getSession();
            }

            try {
                if (logging) {
                    logger.text(110, "doFullLogin", "User.findById()...");
                }
                // The lookup uses the DN from the credential, not the typed ID, so the User
                // matches whoever the application server actually authenticated.
                wpsUser = Puma.findUserById(userDN);
            } catch (WpsException e) {
                throw new UserRetrieveException(AuthenticationMessages.USER_NOT_RETRIEVED_ERROR_1, new Object[]{ aUserID }, e);
            }

            // A lookup that succeeds but finds nothing is reported with the DN, while a failed
            // lookup above is reported with the typed ID.
            if (wpsUser == null) {
                throw new UserRetrieveException(AuthenticationMessages.USER_NOT_FOUND_ERROR_1, new Object[]{ userDN });
            }

            // The user is known in the virtual portal of this request.
            wpsUser.addVPvisited(VirtualPortalIdentification.getVirtualPortalID(request));

            if (logging) {
                logger.text(110, "doFullLogin", "User found.");
            }
            addACPrincipal(subject, wpsUser);
            if (logging) {
                logger.text(110, "doFullLogin", "ACPrincipal added to Subject.");
            }

            wpsUser.setSubject(subject);
            if (logging) {
                logger.text(110, "doFullLogin", "Subject set.");
            }
        }
        else {
            wpsUser = doUserRegistryAuthentication(aUserID, aPassword);
            if (logging) {
                logger.text(110, "doFullLogin", "User retrieved");
            }
            // doUserRegistryAuthentication has already given the User a fresh, empty Subject, so
            // that Subject receives the access-control principal here.
            addACPrincipal(wpsUser.getSubject(), wpsUser);
        }

        if (logging) {
            logger.exit(110, "doFullLogin", new Object[]{ wpsUser });
        }

        return wpsUser;
    }

    /**
     * Portal login for WSRP calls: uses the Subject the server already assigned to the caller and
     * the "Portal_WSRP_Login" configuration, with no request and no user ID, so the callback table
     * carries only the user DN.
     */
    public Subject doWSRPLogin(HttpServletRequest request) throws PortalLoginFailedException {
        final boolean logging = logger.isLogging(110);

        try {
            if (logging) {
                logger.text(110, "doPortalLogin", "WSSubject.getCallerSubject");
            }
            return doPortalLogin("Portal_WSRP_Login", request, WSSubject.getCallerSubject(), null, null);
        } catch (WSSecurityException e) {
            if (logging) {
                logger.text(110, "doPortalLogin", "Could not get caller's subject.", e);
            }
            throw new PortalLoginFailedException(AuthenticationMessages.NO_CALLER_SUBJECT_ERROR_0, null, e);
        }
    }

    /**
     * Convenience overload that runs the portal login with the "Portal_Login" JAAS configuration.
     */
    public Subject doPortalLogin(HttpServletRequest aRequest,
            Subject aWASSubject,
            Subject aPortalSubject,
            String aUserID) throws PortalLoginFailedException {
        return doPortalLogin("Portal_Login",
                aRequest,
                aWASSubject,
                aPortalSubject,
                aUserID);
    }

    /**
     * Builds the portal Subject from the server Subject's first WSCredential: its unique security
     * name becomes a UserDNPrincipal and its token an LTPATokenCredential, and the server
     * Subject's principals and public credentials are copied in. If a portal Subject is passed in,
     * it is extended rather than replaced. With portal JAAS login enabled and a configuration name
     * given, the named login runs over that Subject with a callback handler built from the request
     * data; otherwise the assembled Subject is returned as it is. A missing server Subject or
     * credential is an error.
     */
    @Override
    public Subject doPortalLogin(String config,
            HttpServletRequest aRequest,
            Subject aWASSubject,
            Subject aPortalSubject,
            String aUserID) throws PortalLoginFailedException {
        Subject _result = null;
        LoginContext _lc = null;
        WSCredential _wsCred = null;
        final boolean logging = logger.isLogging(110);

        if (logging) {
            logger.entry(110, "doPortalLogin", new Object[]{
                config,
                aRequest,
                aWASSubject,
                aPortalSubject,
                aUserID
            });
        }

        if (aWASSubject != null) {
            if (logging) {
                logger.text(110, "doPortalLogin", "(4) getPublicCredentials");
            }
            Set<WSCredential> pubCred = aWASSubject.getPublicCredentials(WSCredential.class);
            // Guards against a null set; an empty set is handled by the else branch further down
            // with the same exception.
            if (pubCred == null) {
                if (logging) {
                    logger.text(110, "doPortalLogin", "LoginUserAuth: (5b) no credential found.");
                }
                throw new CredentialsNotFoundException(AuthenticationMessages.NO_WSCREDENTIAL_EXISTS_ERROR_0);
            }

            if (pubCred.iterator().hasNext()) {
                if (logging) {
                    logger.text(110, "doPortalLogin", "(5a) credential found.");
                }
                // Only the first credential is used; if the Subject held several WSCredentials,
                // which one comes first depends on the set's iteration order.
                _wsCred = pubCred.iterator().next();
                String userDN = null;
                byte[] token = null;
                try {
                    if (logging) {
                        logger.text(110, "doPortalLogin", "(5a) getUserDN");
                    }
                    userDN = _wsCred.getUniqueSecurityName();
                    token = _wsCred.getCredentialToken();
                } catch (CredentialDestroyedException e) {
                    if (logging) {
                        logger.text(110,
                                "doPortalLogin",
                                "Could not retrieve user DN / Credential Token.",
                                e);
                    }
                    throw new PortalLoginFailedException(AuthenticationMessages.WSCREDENTIAL_RETRIEVE_ERROR_0, null, e);
                } catch (CredentialExpiredException e) {
                    if (logging) {
                        logger.text(110,
                                "doPortalLogin",
                                "Could not retrieve user DN / Credential Token.",
                                e);
                    }
                    throw new PortalLoginFailedException(AuthenticationMessages.WSCREDENTIAL_RETRIEVE_ERROR_0, null, e);
                }

                if (logging) {
                    logger.text(110, "doPortalLogin", "Authenticated user is: " + userDN);
                }

                if (aPortalSubject == null) {
                    aPortalSubject = new Subject();
                }

                try {
                    // Hashtable rejects null values, which is why the request and the user ID are
                    // only put in when present; the table is the data source for
                    // PortalCallbackHandler.
                    Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
                    if (aRequest != null) {
                        hashtable.put("REQUEST", aRequest);
                    }

                    hashtable.put("USER_DN", userDN);
                    if (aUserID != null) {
                        hashtable.put("USER_ID", aUserID);
                    }

                    if (logging) {
                        logger.text(110, "doPortalLogin", "(0)(portal) addOtherHeaders");
                    }
                    if (aRequest != null) {
                        // Adds the configured headers under their own names and the configured
                        // cookies under "cookie." plus their names, so a header name could
                        // overwrite REQUEST, USER_DN or USER_ID if it matched.
                        addOtherHeaders(aRequest, hashtable);
                    }

                    // The principal and token are added before the login runs, so login modules
                    // see them and doFullLogin can read the DN back afterwards.
                    aPortalSubject.getPrincipals().add(new UserDNPrincipal(userDN));
                    aPortalSubject.getPrivateCredentials().add(new LTPATokenCredential(token));
                    if (aWASSubject.getPrincipals() != null && aWASSubject.getPrincipals().size() > 0) {
                        aPortalSubject.getPrincipals().addAll(aWASSubject.getPrincipals());
                    }
                    if (aWASSubject.getPublicCredentials() != null && aWASSubject.getPublicCredentials().size() > 0) {
                        aPortalSubject.getPublicCredentials().addAll(aWASSubject.getPublicCredentials());
                    }

                    if (executePortalJAASLogin && (config != null)) {
                        if (logging) {
                            logger.text(110, "doPortalLogin", "(1)(portal) new LoginContext");
                        }
                        // A LoginContext created with a Subject fills that same Subject, so the
                        // result of getSubject is normally the portal Subject built above.
                        _lc = new LoginContext(config, aPortalSubject, getCallbackHandler(aRequest, hashtable));
                        if (logging) {
                            logger.text(110, "doPortalLogin", "(2)(portal) lc.login");
                        }
                        _lc.login();
                        if (logging) {
                            logger.text(110, "doPortalLogin", "(3)(portal) lc.getSubject");
                        }
                        _result = _lc.getSubject();
                    }
                    else {
                        if (logging) {
                            logger.text(110,
                                    "doPortalLogin",
                                    "Portal JAAS login is disabled - not executed");
                        }
                        _result = aPortalSubject;
                    }
                } catch (LoginException e) {
                    if (logging) {
                        logger.text(110, "doPortalLogin", "JAAS login failed for user ('" + userDN + "').", e);
                    }
                    throw new PortalLoginFailedException(AuthenticationMessages.JAAS_LOGIN_FAILED_ERROR_1,
                            new Object[]{ userDN },
                            e);
                }
            }
            else {
                if (logging) {
                    logger.text(110, "doPortalLogin", "LoginUserAuth: (5b) no credential found.");
                }
                throw new CredentialsNotFoundException(AuthenticationMessages.NO_WSCREDENTIAL_EXISTS_ERROR_0);
            }
        }
        else {
            throw new PortalLoginFailedException(AuthenticationMessages.NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0);
        }

        if (logging) {
            logger.exit(110, "doPortalLogin", _result);
        }

        return _result;
    }

    /**
     * Returns the server Subject for a login. With a user ID, the ID gets the virtual portal realm
     * appended when applicable and a password login runs through the Portal_LTPA configuration.
     * With no user ID, the caller has already been authenticated upstream, so the current caller
     * Subject is returned instead.
     */
    private Subject doAppServerAuthentication(String aUserID,
            String aPassword,
            HttpServletRequest aRequest,
            HttpServletResponse aResponse) throws WASAuthenticationFailedException,
            RealmRetrievalFailedException,
            ThirdPartyAuthenticationException {
        final boolean logging = logger.isLogging(110);

        if (logging) {
            logger.entry(110, "wasAuthentication", new Object[]{
                aUserID
            });
        }

        Subject result = null;
        Subject authenticatedSubject = null;

        if (aUserID != null) {
            if (logging) {
                logger.text(110, "wasAuthentication", "userid provided - doing JAAS login");
            }
            aUserID = prepareUidForVP(aUserID);
            if (logging) {
                logger.text(110, "wasAuthentication", "appended Realm: " + aUserID);
            }
            authenticatedSubject = doWASLogin(aUserID, aPassword, JAAS_CONFIG_NAME_PORTAL_LTPA, aRequest, aResponse);
        }
        else {
            if (logging) {
                logger.text(110, "wasAuthentication", "userid not provided - TAI case!");
            }

            try {
                // no user id: the trust association interceptor has already authenticated the caller
                authenticatedSubject = WSSubject.getCallerSubject();
            } catch (WSSecurityException e) {
                if (logging) {
                    logger.text(110, "doFullLogin", "Could not get caller's subject.", e);
                }
                throw new ThirdPartyAuthenticationException(AuthenticationMessages.USER_SUBJECT_RETRIEVE_ERROR_0, new Object[]{ }, e);
            }

        }

        result = authenticatedSubject;

        if (logging) {
            logger.exit(110, "wasAuthentication", result);
        }

        return result;
    }

    /**
     * Runs a server JAAS login with the given configuration and returns the authenticated Subject,
     * which is also made the thread's run-as Subject. With both request and response, the callback
     * handler also gets the realm name, the request, the response and the web application
     * settings; otherwise it gets only ID and password. Both LoginException and
     * WSSecurityException from setting the run-as Subject are reported as
     * WASAuthenticationFailedException naming the user.
     */
    @Override
    public Subject doWASLogin(String aUserID,
            String aPassword,
            String jaasLoginModuleName,
            HttpServletRequest aRequest,
            HttpServletResponse aResponse) throws WASAuthenticationFailedException {
        final boolean logging = logger.isLogging(110);
        if (logging) {
            logger.entry(110, "doWASLogin", new Object[]{
                aUserID,
                "*******",
                jaasLoginModuleName,
                aRequest,
                aResponse
            });
        }

        Subject result = null;
        LoginContext lc;

        try {
            if (logging) {
                logger.text(110, "doWASLogin", "(1) new LoginContext");
            }

            // Initial capacity 2 matches the two entries put below.
            Map<String, Object> customCBHProps = new HashMap<String, Object>(2);
            customCBHProps.put("WebAppName", WEB_APP_NAME);
            customCBHProps.put("RedirectURL", REDIRECT_URL);

            CallbackHandler cbh = null;
            if ((null != aRequest) && (null != aResponse)) {
                cbh =
                        WSCallbackHandlerFactory.getInstance()
                                .getCallbackHandler(aUserID,
                                        realmName,
                                        aPassword,
                                        aRequest,
                                        aResponse,
                                        customCBHProps);
            }
            else {
                cbh = WSCallbackHandlerFactory.getInstance().getCallbackHandler(aUserID, aPassword);
            }

            if (aRequest != null) {
                // reuse a subject prepared earlier in the request, if any
                Subject subject = (Subject) aRequest.getAttribute("loginSecuritySubject");
                if (subject != null) {
                    // Passing the stored Subject makes the login modules fill that object, so
                    // whoever stored it under "loginSecuritySubject" sees the login result in it.
                    lc = new LoginContext(jaasLoginModuleName, subject, cbh);
                }
                else {
                    lc = new LoginContext(jaasLoginModuleName, cbh);
                }
            }
            else {
                lc = new LoginContext(jaasLoginModuleName, cbh);
            }

            if (logging) {
                logger.text(110, "doWASLogin", "(2) lc.login");
            }
            lc.login();

            if (logging) {
                logger.text(110, "doWASLogin", "(3) lc.getSubject");
            }
            result = lc.getSubject();
            // Runs only after a successful login, so a failed login leaves the thread's run-as
            // Subject as it was.
            WSSubject.setRunAsSubject(result);

        } catch (LoginException e) {

            if (logging) {
                logger.text(110, "doWASLogin", "Authentication failed, LoginException: ", e);
            }
            throw new WASAuthenticationFailedException(AuthenticationMessages.WAS_AUTHENTICATION_FAILED_ERROR_1,
                    new Object[]{ aUserID },
                    e);
        } catch (WSSecurityException wsse) {
            if (logging) {
                logger.text(110, "doWASLogin", "Authentication failed, WSSecurityException: ", wsse);
            }
            throw new WASAuthenticationFailedException(AuthenticationMessages.WAS_AUTHENTICATION_FAILED_ERROR_1,
                    new Object[]{ aUserID },
                    wsse);
        }

        if (logging) {
            logger.exit(110, "doWASLogin", new Object[]{
                result
            });
        }

        return result;
    }

    /**
     * Registry-only login for when server security is off. The ID is first searched as a user
     * attribute: no match falls back to a lookup by ID, exactly one match is used, and two or more
     * are rejected as ambiguous. The password is then verified, and on success the User gets a
     * new, empty Subject for the caller to fill. Lookup failures give UserRetrieveException, and a
     * failed or wrong password check gives UserRegistryAuthenticationException.
     */
    private User doUserRegistryAuthentication(String aUserID, String aPassword)
            throws UserRegistryAuthenticationException, UserRetrieveException {
        final boolean logging = logger.isLogging(110);

        if (logging) {
            logger.entry(110, "doUserRegistryAuthentication", new Object[]{
                aUserID
            });
        }

        User result = null;
        List findResult = null;
        User aUser = null;

        try {
            if (logging) {
                logger.text(110,
                        "doUserRegistryAuthentication",
                        "trying to find user with id '" + aUserID + "'.");
            }

            findResult = Puma.findUserByAttribute(aUserID);
        } catch (WpsException e) {
            if (logging) {
                logger.text(110,
                        "doUserRegistryAuthentication",
                        "Could not retrieve the user object.",
                        e);
            }
            throw new UserRetrieveException(AuthenticationMessages.USER_NOT_RETRIEVED_ERROR_1,
                    new Object[]{ aUserID },
                    e);
        }

        // A null or empty attribute result means the ID may be a unique ID rather than an
        // attribute value, so the direct lookup is tried.
        if ((findResult == null) || (findResult.size() == 0)) {
            try {
                aUser = Puma.findUserById(aUserID);
            } catch (WpsException e) {
                throw new UserRetrieveException(AuthenticationMessages.USER_NOT_RETRIEVED_ERROR_1,
                        new Object[]{ aUserID },
                        e);
            }
        }
        else {
            if (findResult.size() == 1) {
                aUser = (User) findResult.get(0);
            }
            else {
                throw new UserRetrieveException(AuthenticationMessages.TOO_MANY_USER_FOUND_ERROR_1,
                        new Object[]{ aUserID });
            }
        }

        if (aUser != null) {
            if (logging) {
                logger.text(
                        110,
                        "doUserRegistryAuthentication",
                        "findbyAttribute(" + aUserID + ") was successful. Found user: " + aUser);
            }
            boolean isAuth = false;

            try {
                isAuth = aUser.verifyPassword(aPassword);
            } catch (WpsException e) {
                if (logging) {
                    logger.text(110,
                            "doAuthenticate",
                            "Could not authenticate user ('" + aUserID + "').",
                            e);
                }
                throw new UserRegistryAuthenticationException(AuthenticationMessages.PASSWORD_AUTHENTICATION_FAILED_ERROR_1,
                        new Object[]{ aUserID },
                        e);
            }
            // A password check that returns false uses a different message from one that throws,
            // so logs can tell a wrong password from a registry failure.
            if (!isAuth) {
                throw new UserRegistryAuthenticationException(AuthenticationMessages.PASSWORD_WRONG_ERROR_1,
                        new Object[]{ aUserID });
            }


            if (logging) {
                logger.text(110, "doAuthenticate", "set up wpsUser...");
            }
            // The Subject is set only after the password check succeeds, so a rejected login does
            // not alter the User.
            aUser.setSubject(new Subject());

            result = aUser;
        }
        else {
            throw new UserRetrieveException(AuthenticationMessages.USER_NOT_FOUND_ERROR_1, new Object[]{ aUserID });
        }

        if (logging) {
            logger.exit(110, "doUserRegistryAuthentication", new Object[]{
                result
            });
        }

        return result;
    }


    /**
     * Adds the principal that access control creates for the user to the given Subject's principal
     * set; the Subject must not be null or read-only.
     */
    public void addACPrincipal(Subject aSubject, com.ibm.portal.puma.User aUser) {
        final boolean logging = logger.isLogging(110);
        if (logging) {
            logger.entry(110, "addACPrincipal");
        }

        aSubject.getPrincipals().add(ACManager.getAccessControl().createPrincipal(aUser));

        if (logging) {
            logger.exit(110, "addACPrincipal");
        }
    }

    /**
     * Wraps the request data table in a PortalCallbackHandler, which answers the portal login
     * modules' callbacks from it.
     */
    private CallbackHandler getCallbackHandler(HttpServletRequest aRequest,
            Hashtable<String,Object> aTable) {
        CallbackHandler result;

        result = new PortalCallbackHandler(aTable);

        return result;
    }

    /**
     * Copies request headers and cookies named in the callback bundle into the table. Entries
     * "header.1", "header.2" and so on are read in order, and each named header with a non-empty
     * value is stored under its own name. Entries "cookie.1", "cookie.2" and so on are matched
     * against the request's cookies by name, and a non-empty value is stored as "cookie." plus the
     * name. Numbering must have no gaps: reading stops at the first missing entry.
     */
    private static void addOtherHeaders(HttpServletRequest aRequest, Hashtable<String,Object> aTable) {
        final boolean logging = logger.isLogging(112);
        if (logging) {
            logger.entry(112, "addOtherHeaders", aRequest, aTable);
        }

        String index = null;

        if (null == callbackHeaderBundle) {

            if (logging) {
                logger.text(112, "addOtherHeaders", "no Callback Handler bundle");
            }
            if (logging) {
                logger.exit(112, "addOtherHeaders");
            }
            return;
        }

        // the numbered entries are read until the bundle has no further entry
        try {
            int elt_number = 0;
            Object element = null;
            Object name = null;

            // ResourceBundle.getString throws MissingResourceException instead of returning null,
            // so the loop really ends in the catch below at the first missing number; with
            // "header.1" and "header.2" defined, looking up "header.3" ends it.
            for (int cnt = 1;; cnt++) {
                index = "header." + cnt;

                if (logging) {
                    logger.text(112, "addOtherHeaders", "looking for entry " + index);
                }

                String h_name = callbackHeaderBundle.getString(index);
                if (null == h_name) {
                    break;
                }

                name = h_name;
                // Header values are strings, so the casts below cannot fail; empty values are left
                // out of the table.
                element = aRequest.getHeader((String) name);

                if ((null != element) && (((String) element).length() > 0)) {
                    if (logging) {
                        logger.text(112,
                                "addOtherHeaders",
                                "placing " + name + ", " + element + " into Hashtable.");
                    }
                    aTable.put((String) name, element);
                }
                else {
                    if (logging) {
                        logger.text(112,
                                "addOtherHeaders",
                                "got null or zero-length for header " + name);
                    }
                }
            }
            if (logging) {
                logger.text(112, "addOtherHeaders", "got null for entry " + index);
            }
        } catch (MissingResourceException e) {
            if (logging) {
                logger.text(112, "addOtherHeaders", "got MissingResourceException for entry " + index);
            }
        }

        // A separate try block, so a bundle with no header entries still gets its cookie entries
        // processed.
        try {
            Cookie cookies[] = aRequest.getCookies();

            if ((null != cookies) && (cookies.length > 0)) {

                if (logging) {
                    logger.text(112, "addOtherHeaders", "cookie number: name : value");
                    // Cookie values are masked in the trace so that session or token values are
                    // never written to the log.
                    for (int j = 0; j < cookies.length; j++) {

                        logger.text(112,
                                "addOtherHeaders",
                                j + " : " + cookies[j].getName() + " : " + "*******");
                    }
                }

                for (int cnt = 1;; cnt++) {
                    index = "cookie." + cnt;

                    if (logging) {
                        logger.text(112, "addOtherHeaders", "looking for entry " + index);
                    }

                    String c_name = callbackHeaderBundle.getString(index);
                    if (null == c_name) {
                        break;
                    }

                    // Stops at the first cookie with a matching name, so when the request carries
                    // two cookies with the same name, only the first one's value is used.
                    for (int elt_number = 0; elt_number < cookies.length; elt_number++) {
                        if (cookies[elt_number].getName().equals(c_name)) {
                            Object value = cookies[elt_number].getValue();

                            if ((null != value) && (((String) value).length() > 0)) {

                                if (logging) {
                                    logger.text(112,
                                            "addOtherHeaders",
                                            "placing cookie." + c_name + ", " + "*******"
                                                    + " into Hashtable.");
                                }
                                aTable.put("cookie." + c_name, value);
                            }
                            else {
                                if (logging) {
                                    logger.text(112,
                                            "addOtherHeaders",
                                            "got null or zero-length for cookie " + c_name);
                                }
                            }
                            break;
                        }

                    }

                }
                if (logging) {
                    logger.text(112, "addOtherHeaders", "got null for entry " + index);
                }

            }
            else {
                if (logging) {
                    logger.text(112,
                            "addOtherHeaders",
                            "no cookies present in request header.");
                }
            }
        } catch (MissingResourceException e) {

            if (logging) {
                logger.text(112, "addOtherHeaders", "got MissingResourceException for entry " + index);
            }
        }


        if (logging) {
            logger.exit(112, "addOtherHeaders");
        }
    }

    private static String prepareDN(String aUserIDIn) {
        final boolean logging = logger.isLogging(111);
        if (logging) {
            logger.entry(111, "prepareDN", aUserIDIn);
        }

        String tmpRealm = null;
        String tmpUser = null;

        // only plain user ids (no DN) are turned into a DN, either "user@realm" or "user" with the default realm
        if (aUserIDIn.indexOf("=") == -1) {
            int i = aUserIDIn.indexOf("@");
            // The bounds require at least one character on each side of "@"; an "@" at either end
            // matches neither branch and leaves tmpUser null.
            if (i > 0 && i < aUserIDIn.length() - 1) {
                tmpUser = aUserIDIn.substring(0, i);
                tmpRealm = aUserIDIn.substring(i + 1);
            }
            else if (i < 0)
            {
                tmpUser = aUserIDIn;
                tmpRealm = defaultRealm;
            }
        }

        String aUserID = null;

        if (tmpUser != null && tmpRealm != null) {
            Object[] msgFmtArg = {
                    tmpUser, tmpRealm
            };
            MessageFormat msgf = new MessageFormat(userTemplate);

            aUserID = msgf.format(msgFmtArg);

            if (logging) {
                logger.text(111, "prepareDN", "LoginUserAuth-PreapreDN: DN= " + aUserID);
                logger.exit(111, "prepareDN", aUserID);
            }
        }
        else {
            aUserID = aUserIDIn;

            if (logging) {
                logger.text(111, "prepareDN", "LoginUserAuth-PreapreDN: aUserID= " + aUserID);
                logger.exit(111, "prepareDN", aUserID);
            }
        }
        return aUserID;
    }

    /**
     * Appends the current virtual portal's realm to the user ID, separated by the delimiter Puma
     * defines for that realm. For example, with realm "vp1" and delimiter "@", "jdoe" becomes
     * "jdoe@vp1". The ID is returned unchanged when there is no realm, realm logic is off, or the
     * delimiter is null. Mapping and backend failures become RealmRetrievalFailedException.
     */
    private String prepareUidForVP(String userid) throws RealmRetrievalFailedException {

        final boolean logging = logger.isLogging(112);

        try {
            String realm = VirtualPortalMapping.getRealm();

            if (realm == null) {

                if (logging) {
                    logger.text(112,
                            "prepareUidForVP(" + userid + ")",
                            "realm is null - returning userid");
                }

                return userid;
            }

            if (!Puma.isRealmLogicEnabled()) {
                if (logging) {
                    logger.text(112,
                            "prepareUidForVP(" + userid + ")",
                            "Puma.isRealmLogicEnabled() returns false");
                }
                return userid;
            }

            if (logging) {
                logger.text(112,
                        "prepareUidForVP(" + userid + ")",
                        "Realm information = " + realm);
            }

            String realmDelimeter = Puma.getDelimiterForRealm(realm);


            if (realmDelimeter != null) {
                userid = userid.concat(realmDelimeter).concat(realm);
            }

        } catch (VirtualPortalMappingException vpe) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "prepareUidForVP",
                        "Exception occurred while retrieving the realm for the user(" + userid + ") "
                                + vpe);
            }
            throw new RealmRetrievalFailedException(AuthenticationMessages.REALM_RETRIEVAL_FAILED_ERROR_0, null, vpe);

        } catch (DataBackendException dbe) {
            if (logger.isLogging(112)) {
                logger.text(112,
                        "prepareUidForVP",
                        "Exception occurred while retrieving the realm for the user(" + userid + ") "
                                + dbe);
            }
            throw new RealmRetrievalFailedException(AuthenticationMessages.REALM_RETRIEVAL_FAILED_ERROR_0, null, dbe);
        }

        if (logging) {
            logger.exit(112,
                    "prepareUidForVP(" + userid + ")",
                    new Object[]{
                        userid
                    });
        }
        return userid;
    }

    @Override
    public boolean isScreenLoginEnabled() {
        return isScreenLoginEnabled;
    }

    /**
     * Plain password login through the basicLoginTarget configuration. Unlike doWASLogin, it has
     * no request, realm, stored Subject or run-as update, and only LoginException is caught.
     */
    public Subject doBasicWASLogin(String aUserID, String aPassword) throws WASAuthenticationFailedException {
        final boolean logging = logger.isLogging(112);

        if (logging) {
            logger.entry(112, "doBasicWASLogin", aUserID);
        }

        Subject result = null;

        CallbackHandler cbh =
                WSCallbackHandlerFactory.getInstance().getCallbackHandler(aUserID, aPassword);

        try {
            LoginContext lc = new LoginContext(basicLoginTarget, cbh);
            if (logging) {
                logger.text(112, "doBasicWASLogin", "built LoginContext");
            }

            lc.login();
            if (logging) {
                logger.text(112, "doBasicWASLogin", "login done");
            }

            result = lc.getSubject();
        } catch (LoginException e) {
            throw new WASAuthenticationFailedException(AuthenticationMessages.WAS_AUTHENTICATION_FAILED_ERROR_1,
                    new Object[]{ aUserID },
                    e);
        }

        if (logging) {
            logger.exit(110, "doBasicWASLogin", new Object[]{
                result
            });
        }

        return result;
    }

    /**
     * Rejects a login name that contains any single character of invalidLoginChars; for example,
     * with "#*" configured, "a#b" is rejected while "ab" passes. The check is skipped when either
     * string is null, and an empty configured string rejects nothing.
     */
    private void checkLoginCharacters(String aLoginName) throws UserIDInvalidException {
        if ((aLoginName == null) || (invalidLoginChars == null)) {
            return;
        }

        for (int i = 0; i < invalidLoginChars.length(); i++) {
            if (aLoginName.indexOf(invalidLoginChars.charAt(i)) != -1) {
                throw new UserIDInvalidException(AuthenticationMessages.USERID_INVALID_ERROR_1,
                        new Object[]{ aLoginName });
            }
        }
    }

    /**
     * Returns true when the session's portal user is not the user the application server
     * authenticated for this request. It compares the normalized DN from the caller's first
     * WSCredential with the normalized DN of the session user, ignoring case. The check runs only
     * with server security on and a user stored in an existing session. A missing Subject,
     * credential or DN gives false, and failures getting them become UserRetrieveException.
     */
    private boolean isPortalSessionProtectionViolated(HttpServletRequest aRequest) throws UserRetrieveException {
        final boolean logging = logger.isLogging(112);
        if (logging) {
            logger.entry(112, "isPortalSessionProtectionViolated", aRequest);
        }

        boolean result = false;
        // getSession(false) avoids creating a session just to perform the check; without a session
        // there is nothing to protect.
        HttpSession session = aRequest.getSession(false);
        if (session != null) {
            User sessionUser = (User) session.getAttribute("com.ibm.wps.util.session_user");
            if ((sessionUser != null) && SecurityConfigHelper.isWASSecEnabled) {
                if (logging) {
                    logger.text(110, "isPortalSessionProtectionViolated", "user found in session: "
                            + sessionUser);
                }
                try {
                    Subject subject = WSSubject.getCallerSubject();
                    if (logging) {
                        logger.text(110, "isPortalSessionProtectionViolated", "subject: " + subject);
                    }
                    if (subject != null) {
                        Set<WSCredential> pubCred = subject.getPublicCredentials(WSCredential.class);
                        if ((pubCred != null) && pubCred.iterator().hasNext()) {
                            WSCredential wsCredential = pubCred.iterator().next();
                            if (logging) {
                                logger.text(110,
                                        "isPortalSessionProtectionViolated",
                                        "wsCredential: " + wsCredential);
                            }
                            String wasUserDN = wsCredential.getUniqueSecurityName();
                            if (logging) {
                                logger.text(110,
                                        "isPortalSessionProtectionViolated",
                                        "wasUserDN: " + wasUserDN);
                            }
                            if (wasUserDN != null) {
                                // the session belongs to another user if the DNs differ
                                String normalizedWASDN = PumaDNHelper.normalizeDistinguishedName(wasUserDN, false);
                                if (logging) {
                                    logger.text(110,
                                            "isPortalSessionProtectionViolated",
                                            "normalizedWASDN: " + normalizedWASDN);
                                }
                                // The session user's DN is resolved from its object ID, so both
                                // sides are principal DNs normalized the same way before
                                // comparing.
                                String normalizedWMMDN =
                                        PumaDNHelper.normalizeDistinguishedName(Puma.getPrincipalDNForObjectID(sessionUser.getObjectID()),
                                                false);
                                if (logging) {
                                    logger.text(110,
                                            "isPortalSessionProtectionViolated",
                                            "normalizedWMMDN: " + normalizedWMMDN);
                                }
                                if (!(normalizedWASDN.equalsIgnoreCase(normalizedWMMDN))) {
                                    result = true;
                                }
                            }
                        }
                    }
                } catch (WSSecurityException e) {
                    if (logging) {
                        logger.text(110,
                                "isPortalSessionIntegrationViolated",
                                "Could not get caller's subject.",
                                e);
                    }
                    throw new UserRetrieveException(AuthenticationMessages.USER_SUBJECT_RETRIEVE_ERROR_0, new Object[]{ });
                } catch (DataBackendException e) {
                    if (logging) {
                        logger.text(110,
                                "isPortalSessionIntegrationViolated",
                                "Could not get caller's subject.",
                                e);
                    }
                    throw new UserRetrieveException(AuthenticationMessages.USER_SUBJECT_RETRIEVE_ERROR_0, new Object[]{ });
                } catch (CredentialExpiredException e) {
                    if (logging) {
                        logger.text(110,
                                "doPortalLogin",
                                "Could not retrieve user DN / Credential Token.",
                                e);
                    }
                    throw new UserRetrieveException(AuthenticationMessages.WSCREDENTIAL_RETRIEVE_ERROR_0, null, e);
                }
            }
        }
        if (logging) {
            logger.exit(110, "isPortalSessionIntegrationViolated", new Boolean(result));
        }
        return result;
    }

    /**
     * When portal session protection is on and violated, invalidates the session and returns the
     * current request URL with its query string so the caller can redirect, e.g. ".../portal" with
     * "a=1" becomes ".../portal?a=1". It returns null when there is nothing to do.
     */
    public String handlePortalSessionProtection(HttpServletRequest request, HttpServletResponse response)
            throws AuthenticationException {

        if (usePortalSessionProtection) {

            if (isPortalSessionProtectionViolated(request)) {
                // getSession(false) is non-null here because a violation is only reported when a
                // session exists.
                request.getSession(false).invalidate();

                StringBuffer url = request.getRequestURL();
                String queryString = request.getQueryString();
                if (queryString != null) {
                    url.append("?");
                    url.append(queryString);
                }

                if (logger.isLogging(110)) {
                    logger.text(100,
                            "handlePortalSessionProtection",
                            "returning redirect URL because of Portal Session Protection: " + url.toString());
                }
                return url.toString();
            }
        }
        return null;
    }

    /**
     * Touching the session lets the application server's session security raise
     * UnauthorizedSessionRequestException when the session belongs to another user. In that case
     * the response becomes either an error with sessionSecurityErrorCode or a redirect to
     * sessionSecurityRedirectURL, and true is returned to show the response has been written. With
     * no violation, false is returned and the response is untouched.
     */
    @Override
    public boolean handleAppServerSessionSecurity(HttpServletRequest aRequest, HttpServletResponse aResponse)
            throws IOException, ServletException {

        try {
            aRequest.getSession(false);

        } catch (UnauthorizedSessionRequestException e) {

            if (logger.isLogging(110)) {
                logger.text(110,
                        "doGet",
                        "received Session Security exception while accessing session: " + e);
            }

            if (useErrorCode) {
                if (logger.isLogging(110)) {
                    logger.text(100, "doGet", "sending user to error code: "
                            + sessionSecurityErrorCode);
                }
                aResponse.sendError(sessionSecurityErrorCode,
                        "You tried to access the session of another user! Close the browser window and login again in a new window.");

            }
            else {
                if (logger.isLogging(110)) {
                    logger.text(100, "doGet", "sending user to redirect URL: "
                            + sessionSecurityRedirectURL);
                }
                aResponse.sendRedirect(sessionSecurityRedirectURL);

            }

            return true;
        }

        return false;
    }

    @Override
    public boolean updateDBLoginLogout() {

        return updateDBLoginLogout;
    }

    /**
     * Last login and logout times may go unrecorded only when "record.lastlogin" is false,
     * "timeout.resume.session" is true, and "persistent.session.level" is 0 or less. Every other
     * combination, including a false "record.lastlogin" alone, keeps recording on and logs why the
     * setting was ignored.
     */
    private void initializeDBUpdateParameter() {

        boolean lastLogin = Config.getParameters().getBoolean("record.lastlogin", true);
        boolean timeoutResumeSession = Config.getParameters().getBoolean("timeout.resume.session", false);
        int persistentSessionLevel = Config.getParameters().getInteger("persistent.session.level", 2);

        if (lastLogin) {
            updateDBLoginLogout = true;
        }
        else if (!timeoutResumeSession) {
            logger.text(101,
                    "initializeDBUpdateParameter",
                    "Configuration key 'record.lastlogin' can only be set to false if the key"
                            + "'timeout.resume.session' is set to 'true'! Ignoring setting for 'record.lastlogin' ...");
            updateDBLoginLogout = true;
        }
        else {
            if (persistentSessionLevel > 0) {
                logger.text(101,
                        "initializeDBUpdateParameter",
                        "Configuration key 'record.lastlogin' can only be set to false if the key"
                                + "'persistent.session.level' is set to '0'! Ignoring setting for 'record.lastlogin' ...");
                updateDBLoginLogout = true;
            }
            else {
                updateDBLoginLogout = false;
            }
        }

        if (logger.isLogging(110)) {
            logger.text(110,
                    "initializeDBUpdateParameter",
                    "updateDBLoginLogout Activated: " + updateDBLoginLogout);
        }

    }

    /**
     * Runs the action as the administrator of the given domain without a password. The
     * administrator's unique ID comes from the access-control principal. Its security name is the
     * user's value for the registry's default search attribute. executeImpersonate then asserts
     * both and runs the action under the resulting Subject. Null arguments are rejected, lookup
     * and login failures become AuthenticationException, DataBackendException is rethrown as is,
     * and an exception from the action arrives as PrivilegedActionException.
     */
    public Object runAsDomainAdministrator(DatabaseDomain domain, PrivilegedExceptionAction action)
            throws AuthorizationDataException,
            AuthenticationException,
            PrivilegedActionException,
            DataBackendException {
        if (logger.isLogging(112)) {
            logger.entry(112, "runAsDomainAdministrator", domain);
        }

        Object result;

        if (domain == null) {
            throw new IllegalArgumentException("domain must not be null.");
        }

        if (action == null) {
            throw new IllegalArgumentException("action must not be null.");
        }

        AccessControl accessControl = ACManager.getAccessControl();


        
        ACPrincipal adminPrincipal = accessControl.createPrincipal(accessControl.getDomainAdminUser(domain));
        String uniqueID = adminPrincipal.getName();
        String pUserName = null;
        String securityName = null;

        String securityNameAttr = null;
        try {
            User user = Puma.findUserById(adminPrincipal.getName());
            securityNameAttr = PumaHelper.getPumaProfile().getUserDefaultSearchAttributeName();
            // The attribute value is cast to String, so the default search attribute must hold a
            // string for this user.
            securityName = (String) user.get(securityNameAttr);

            pUserName = securityName;
        } catch (MemberNotFoundException e) {
            logger.message(100,
                    "runAsDomainAdministrator",
                    Messages.MEMBER_NOT_FOUND_1,
                    new Object[]{
                        securityNameAttr
                    },
                    e);
            throw new AuthenticationException(Messages.MEMBER_NOT_FOUND_1,
                    new Object[]{
                        securityNameAttr
                    },
                    e);
        } catch (InvalidMemberIdException e) {
            logger.message(100,
                    "runAsDomainAdministrator",
                    Messages.MEMBERID_NOT_FOUND_1,
                    new Object[]{
                        securityNameAttr
                    },
                    e);
            throw new AuthenticationException(Messages.MEMBERID_NOT_FOUND_1,
                    new Object[]{
                        securityNameAttr
                    },
                    e);
        } catch (SchemaViolationException e) {
            logger.message(100,
                    "runAsDomainAdministrator",
                    Messages.SCHEMA_VIOLATION_1,
                    new Object[]{
                        securityNameAttr
                    },
                    e);
            throw new AuthenticationException(Messages.MEMBERID_NOT_FOUND_1,
                    new Object[]{
                        securityNameAttr
                    },
                    e);
        } catch (DataBackendException e) {
            logger.message(100,
                    "runAsDomainAdministrator",
                    Messages.SCHEMA_VIOLATION_1,
                    new Object[]{
                        securityNameAttr
                    },
                    e);
            throw e;
        }

        try {
            result = executeImpersonate(uniqueID, pUserName, action);
        } catch (javax.security.auth.login.LoginException e) {
            logger.message(100,
                    "runAsDomainAdministrator",
                    AuthenticationMessages.JAAS_LOGIN_FAILED_ERROR_1,
                    new Object[]{
                        pUserName
                    },
                    e);
            throw new AuthenticationException(AuthenticationMessages.JAAS_LOGIN_FAILED_ERROR_1,
                    new Object[]{
                        pUserName
                    },
                    e);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "runAsDomainAdministrator", result);
        }
        return result;
    }

    /**
     * Builds a Subject whose public credentials hold a hashtable with the unique ID and security
     * name under the application server's credential keys. It logs in through the Portal_LTPA
     * configuration with that Subject, then runs the action with WSSubject.doAs as the logged-in
     * Subject. Login failures are logged and rethrown; an exception thrown by the action comes
     * back wrapped in PrivilegedActionException.
     */
    private Object executeImpersonate(String uniqueID, String pUserName, PrivilegedExceptionAction action)
            throws javax.security.auth.login.LoginException,
            PrivilegedActionException {
        if (logger.isLogging(112)) {
            logger.entry(112, "executeImpersonate", uniqueID, pUserName);
        }
        Object result;

        Subject subject = new Subject();

        // the identity is asserted through this hashtable instead of a password
        Hashtable table = new Hashtable();
        table.put("com.ibm.wsspi.security.cred.uniqueId", uniqueID);
        table.put("com.ibm.wsspi.security.cred.securityName", pUserName);
        // The hashtable must be in the Subject before the LoginContext is created with it, since
        // the login reads the identity from there.
        subject.getPublicCredentials().add(table);


        // placeholder credentials; the login uses the hashtable above
        CallbackHandler cbh =
                WSCallbackHandlerFactory.getInstance().getCallbackHandler("what", "ever");

        try {

            LoginContext lc = new LoginContext(JAAS_CONFIG_NAME_PORTAL_LTPA, subject, cbh);

            lc.login();

            subject = lc.getSubject();


        } catch (LoginException e) {
            logger.message(100,
                    "executeImpersonate",
                    AuthenticationMessages.JAAS_LOGIN_FAILED_ERROR_1,
                    new Object[]{
                        uniqueID
                    },
                    e);
            throw e;
        }

        result = com.ibm.websphere.security.auth.WSSubject.doAs(subject, action);

        if (logger.isLogging(112)) {
            logger.exit(112, "executeImpersonate", result);
        }
        return result;
    }


    /**
     * Stores a digest for the resource through the provider, but only when digest creation is
     * active. Null data or a null resource ID throws IllegalArgumentException.
     * DigestResourceNotFoundException from the provider passes through unchanged, and any other
     * exception is wrapped in a ResourceDigestException carrying the resource ID.
     */
    public void addResourceDigest(byte[] digestData, ObjectID resourceID) throws ResourceDigestException {
        if (logger.isLogging(112)) {
            logger.entry(112, "addResourceDigest", activateDigestCreation, resourceID);
        }

        if (activateDigestCreation) {
            checkParamNotNull(digestData, "data");
            checkParamNotNull(resourceID, "resourceID");

            try {
                resourceDigestProvider.addDigest(digestData, resourceID);

            } catch (DigestResourceNotFoundException drnfex) {
                throw drnfex;

            } catch (Exception ex) {
                throw new ResourceDigestException(GeneralMessages.EXCEPTION_IN_1,
                        new Object[]{ },
                        ex,
                        resourceID);
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "addResourceDigest");
        }
    }

    /**
     * Asks the provider whether the digest matches the resource, and returns true without checking
     * anything when validation is off. Null arguments are rejected when validation is on. The
     * provider's invalid, missing and resource-not-found exceptions are rethrown unchanged, and
     * any other exception is wrapped with the resource ID.
     */
    public boolean validateResourceDigest(byte[] digestData, ObjectID resourceID) throws ResourceDigestException {
        if (logger.isLogging(112)) {
            logger.entry(112, "validateResourceDigest", activateDigestValidation, resourceID);
        }

        boolean isDigestValid = true;

        if (activateDigestValidation) {
            checkParamNotNull(digestData, "data");
            checkParamNotNull(resourceID, "resourceID");


            try {
                isDigestValid = resourceDigestProvider.validateDigest(digestData, resourceID);

            } catch (InvalidDigestException idex) {
                throw idex;

            } catch (MissingDigestException mdex) {
                throw mdex;

            } catch (DigestResourceNotFoundException drnfex) {
                throw drnfex;

            } catch (Exception ex) {
                throw new ResourceDigestException(GeneralMessages.EXCEPTION_IN_1,
                        new Object[]{ },
                        ex,
                        resourceID);

            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "validateResourceDigest", isDigestValid);
        }

        return isDigestValid;

    }

    public InitialAuthenticationHandler getInitialAuthenticationHandler() {
        return this.initialAuthHandler;
    }

    @Override
    public AuthenticationFilterChainHandler getAuthenticationFilterChainHandler() {
        return this.authFilterChainHandler;
    }

    /**
     * Shuts down the filter chains built in init after the base class's destroy has run; the cast
     * holds because init always creates the implementation class.
     */
    @Override
    protected void destroy() throws Exception {
        super.destroy();
        ((AuthenticationFilterChainHandlerImpl) this.authFilterChainHandler).destroyChains();
    }

    /**
     * Shared guard for the digest methods; the message names the parameter, e.g. "data must not be
     * null.".
     */
    private void checkParamNotNull(Object param, String paramName) {
        if (param == null) {
            throw new IllegalArgumentException(paramName + " must not be null.");
        }
    }

}

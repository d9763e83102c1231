package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.websphere.security.SSOAuthenticator;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.sso.UserDNPrincipal;
import com.ibm.wps.util.HttpUtils;
import com.ibm.ws.security.util.LoginHelper;
import com.ibm.ws.security.util.ServerSideAuthenticator;

import java.text.MessageFormat;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;

import org.omg.SecurityLevel2.Credentials;

/**
 *  Class responsible for authenticating users against the WebSphere
 *  application server. After the container authentication the portal login
 *  is performed, the ACPrincipal is added to the resulting Subject and the
 *  portal user is stored in the session.
 */

public class LoginUserAuth extends LoginUser {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " + "5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(LoginUserAuth.class);

    /**
     * Read once when the class loads, so a config change takes effect only after a reload.
     * Defaults to true when the key is absent.
     */
    static final boolean EXECUTE_PORTAL_JAAS_LOGIN = Config.getParameters().getBoolean("execute.portal.jaas.login", true);

    /**
     * Defaults to false, in which case prepareDN is skipped and the entered id reaches the
     * container unchanged.
     */
    private static final boolean multipleRealmsEnabled = Config.getParameters().getBoolean("multiple.realms.enabled", false);

    /**
     * Realm used when the entered id has no '@'. If this is null, prepareDN returns such an id
     * unchanged.
     */
    private static final String defaultRealm = Config.getParameters().getString("multiple.realms.login.default.realm");

    /**
     * MessageFormat pattern with {0} as the uid and {1} as the realm. With a template of
     * "uid={0},o={1}", "jdoe@sales" becomes "uid=jdoe,o=sales".
     */
    private static final String userTemplate = Config.getParameters().getString("multiple.realms.user.dn.template");

    /**
     *  Authenticate the user with the WAS container, then perform the portal
     *  login and set up the portal user.
     *
     *@param  aRunData   Information required to perform the work
     *@param  aUserID    username to authenticate to the container
     *@param  aPassword  password
     *@return            Returns an error object. Success if getErrorCode == 0
     */
    protected ErrorBean doAuthenticate(RunData aRunData, String aUserID, String aPassword) {

        boolean tracing = logger.isLogging(110);

        if (tracing) {
            logger.entry(110, "doAuthenticate", aRunData, aUserID);
        }

        Subject wasSubject = null;

        // Steal the subject from the J2EE context.
        if (aUserID != null) {
            // if userid and pwd was provided then use them to establish
            // the identity.

            // if multiple realms are enabled, a plain uid or a 'uid@realm'
            // value is turned into a DN using the configured template;
            // a value that already contains '=' is left unchanged.
            if (multipleRealmsEnabled) {
                // The converted value replaces aUserID, so the container login, the single sign-on
                // login and the portal login below all receive the DN.
                aUserID = prepareDN(aUserID);
                if (tracing) {
                    logger.text(110, "doAuthenticate", "LoginUserAuth: prepareDN is now: " + aUserID);
                }
            }
            try {
                if (tracing) {
                    logger.text(110, "doAuthenticate", "Trying to authenticate user " + aUserID);
                }

                // Authenticate against the application server
                ServerSideAuthenticator authenticator = new ServerSideAuthenticator();
                // A null result means the registry rejected the user. It is turned into an
                // exception so the single catch below maps every container failure to error code
                // 5.
                Credentials retCreds = authenticator.authenticate(aUserID, aPassword);
                if (retCreds == null) {
                    if (tracing) {
                        logger.text(110, "doAuthenticate", "Authentication failed, retCreds are null");
                    }
                    throw new WpsException(EngineMessages.WAS_AUTHENTICATION_FAILED_ERROR);
                } else {
                    if (tracing) {
                        logger.text(110, "doAuthenticate", "Authentication successful, UserName is: " + ((LoginHelper) authenticator).getUserName(retCreds));
                    }
                }

                ((LoginHelper) authenticator).setInvocationCredentials(retCreds);

                if (tracing) {
                    logger.text(110, "doAuthenticate", "InvocationCredentials set.");
                }

                // Runs after the invocation credentials are set, with the same, possibly
                // converted, id and password.
                SSOAuthenticator ssoAuth = new SSOAuthenticator();
                ssoAuth.login(aUserID, aPassword, aRunData.getRequest(), aRunData.getResponse());
                if (tracing) {
                    logger.text(110, "doAuthenticate", "Single Sign-On cookie set");
                }
                String redirectURL = ssoAuth.getRefererURL(aRunData.getRequest(), aRunData.getResponse());
                if (tracing) {
                    logger.text(110, "doAuthenticate", "redirectURL set to: " + redirectURL);
                }

                // The redirect target is set before the portal login, so it is already in place if
                // a later step fails.
                aRunData.setRedirectURL(redirectURL);

                if (tracing) {
                    logger.text(110, "doAuthenticate", "(3) lc.getCallerSubject");
                }

                // Read last, after the credentials for this user have been set on the thread.
                wasSubject = WSSubject.getRunAsSubject();
            } catch (Exception e) {
                if (tracing) {
                    logger.text(110, "doAuthenticate", "Could not authenticate user ('" + aUserID + "').", e);
                }
                // Any exception in the container steps yields error code 5. This includes the
                // null-credential case and a failed cast to LoginHelper.
                ErrorBean result = new ErrorBean(5, e);
                if (tracing) {
                    logger.exit(110, "doAuthenticate", result);
                }
                return result;
            }
        } else {

            // If userID is null we should be in an existing security context. Take the
            // subject from the thread and use that.
            try {
                if (tracing) {
                    logger.text(110, "doAuthenticate", "WSSubject.getCallerSubject");
                }
                // A null aUserID means the request is expected to be authenticated by the
                // container already, so the caller's subject is used instead of logging in.
                wasSubject = WSSubject.getCallerSubject();
            } catch (WSSecurityException e) {
                // couldn't retrieve the caller subject.
                if (tracing) {
                    logger.text(110, "doAuthenticate", "Could not get caller's subject.", e);
                }
                ErrorBean result = new ErrorBean(5, e);
                if (tracing) {
                    logger.exit(110, "doAuthenticate", result);
                }
                return result;
            }
        }

        // Execute the portal login with the container subject; the resulting
        // subject is used to look up the portal user.
        Subject userSubject = null;

        try {
            // Error code 6 separates a failed portal login from a failed container login (5).
            // aUserID is null here when the caller subject was used.
            userSubject = Authentication.getService().doPortalLogin("Portal_Login", aRunData.getRequest(), wasSubject, null, aUserID);
        } catch (WpsException e) {
            // We need to raise an exception because the portal login failed.
            ErrorBean result = new ErrorBean(6, e);
            if (tracing) {
                logger.exit(110, "doAuthenticate", result);
            }
            return result;
        }

        User user = null;

        // Get the wps user object.
        try {

            if (tracing) {
                logger.text(111, "doAuthenticate", "Extracting userDN from Subject");
            }
            // The portal login must leave at least one UserDNPrincipal in the subject. Only the
            // first one's name is used as the user key.
            Object[] temp = userSubject.getPrincipals(UserDNPrincipal.class).toArray();
            String userDN = ((UserDNPrincipal) temp[0]).getName();

            if (tracing) {
                logger.text(110, "doAuthenticate", "User.findById()...");
            }

            // A null result is turned into an exception so it shares the error code 2 path with
            // other registry failures.
            user = UserManager.instance().findById(userDN);

            if (user == null) {
                throw new WpsException(EngineMessages.USER_NOT_FOUND_ERROR, new Object[] { userDN });
            }

            if (tracing) {
                logger.text(110, "doAuthenticate", "User found.");
            }

            // Add the ACPrincipal to the subject
            // so that the Access Control service can be used.
            Authentication.getService().addACPrincipal(userSubject, user);

            if (tracing) {
                logger.text(110, "doAuthenticate", "ACPrincipal added to Subject.");
            }

            // set up the user object with the subject returned by the portal login.
            user.setSubject(userSubject);
            if (tracing) {
                logger.text(110, "doAuthenticate", "Subject set.");
            }

            // The user already holds the subject with the ACPrincipal when the session is
            // prepared. It is stored in the run data only after that.
            doPrepareSession(aRunData, user);

            if (tracing) {
                logger.text(110, "doAuthenticate", "storing user in session...");
            }

            // Remember the user object.
            aRunData.setUser(user);
        } catch (WpsException e) {
            // Cannot find the user in the user registry. Further processing
            // is therefore impossible.
            ErrorBean result;

            // Logged at level 100 whether or not tracing is on, so registry failures are always
            // recorded.
            logger.message(100, "doAuthenticate", EngineMessages.USER_OBJECT_RETRIEVE_ERROR, e);
            result = new ErrorBean(2, e);
            if (tracing) {
                logger.exit(110, "doAuthenticate", result);
            }
            return result;
        }

        // Runs only on success. On failure the compensating step invalidates the same cookie.
        invalidateWasReqUrlCookie(aRunData);

        ErrorBean result = new ErrorBean(0, null);

        if (tracing) {
            logger.exit(110, "doAuthenticate", result);
        }
        return result;
    }

    /**
     * Invalidates the WASReqURL cookie, which the container uses to redirect
     * to the originally requested URL after the user has logged in.
     * @param aRunData the rundata
     */
    protected void invalidateWasReqUrlCookie(RunData aRunData) {
        boolean tracing = logger.isLogging(111);
        if (tracing) {
            logger.entry(111, "invalidateWasReqUrlCookie", aRunData);
        }
        // getCookies returns null, not an empty array, when the request carries no cookies.
        Cookie[] cookies = aRunData.getRequest().getCookies();
        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                if (tracing) {
                    logger.entry(111, "invalidateWasReqUrlCookie", "looking at cookie:" + cookies[i].getName());
                }

                // The match is exact and case-sensitive. Every cookie with this name is
                // invalidated, duplicates included.
                if (cookies[i].getName().equals("WASReqURL")) {
                    HttpUtils.invalidateCookie(cookies[i], aRunData.getResponse());
                    if (tracing) {
                        logger.entry(111, "invalidateWasReqUrlCookie", "cookie invalidated");
                    }
                }
            }
        }
        if (tracing) {
            logger.exit(111, "invalidateWasReqUrlCookie");
        }
    }

    /**
     * Compensate by invalidating the WASReqURL cookie and setting the user
     * object in the run data to null.
     *
     * @param  aRunData    Information required to perform the work
     * @param  aErrorBean  Error value for which the compensation was called.
     */
    protected void compensateDoAuthenticate(RunData aRunData, ErrorBean aErrorBean) {
        boolean tracing = logger.isLogging(111);
        if (tracing) {
            logger.entry(111, "compensateDoAuthenticate", aRunData, aErrorBean);
        }

        // The HTTP session itself is kept; only the cookie and the run data user are cleared.
        invalidateWasReqUrlCookie(aRunData);
        aRunData.setUser(null);

        if (tracing) {
            logger.exit(111, "compensateDoAuthenticate");
        }
    }

    /**
     * Turns a login id into a DN using userTemplate. An id containing '=' is taken as a DN already
     * and returned as is. "uid@realm" splits at the first '@', so "a@b@c" gives uid "a" and realm
     * "b@c". An id without '@' gets defaultRealm. An '@' as the first or last character leaves the
     * id unchanged.
     */
    private static String prepareDN(String aUserID) {
        boolean tracing = logger.isLogging(111);
        if (tracing) {
            logger.entry(111, "prepareDN", aUserID);
        }

        String uid = null;
        String realm = null;
        int pos;

        if ((pos = aUserID.indexOf("=")) == -1) {
            pos = aUserID.indexOf("@");
            if (pos > 0 && pos < aUserID.length() - 1) {
                uid = aUserID.substring(0, pos);
                realm = aUserID.substring(pos + 1);
            } else if (pos < 0) {
                uid = aUserID;
                realm = defaultRealm;
            }
        }

        // uid or realm stays null for an existing DN, for an '@' at either end, or when the
        // default realm is unset. In those cases the id is returned as entered.
        if (uid != null && realm != null) {

            Object[] args = { uid, realm };
            String dn = new MessageFormat(userTemplate).format(args);

            if (tracing) {
                logger.text(111, "prepareDN", "LoginUserAuth-PreapreDN: DN= " + dn);
                logger.exit(111, "prepareDN", dn);
            }

            return dn;
        } else {
            if (tracing) {
                logger.text(111, "prepareDN", "LoginUserAuth-PreapreDN: aUserID= " + aUserID);
                logger.exit(111, "prepareDN", aUserID);
            }
            return aUserID;
        }

    }
}

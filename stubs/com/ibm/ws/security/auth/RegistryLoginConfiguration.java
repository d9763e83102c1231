/* Stand-in for the application server's JAAS login configurations (WSLogin, Portal_LTPA and the
 * others that the server defines): no sign-in service is rebuilt here. Every login configuration
 * runs one module that checks the name and password against the user registry that the server
 * was set up with (the portal's own registry, e.g. the member manager's file registry), or takes
 * the identity asserted in the subject's credentials table, and gives the subject the user's
 * principal and a credential with the registry's unique id. A login from a web request (its callback
 * handler holds the response) sets the single sign-on cookie LtpaToken2, whose token names the
 * logged-in subject until the cookies are revoked: the server's web security takes it on the
 * protected paths. */
package com.ibm.ws.security.auth;

import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.auth.WSPrincipal;
import com.ibm.websphere.security.cred.WSCredential;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public final class RegistryLoginConfiguration extends Configuration {

    /** the single sign-on cookie of a web login */
    public static final String SSO_COOKIE = "LtpaToken2";

    private static UserRegistry registry;

    private static final Map<String, Subject> SSO_SUBJECTS = new ConcurrentHashMap<String, Subject>();

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Makes the server's login configurations check against the given (initialized) registry. */
    public static void install(UserRegistry userRegistry) {
        registry = userRegistry;
        Configuration.setConfiguration(new RegistryLoginConfiguration());
    }

    /** @return the subject that the web login of this single sign-on token logged in, null for an unknown or revoked token */
    public static Subject getSingleSignOnSubject(String token) {
        return token == null ? null : SSO_SUBJECTS.get(token);
    }

    /** Ends the single sign-on of the token (a logout). */
    public static void revokeSingleSignOn(String token) {
        SSO_SUBJECTS.remove(token);
    }

    /** Asks a login's callback handler for the web response that the login answers, if any. */
    public static final class ResponseCallback implements Callback {
        private HttpServletResponse response;

        public void setResponse(HttpServletResponse response) {
            this.response = response;
        }
    }

    public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        return new AppConfigurationEntry[] { new AppConfigurationEntry(Module.class.getName(),
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Collections.<String, Object>emptyMap()) };
    }

    /** The login module of every configuration. */
    public static final class Module implements LoginModule {
        private Subject subject;
        private CallbackHandler handler;
        private String securityName;
        private String uniqueId;

        public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> shared, Map<String, ?> options) {
            this.subject = subject;
            this.handler = handler;
        }

        public boolean login() throws LoginException {
            for (Object o : subject.getPublicCredentials(Hashtable.class)) {
                Hashtable asserted = (Hashtable) o;
                if (asserted.get("com.ibm.wsspi.security.cred.uniqueId") != null) {
                    uniqueId = (String) asserted.get("com.ibm.wsspi.security.cred.uniqueId");
                    securityName = (String) asserted.get("com.ibm.wsspi.security.cred.securityName");
                    return true;
                }
            }
            NameCallback name = new NameCallback("user");
            PasswordCallback password = new PasswordCallback("password", false);
            try {
                handler.handle(new Callback[] { name, password });
                char[] pw = password.getPassword();
                securityName = registry.checkPassword(name.getName(), pw == null ? null : new String(pw));
                if (securityName == null) {
                    throw new FailedLoginException("unknown user " + name.getName());
                }
                uniqueId = registry.getUniqueUserId(securityName);
            } catch (PasswordCheckFailedException e) {
                throw new FailedLoginException(e.getMessage());
            } catch (LoginException e) {
                throw e;
            } catch (Exception e) {
                throw (LoginException) new LoginException(e.toString()).initCause(e);
            }
            return true;
        }

        public boolean commit() throws LoginException {
            final String name = securityName;
            final String id = uniqueId;
            subject.getPrincipals().add(new WSPrincipal() {
                public String getName() {
                    return name;
                }
            });
            subject.getPublicCredentials().add(new WSCredential() {
                public String getUniqueSecurityName() {
                    return id;
                }

                public String getSecurityName() {
                    return name;
                }

                public byte[] getCredentialToken() {
                    return id.getBytes(StandardCharsets.UTF_8);
                }

                public long getExpiration() {
                    return Long.MAX_VALUE;
                }
            });
            ResponseCallback web = new ResponseCallback();
            try {
                if (handler != null) {
                    handler.handle(new Callback[] { web });
                }
            } catch (UnsupportedCallbackException e) {
                // no web login
            } catch (Exception e) {
                throw (LoginException) new LoginException(e.toString()).initCause(e);
            }
            if (web.response != null) {
                byte[] random = new byte[24];
                RANDOM.nextBytes(random);
                String token = new BigInteger(1, random).toString(36);
                SSO_SUBJECTS.put(token, subject);
                Cookie cookie = new Cookie(SSO_COOKIE, token);
                cookie.setPath("/");
                cookie.setHttpOnly(true);
                web.response.addCookie(cookie);
            }
            return true;
        }

        public boolean abort() {
            securityName = uniqueId = null;
            return true;
        }

        public boolean logout() {
            return true;
        }
    }
}

/*
 * Resolves the portal User for a JAAS Subject, with an optional per-thread cache in front. It
 * takes the unique security name from the subject's first WSCredential and asks the Puma locator
 * for that identifier. The cache lives in a ThreadLocal and works only in this order:
 * prepareFirstLevel arms it, the next getUserForSubject stores its name and result, later calls on
 * that thread with a matching name return the stored user without a lookup, and clearFirstLevel
 * turns it off. Credential and lookup errors are only logged, so callers get null instead of an
 * exception.
 */
package com.ibm.wps.puma.util;

import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.websphere.security.auth.CredentialDestroyedException;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vmm.adapter.softgroups.SoftgroupDNHelper;

import java.util.Iterator;

import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;

public class PumaSubjectHelper {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Holds one of three values: null (cache off), the ALLOW_FIRST_LEVEL_USAGE marker (cache
     * armed, nothing stored), or a two-element array of name and User.
     */
    private static final ThreadLocal<Object[]> t_first_level = new ThreadLocal<Object[]>();

    private final static Logger logger = LogManager.getLogManager().getLogger(PumaSubjectHelper.class);

    public static User getUserForSubject(Subject subject) {
        if (logger.isLogging(110)) {
            logger.entry(110, "getUserForSubject()");
        }

        // Both stay null when the subject, its credentials or the name cannot be read; a null name
        // skips the lookup and yields null.
        User puser = null;
        String name = null;
        try {
            if (subject != null) {
                // getting the user's name from the WSCredential, which
                // contains the needed special attributes.
                Iterator<WSCredential> credentials = subject.getPublicCredentials(WSCredential.class).iterator();
                if (credentials != null) {
                    if (credentials.hasNext()) {
                        // Only the first WSCredential is read; any further ones in the set are
                        // ignored.
                        WSCredential cred = credentials.next();
                        name = cred.getUniqueSecurityName();
                    }
                }
                else {
                    if (logger.isLogging(110)) {
                        logger.text(110, "getUserForSubject", "credentials are null");
                    }
                }
            }
            else {
                if (logger.isLogging(110)) {
                    logger.text(110, "getUserForSubject", "wasSubject is null");
                }
            }
            if (logger.isLogging(110)) {
                logger.text(110, "getUserForSubject", name);
            }

        } catch (CredentialDestroyedException e) {
            if (logger.isLogging(110)) {
                logger.text(110, "getUserForSubject", "Exception during getUniqueSecurityName()", e);
            }
        } catch (CredentialExpiredException e) {
            if (logger.isLogging(110)) {
                logger.text(110, "getUserForSubject", "Exception during getUniqueSecurityName()", e);
            }
        }

        // a first level cache is managed per thread.
        Object[] objs = t_first_level.get();
        // The marker is compared by identity, so only the shared ALLOW_FIRST_LEVEL_USAGE array
        // counts as armed. Example: after prepareFirstLevel, a call for uid=a stores [uid=a,
        // user], and a second call for uid=a returns that user from objs[1].
        if (objs != null && objs != ALLOW_FIRST_LEVEL_USAGE) {
            if (name != null && (String) objs[0] != null
                && name.equals((String) objs[0])) {
                if (logger.isLogging(110)) {
                    logger.exit(110, "getUserForSubject", "firstLevel catch for " + name + " returning " + (User) objs[1]);
                }
                return (User) objs[1];
            }
            else if (SoftgroupDNHelper.areDNsEqual((String) objs[0], name)) {
                if (logger.isLogging(110)) {
                    logger.exit(110, "getUserForSubject", "firstLevel catch for " + name + " returning " + (User) objs[1]);
                }
                // The cached value may itself be null if the stored lookup found no user, and that
                // null is returned as a hit.
                return (User) objs[1];
            }
        }
        // we did not hit the `first level` cache so this seems to be the first
        // request in this thread.
        if (name != null && ! name.endsWith("UNAUTHENTICATED")) {
            String authname = name;
            try {
                if (logger.isLogging(112)) {
                    logger.text(112, "getUserForSubject", "Getting user from cache");
                }
                // Each of the three checked Puma exceptions below is logged with its cause and
                // leaves puser null.
                puser = PumaHelper.getPumaLocator().findUserByIdentifier(authname);
            } catch (PumaSystemException e1) {
                if (logger.isLogging(110)) {
                    logger.text(110, "getUserForSubject", "Exception during findUserById()", e1.getCause());
                }
            } catch (PumaModelException e1) {
                if (logger.isLogging(110)) {
                    logger.text(110, "getUserForSubject", "Exception during findUserById()", e1.getCause());
                }
            } catch (PumaMissingAccessRightsException e1) {
                if (logger.isLogging(110)) {
                    logger.text(110, "getUserForSubject", "Exception during findUserById()", e1.getCause());
                }
            }
        }
        // set the user for the `first level` cache if information was prepared.
        if (objs == ALLOW_FIRST_LEVEL_USAGE) {
            if (logger.isLogging(112)) {
                logger.text(112, "getUserForSubject", "Setting user in ThreadLocal.");
            }
            Object[] cacheEntry = new Object[2];
            cacheEntry[0] = name;
            cacheEntry[1] = puser;

            t_first_level.set(cacheEntry);
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getUserForSubject()" + puser);
        }
        return puser;
    }

    /**
     * A shared sentinel meaning the cache is armed; getUserForSubject checks its identity, not its
     * contents.
     */
    private static final Object[] ALLOW_FIRST_LEVEL_USAGE = new Object[0];

    /**
     * Enables the 'first level' cache for the current thread, so the next user lookup stores its
     * result there.
     */
    public static void prepareFirstLevel() {
        if (logger.isLogging(112)) {
            logger.entry(112, "prepareFirstLevel()");
        }
        // This also discards any entry already cached on this thread, so the next lookup refills
        // it.
        t_first_level.set(ALLOW_FIRST_LEVEL_USAGE);
        if (logger.isLogging(112)) {
            logger.exit(112, "prepareFirstLevel()");
        }
    }

    /**
     * Clear will remove the first level cache from the current thread.
     */
    public static void clearFirstLevel() {
        if (logger.isLogging(112)) {
            logger.entry(112, "clearFirstLevel()");
        }
        // After this, getUserForSubject neither reads nor writes the cache on this thread until
        // prepareFirstLevel is called again.
        t_first_level.set(null);
        if (logger.isLogging(112)) {
            logger.exit(112, "clearFirstLevel()");
        }
    }
}

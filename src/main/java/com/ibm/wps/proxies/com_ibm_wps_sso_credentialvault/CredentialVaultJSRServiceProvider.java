/*
 * Routes each public credential-vault operation for JSR portlets through
 * AccessController.doPrivileged, so permission checks in the inherited implementation stop at this
 * class instead of also requiring the calling code's permissions. Each override wraps a qualified
 * super call in an anonymous helper, passes it to doPrivileged and casts the Object result back to
 * the declared type, with void operations returning null. Calls that declare
 * CredentialVaultException use J2S_Helper_E and unwrap that exception from
 * PrivilegedActionException. getCredentialTypes declares none, so it uses the plain J2S_Helper
 * with no catch block. Nothing is cached; each call builds and discards its own helper.
 */
package com.ibm.wps.proxies.com_ibm_wps_sso_credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.credentialvault.CredentialSlotConfig;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.credentialvault.credentials.Credential;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.security.auth.Subject;

/**
 * Extends the provider it secures, so each override replaces the inherited entry point while the
 * qualified super calls still reach the original logic.
 */
public class CredentialVaultJSRServiceProvider extends com.ibm.wps.sso.credentialvault.CredentialVaultJSRServiceProvider implements J2Security {
    /**
     * Slot creation with eight arguments, all final so the helper can capture them; they reach the
     * superclass in the same order without inspection.
     */
    public CredentialSlotConfig createCredentialSlot(final String slotName, final ObjectID segmentId, final Map properties, final Map attributes, final int maxLength, final boolean shared,
            final boolean hidden, final PortletRequest request) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                // CredentialVaultJSRServiceProvider.super selects the inherited method; a plain
                // call would come back to this override and loop through doPrivileged forever.
                return CredentialVaultJSRServiceProvider.super.createCredentialSlot(slotName, segmentId, properties, attributes, maxLength, shared, hidden, request);
            }

        };
        try {
            // doPrivileged returns whatever run() returned, here the superclass's
            // CredentialSlotConfig; a null result passes the cast as null.
            return (CredentialSlotConfig) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            // A CredentialVaultException thrown by the superclass arrives wrapped and is rethrown
            // as the same object; any other checked cause ends as an IllegalStateException with an
            // empty message.
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * The same secret array reference reaches the superclass; this wrapper neither copies nor
     * clears it.
     */
    public void setCredentialSecretBinary(final String slotName, final byte[] secret, final PortletRequest request) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                CredentialVaultJSRServiceProvider.super.setCredentialSecretBinary(slotName, secret, request);
                // Void operations still have to return an Object from run(), so null is returned
                // and discarded below.
                return null;
            }

        };
        try {
            // The return value is ignored; success shows only as a normal return, failure as the
            // rethrown exception.
            AccessController.doPrivileged(j2s_helper);
            return;
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Takes no arguments, so the helper captures only the enclosing instance needed for the super
     * call.
     */
    public List getAllCredentialSegments() throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                return CredentialVaultJSRServiceProvider.super.getAllCredentialSegments();
            }

        };
        try {
            return (List) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * The Subject is looked up inside the privileged block; once returned, the caller holds it
     * with no further check by this class.
     */
    public Subject getUserSubject(final PortletRequest request) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                return CredentialVaultJSRServiceProvider.super.getUserSubject(request);
            }

        };
        try {
            return (Subject) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * The only operation here declared without checked exceptions, so it uses the plain
     * PrivilegedAction helper.
     */
    public Iterator getCredentialTypes() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return CredentialVaultJSRServiceProvider.super.getCredentialTypes();
            }

        };
        // doPrivileged(PrivilegedAction) throws no PrivilegedActionException, so no try/catch is
        // needed; runtime exceptions from the superclass reach the caller directly.
        return (Iterator) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * The iterator of slots the superclass finds for this request is handed out as is.
     */
    public Iterator getAccessibleSlots(final PortletRequest request) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                return CredentialVaultJSRServiceProvider.super.getAccessibleSlots(request);
            }

        };
        try {
            return (Iterator) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Both arguments pass through untouched; any choice based on the locale happens in the
     * superclass.
     */
    public String getCredentialSlotDescription(final String slotName, final Locale locale) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                return CredentialVaultJSRServiceProvider.super.getCredentialSlotDescription(slotName, locale);
            }

        };
        try {
            return (String) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Deletion by slot name alone; nothing is returned, and failure reaches the caller only as the
     * unwrapped CredentialVaultException.
     */
    public void deleteCredentialSlot(final String slotName) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                CredentialVaultJSRServiceProvider.super.deleteCredentialSlot(slotName);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
            return;
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * The password char array travels by reference together with the user name; the wrapper does
     * not copy or clear it.
     */
    public void setCredentialSecretUserPassword(final String slotName, final String userName, final char[] password, final PortletRequest request) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                CredentialVaultJSRServiceProvider.super.setCredentialSecretUserPassword(slotName, userName, password, request);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
            return;
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Returns the superclass's ObjectID cast from run()'s result; no arguments are captured.
     */
    public ObjectID getDefaultUserCredentialSegmentId() throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                return CredentialVaultJSRServiceProvider.super.getDefaultUserCredentialSegmentId();
            }

        };
        try {
            return (ObjectID) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Forwards slot name, type name, properties and request; the Credential built by the
     * superclass is returned cast from run()'s result.
     */
    public Credential getCredential(final String slotName, final String type, final Map properties, final PortletRequest request) throws CredentialVaultException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws CredentialVaultException {
                return CredentialVaultJSRServiceProvider.super.getCredential(slotName, type, properties, request);
            }

        };
        try {
            return (Credential) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            // Only CredentialVaultException is declared, so it is the single type unwrapped; a
            // cause of any other checked type becomes an IllegalStateException that carries no
            // cause.
            Exception cause = privilegedException.getException();
            if (cause instanceof CredentialVaultException)
                throw (CredentialVaultException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Base for getCredentialTypes, the one wrapper in this class without checked exceptions;
     * doPrivileged returns its run() value directly.
     */
    static abstract class J2S_Helper implements PrivilegedAction {
        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;

        J2S_Helper() {
        }
    }

    /**
     * Base for every wrapper here that declares CredentialVaultException; doPrivileged wraps
     * whatever checked exception its run() throws in PrivilegedActionException.
     */
    static abstract class J2S_Helper_E implements PrivilegedExceptionAction {
        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;

        J2S_Helper_E() {
        }
    }

}

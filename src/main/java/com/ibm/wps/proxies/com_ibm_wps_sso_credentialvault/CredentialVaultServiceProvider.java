/*
 * Wraps the legacy portlet-API credential-vault provider so each public operation runs inside
 * AccessController.doPrivileged. Every override hands an anonymous helper to doPrivileged, whose
 * run() makes the qualified super call with the captured arguments, and casts the Object it gets
 * back to the declared return type. PortletServiceException, and for getCredential also
 * CredentialSecretNotSetException, is unwrapped from PrivilegedActionException and rethrown; other
 * checked causes become an IllegalStateException. getCredentialTypes declares no checked
 * exceptions and goes through the plain PrivilegedAction helper without a catch block.
 */
package com.ibm.wps.proxies.com_ibm_wps_sso_credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * Subclass of the provider it secures; callers get these overrides through normal dispatch, and
 * the qualified super calls inside reach the original implementations.
 */
public class CredentialVaultServiceProvider extends com.ibm.wps.sso.credentialvault.CredentialVaultServiceProvider implements J2Security {
    public Iterator getAccessibleSlots(final PortletRequest request) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                // Qualified super is required: inside the anonymous class an unqualified
                // getAccessibleSlots(request) resolves to this override and would recurse.
                return CredentialVaultServiceProvider.super.getAccessibleSlots(request);
            }

        };
        try {
            // The Iterator from the superclass comes back as run()'s Object value; null stays null
            // through the cast.
            return (Iterator) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            // getException() gives back the checked exception run() threw; a
            // PortletServiceException keeps its type and message, while any other cause is
            // replaced by an IllegalStateException with an empty message.
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Removes a slot by name only; being void, its run() returns null, which the caller discards.
     */
    public void deleteSlot(final String slotName) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                CredentialVaultServiceProvider.super.deleteSlot(slotName);
                return null;
            }

        };
        try {
            // A normal return means the superclass delete completed; the value from doPrivileged
            // is not used.
            AccessController.doPrivileged(j2s_helper);
            return;
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * The Subject for the request is fetched under privilege and then handed to the caller without
     * further checks here.
     */
    public Subject getUserSubject(final PortletRequest request) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                return CredentialVaultServiceProvider.super.getUserSubject(request);
            }

        };
        try {
            return (Subject) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * One of two createSlot overloads: this one takes the ObjectID from the public portal API, the
     * other the ObjectID from the util package, and each forwards to its matching superclass
     * overload.
     */
    public CredentialSlotConfig createSlot(final String slotName, final ObjectID segmentId, final Map properties, final Map attributes, final int maxLength, final boolean shared,
            final boolean hidden, final PortletRequest request) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                // segmentId is captured with its declared type, so overload resolution here picks
                // the superclass createSlot for that same ObjectID type.
                return CredentialVaultServiceProvider.super.createSlot(slotName, segmentId, properties, attributes, maxLength, shared, hidden, request);
            }
        };
        try {
            // The CredentialSlotConfig from the superclass is returned cast from run()'s Object
            // result.
            return (CredentialSlotConfig) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Declares no checked exceptions, so it uses J2S_Helper rather than J2S_Helper_E.
     */
    public Iterator getCredentialTypes() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return CredentialVaultServiceProvider.super.getCredentialTypes();
            }

        };
        // The PrivilegedAction form has no checked-exception channel, so the result is cast
        // directly and any runtime exception propagates unchanged.
        return (Iterator) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * The password array and user name are passed by reference to the superclass; nothing is
     * copied or cleared here.
     */
    public void setCredentialSecretUserPassword(final String slotName, final String userName, final char[] password, final PortletRequest request) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                CredentialVaultServiceProvider.super.setCredentialSecretUserPassword(slotName, userName, password, request);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
            return;
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * The only method here with two declared checked exceptions; run() declares both so the super
     * call compiles and either can be carried out inside the PrivilegedActionException.
     */
    public Credential getCredential(final String slotName, final String type, final Map properties, final PortletRequest request) throws PortletServiceException, CredentialSecretNotSetException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException, CredentialSecretNotSetException {
                return CredentialVaultServiceProvider.super.getCredential(slotName, type, properties, request);
            }

        };
        try {
            return (Credential) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            // Each declared type is rethrown as the same object; for example, a
            // CredentialSecretNotSetException thrown by the superclass leaves this method as that
            // exception, not wrapped.
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else if (cause instanceof CredentialSecretNotSetException)
                throw (CredentialSecretNotSetException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Returns the superclass's default segment ObjectID; no arguments are captured.
     */
    public ObjectID getDefaultUserVaultSegmentId() throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                return CredentialVaultServiceProvider.super.getDefaultUserVaultSegmentId();
            }

        };
        try {
            return (ObjectID) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    public CredentialSlotConfig createSlot(final String slotName, final com.ibm.wps.util.ObjectID segmentId, final Map properties, final Map attributes, final int maxLength, final boolean shared,
            final boolean hidden, final PortletRequest request) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                // Here segmentId has the util-package ObjectID type, so this call reaches the
                // superclass overload taking that type, not the one above.
                return CredentialVaultServiceProvider.super.createSlot(slotName, segmentId, properties, attributes, maxLength, shared, hidden, request);
            }

        };
        try {
            return (CredentialSlotConfig) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Slot name and locale pass through unchanged; the description String is returned cast from
     * run()'s result.
     */
    public String getSlotDescription(final String slotName, final Locale locale) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                return CredentialVaultServiceProvider.super.getSlotDescription(slotName, locale);
            }

        };
        try {
            return (String) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * The secret byte array is passed by reference to the superclass; this wrapper does not copy
     * or clear it.
     */
    public void setCredentialSecretBinary(final String slotName, final byte[] secret, final PortletRequest request) throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                CredentialVaultServiceProvider.super.setCredentialSecretBinary(slotName, secret, request);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
            return;
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Returns the List the superclass builds; it is handed to the caller as is.
     */
    public List getAllVaultSegments() throws PortletServiceException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceException {
                return CredentialVaultServiceProvider.super.getAllVaultSegments();
            }

        };
        try {
            return (List) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException privilegedException) {
            Exception cause = privilegedException.getException();
            if (cause instanceof PortletServiceException)
                throw (PortletServiceException) cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Base for getCredentialTypes, the one wrapper here that throws no checked exception;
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
     * Base for every other wrapper in this class; being static it holds no outer reference itself,
     * while each anonymous subclass created in an instance method captures this for its super
     * call.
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

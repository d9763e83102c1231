package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 * Subclass of MemberNotFoundException, so a handler catching that type also catches this one.
 * Principal is used without an import, so it resolves to the type of that name in
 * com.ibm.portal.puma, not to com.ibm.portal.um.Principal as in AttributeValueMissingException.
 */
public class MemberNotInRealmException extends MemberNotFoundException {

    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Creates a <code>MemberNotInRealmException</code> exception with the specified detailed message and associates it
     * with a <code>Principal</code>.
     * 
     * @param messageCode
     *            the detailed message.
     * @param messageArgs
     *            the array of arguments with respect to the detailed message.
     * @param principal
     *            the associated <code>Principal</code>.
     */
    public MemberNotInRealmException(MessageCode messageCode, Object[] messageArgs, Principal principal) {
        // Each constructor forwards to the matching MemberNotFoundException constructor without
        // changing its arguments.
        super(messageCode, messageArgs, principal);
    }

    /**
     * Creates a <code>MemberNotInRealmException</code> exception with the specified detailed message and an embedded
     * exception and associates it with a <code>Principal</code>.
     * 
     * @param messageCode
     *            the detailed message.
     * @param messageArgs
     *            the array of arguments with respect to the detailed message.
     * @param principal
     *            the associated <code>Principal</code>.
     * @param cause
     *            the embedded exception.
     */
    public MemberNotInRealmException(MessageCode messageCode, Object[] messageArgs, Principal principal, Throwable cause) {
        super(messageCode, messageArgs, principal, cause);
    }

    /**
     * Creates a <code>MemberNotInRealmException</code> exception with the specified detailed message and an embedded
     * exception.
     * 
     * @param messageCode
     *            the detailed message.
     * @param messageArgs
     *            the optional arguments with respect to the message.
     * @param cause
     *            the embedded exception.
     */
    public MemberNotInRealmException(MessageCode messageCode, Object[] messageArgs, Throwable cause) {
        super(messageCode, messageArgs, cause);
    }

    /**
     * Creates a <code>MemberNotInRealmException</code> exception with the specified detailed message and associates it
     * with a <code>Principal</code>.
     * 
     * @param messageCode
     *            the detailed message.
     * @param principal
     *            the associated <code>Principal</code>.
     */
    public MemberNotInRealmException(MessageCode messageCode, Principal principal) {
        // For messages without placeholders, since no argument array is passed.
        super(messageCode, principal);
    }

    /**
     * Creates a <code>MemberNotInRealmException</code> exception with the specified detailed message.
     * 
     * @param messageCode
     *            the detailed message.
     * @param messageArgs
     *            the optional arguments with respect to the message.
     */
    public MemberNotInRealmException(MessageCode messageCode, Object[] messageArgs) {
        // Carries neither a principal nor a cause.
        super(messageCode, messageArgs);
    }

}

package com.ibm.wps.vmm.adapter.softgroups;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;

public class SoftgroupDNHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, "
	    + "5724-I29 and 5655-Y16, (C) Copyright Examplesoft 2001, 2014 "
	    + "- All Rights reserved. US Government Users Restricted Rights - "
	    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with Examplesoft.";

    private final static String className = SoftgroupDNHelper.class.getName();

    private final static Logger logger = Logger.getLogger(className);

    @SuppressWarnings("unused")
    public final static String normalizeDistinguishedName(String name, boolean noIgnoreCase) {
	String resultDN;
	resultDN = SoftgroupDNHelper.normalizeDistinguishedName(name);
	return resultDN;
    }

    /**
     * Accepts a string representing an RDN-Sequence and normalizes the format
     * 
     * A prefix ending in "/" that comes before the first "=" is stripped off
     * so as to give a valid DN as input for the next operation. Input that is
     * not a valid DN is returned unchanged.
     * 
     * @param name
     *            the input string
     * @return the normalized RDN-Sequence
     */
    public final static String normalizeDistinguishedName(String name) {
	final String METHOD = "normalizeDistinguishedName(String)";
	if (logger.isLoggable(Level.FINEST)) {
	    logger.entering(className, METHOD, name);
	}

	// strip a leading prefix that precedes the DN, e.g.
	// digits/CN=dn_value or digits/ST=dn_value
	// or digits/taskserver=dn_value

	int pos = name.indexOf("/");
	// The text up to the first "/" is dropped only when that slash comes before the first "=", or
	// there is no "=". Example: "42/cn=a,o=b" becomes "cn=a,o=b", while "cn=a/b,o=c" is kept
	// whole.
	if (pos != -1) {
	    int eq = name.indexOf("=");
	    if (eq == -1 || pos < eq) {
		name = name.substring(pos + 1);
	    }
	}
	String result = name;
	// The name must not be null; the public comparison methods check for null before calling this.
	// Without an "=" the stripped input is returned unchanged.
	if (name.indexOf("=") == -1) {
	    if (logger.isLoggable(Level.FINEST)) {
		logger.logp(Level.FINEST, className, METHOD, "input was invalid, perhaps a virtual principal: {0}", name);
	    }
	} else {
	    try {
	    	// Adding the parsed RDNs to an empty name makes toString rebuild the text from those
	    	// RDNs instead of echoing the input as typed.
	    	LdapName ln = new LdapName("");
	    	ln.addAll(new LdapName(name));
	    	result = ln.toString();
	    } catch (InvalidNameException e) {
		if (logger.isLoggable(Level.FINEST)) {
		    logger.logp(Level.FINEST, className, METHOD, "input was invalid", e);
		}
	    }
	}
	if (logger.isLoggable(Level.FINEST)) {
	    logger.exiting(className, METHOD, result);
	}
	return result;
    }

    /**
     * Check whether two DNs are equal or not.
     * 
     * @param dn1
     *            first dn
     * @param dn2
     *            the second dn
     * @return whether two root-dn are equivalence
     */
    public static boolean areDNsEqual(String dn1, String dn2) {
	final String METHOD = "areDNsEqual(String,String)";
	if (logger.isLoggable(Level.FINEST)) {
	    logger.entering(className, METHOD, new Object[] { dn1, dn2 });
	}
	boolean result = false;
	if (dn1 != null && dn2 != null) {
	    // Case is ignored across the whole string, attribute values included. A null on either
	    // side gives false.
	    result = normalizeDistinguishedName(dn1).equalsIgnoreCase(normalizeDistinguishedName(dn2));
	}
	if (logger.isLoggable(Level.FINEST)) {
	    logger.exiting(className, METHOD, Boolean.valueOf(result));
	}
	return result;
    }

    /**
     * Check whether the dn ends with another dn or not.
     * 
     * @param dn
     *            the DN
     * @param rdn
     *            the RDN
     * @return whether the dn ends with the rdn
     */
    public static boolean DNendsWith(String dn, String rdn) {
	final String METHOD = "DNendsWith(String,String)";
	if (logger.isLoggable(Level.FINEST)) {
	    logger.entering(className, METHOD, new Object[] { dn, rdn });
	}
	boolean result = false;
	if (dn != null && rdn != null) {
	    // The match is on text, not on RDN boundaries: "cn=a,xo=b" ends with "o=b".
	    result = endsWithIgnoreCase(normalizeDistinguishedName(dn), normalizeDistinguishedName(rdn));
	}
	if (logger.isLoggable(Level.FINEST)) {
	    logger.exiting(className, METHOD, Boolean.valueOf(result));
	}
	return result;
    }

    /**
     * When the suffix is longer than s, the start offset is negative and regionMatches returns
     * false.
     */
    private static boolean endsWithIgnoreCase(String s, String suffix) {
	int sLen = s.length();
	int suffixLen = suffix.length();
	return s.regionMatches(true, sLen - suffixLen, suffix, 0, suffixLen);
    }

    /**
     * Check whether the dn starts with another dn or not.
     * 
     * @param dn
     *            the DN
     * @param rdn
     *            the RDN
     * @return whether the dn starts with the rdn
     */
    public static boolean DNstartsWith(String dn, String rdn) {
	final String METHOD = "DNstartsWith(String,String)";
	if (logger.isLoggable(Level.FINEST)) {
	    logger.entering(className, METHOD, new Object[] { dn, rdn });
	}
	boolean result = false;
	if (dn != null && rdn != null) {
	    result = startsWithIgnoreCase(normalizeDistinguishedName(dn), normalizeDistinguishedName(rdn));
	}
	if (logger.isLoggable(Level.FINEST)) {
	    logger.exiting(className, METHOD, Boolean.valueOf(result));
	}
	return result;
    }

    /**
     * A prefix longer than s makes regionMatches return false.
     */
    private static boolean startsWithIgnoreCase(String s, String prefix) {
	int prefixLen = prefix.length();
	return s.regionMatches(true, 0, prefix, 0, prefixLen);
    }

    /**
     * Find the position of another dn within the dn.
     * 
     * @param dn
     *            the DN
     * @param rdn
     *            the RDN
     * @return the index of the rdn within the dn, or -1 if it is not contained
     */
    public static int DNstartsWithIndex(String dn, String rdn) {
	final String METHOD = "DNstartsWithIndex(String,String)";
	if (logger.isLoggable(Level.FINEST)) {
	    logger.entering(className, METHOD, new Object[] { dn, rdn });
	}
	// If dn or rdn is null, the result stays -1.
	int result = -1;
	if (dn != null && rdn != null) {
	    result = startsWithIndexIgnoreCase(normalizeDistinguishedName(dn), normalizeDistinguishedName(rdn));
	}
	if (logger.isLoggable(Level.FINEST)) {
	    logger.exiting(className, METHOD, Integer.valueOf(result));
	}
	return result;
    }

    private static int startsWithIndexIgnoreCase(String s, String prefix) {
	// Both strings are lowercased with the default locale. The index refers to the normalized dn,
	// not the caller's string.
	return s.toLowerCase().indexOf(prefix.toLowerCase());
    }

}

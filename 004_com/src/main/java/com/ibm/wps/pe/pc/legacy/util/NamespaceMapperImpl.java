/*
 * Builds and reads parameter names that carry one or two namespaces as a prefix, laid out as
 * PC_<namespace>_<name> or PC_<ns1>_<ns2>_<name>. Every public method forwards to a private static
 * helper, and the ObjectID forms use the ID's toString() text as the namespace. Decoding first
 * runs the matching membership test, then cuts the name at an offset computed from the namespace
 * lengths, so the caller must supply the same namespaces used when encoding. Prefix and namespace
 * text match regardless of case, but separators must be exact underscores.
 */
package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.pluto.om.common.ObjectID;

/**
 * 
 * This class implements parameter encoding and decoding, so
 * legacy portlets and portlets looking for legacy support work
 * properly in this environment.     
 * 
 */
public class NamespaceMapperImpl implements NamespaceMapper {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

    /** Logger object for this class **/
    private final static Logger logger = LogManager.getLogManager().getLogger(NamespaceMapperImpl.class);

    /** prefix used for encoding **/
    public static final String NAMESPACE_PREFIX = "PC_";

    /** prefix in lower case, used for decoding **/
    private static final String NAMESPACE_PREFIX_LOWERCASE = NAMESPACE_PREFIX.toLowerCase();

    /** length of namespace prefix **/
    public static final int NAMESPACE_PREFIX_LENGTH = NAMESPACE_PREFIX.length();

    /** separator between OID and Name */
    public static final char NAMESPACE_SEPERATOR = '_';

    /** a constant used to estimate a OID length **/
    final static int OID_LENGTH_GUESS = 10;


    /** 
     * encode a string with namespace 
     */
    public String encode(String namespace, String strTag) {
        return static_encode(namespace, strTag);
    }

    /** 
     * encode a string with namespace 
     */
    public String encode(ObjectID oid, String strTag) {
        return static_encode(oid, strTag);
    }

    /** 
     * encode a string with double namespace 
     */
    public String encode(String namespace1, String namespace2, String strTag) {
        return static_encode(namespace1, namespace2, strTag);
    }

    /** 
     * encode a string with double namespace 
     */
    public String encode(ObjectID oid1, ObjectID oid2, String strTag) {
        return static_encode(oid1, oid2, strTag);
    }

    /** 
     * decode a string with namespace oid
     */
    public String decode(ObjectID oid, String strTag) {
        return static_decode(oid, strTag);
    }

    /** 
     * decode a string with namespace namespace
     */
    public String decode(String namespace, String strTag) {
        return static_decode(namespace, strTag);
    }

    /** 
     * decode a string with namespace oid1 and oid2 
     */
    public String decode(ObjectID oid1, ObjectID oid2, String strTag) {
        return static_decode(oid1, oid2, strTag);
    }

    /** 
     * decode a string with namespace namespace1 and namespace2 
     */
    public String decode(String namespace1, String namespace2, String strTag) {
        return static_decode(namespace1, namespace2, strTag);
    }

    /** 
     * Determine if a string is a namespace 
     */
    public boolean isInNamespace(String strTag) {
        return static_isInNamespace(strTag);
    }

    /** 
     * Determine if a string is a namespace 
     */
    public boolean isInNamespace(ObjectID oid, String strTag) {
        return static_isInNamespace(oid, strTag);
    }

    /** 
     * Determine if a string is a namespace 
     */
    public boolean isInNamespace(String namespace, String strTag) {
        return static_isInNamespace(namespace, strTag);
    }

    /** 
     * Determine if a string is a namespace 
     */
    public boolean isInNamespace(ObjectID oid1, ObjectID oid2, String strTag) {
        return static_isInNamespace(oid1, oid2, strTag);
    }

    /** 
     * Determine if a string is a namespace 
     */
    public boolean isInNamespace(String namespace1, String namespace2, String strTag) {
        return static_isInNamespace(namespace1, namespace2, strTag);
    }

    /**
     * Concatenates prefix, namespace, one separator and the name, and the capacity is exact. For
     * namespace "7" and name "size" the result is "PC_7_size". A null namespace or name throws
     * NullPointerException from length().
     */
    private static String static_encode(String namespace, String strTag) {
        int nEncLen = NAMESPACE_PREFIX_LENGTH + 1 + namespace.length() + strTag.length();
        StringBuffer strBuff = new StringBuffer(nEncLen);

        strBuff.append(NAMESPACE_PREFIX);
        strBuff.append(namespace);
        strBuff.append(NAMESPACE_SEPERATOR);
        strBuff.append(strTag);
        return strBuff.toString();
    }

    /**
     * Same layout, with oid.toString() as the namespace. The ID's text length is not known
     * beforehand, so OID_LENGTH_GUESS only sizes the buffer, which grows if the text is longer.
     */
    private static String static_encode(ObjectID oid, String strTag) {
        int nEncLen = NAMESPACE_PREFIX_LENGTH + 1 + OID_LENGTH_GUESS + strTag.length();
        StringBuffer strBuff = new StringBuffer(nEncLen);

        strBuff.append(NAMESPACE_PREFIX);
        strBuff.append(oid.toString());
        strBuff.append(NAMESPACE_SEPERATOR);
        strBuff.append(strTag);
        return strBuff.toString();
    }

    /**
     * Two-namespace layout, where the two extra 1s in the capacity are the two separators. The
     * inputs "a", "bc" and "x" give "PC_a_bc_x".
     */
    private static String static_encode(String namespace1, String namespace2, String strTag) {
        int nEncLen = NAMESPACE_PREFIX_LENGTH + 1 + 1 + namespace1.length() + namespace2.length() + strTag.length();
        StringBuffer strBuff = new StringBuffer(nEncLen);

        strBuff.append(NAMESPACE_PREFIX);
        strBuff.append(namespace1);
        strBuff.append(NAMESPACE_SEPERATOR);
        strBuff.append(namespace2);
        strBuff.append(NAMESPACE_SEPERATOR);
        strBuff.append(strTag);
        return strBuff.toString();
    }

    /**
     * Uses both IDs' toString() text. The capacity is only an estimate built from OID_LENGTH_GUESS
     * for each ID.
     */
    private static String static_encode(ObjectID oid1, ObjectID oid2, String strTag) {
        int nEncLen = NAMESPACE_PREFIX_LENGTH + (2 * (1 + OID_LENGTH_GUESS)) + 1 + strTag.length();
        StringBuffer strBuff = new StringBuffer(nEncLen);

        strBuff.append(NAMESPACE_PREFIX);
        strBuff.append(oid1.toString());
        strBuff.append(NAMESPACE_SEPERATOR);
        strBuff.append(oid2.toString());
        strBuff.append(NAMESPACE_SEPERATOR);
        strBuff.append(strTag);
        return strBuff.toString();
    }

    /**
     * Compares against the ID's toString() text, so it matches names made by the ObjectID encode
     * or by encoding that same string.
     */
    private static String static_decode(ObjectID oid, String strTag) {
        return static_decode(oid.toString(), strTag);
    }

    private static String static_decode(String namespace, String strTag) {
        if (static_isInNamespace(namespace, strTag)) {
            // For namespace "7" and "PC_7_size" the name starts at 3 + 1 + 1 = 5, giving "size".
            int iStart = NAMESPACE_PREFIX_LENGTH + namespace.length() + 1; // the +1 is for the '_'
            String strRet = strTag.substring(iStart);
            return strRet;
        } else {
            // A name outside the namespace gives null rather than an empty string. An empty string
            // comes back only for a member that ends at its separator, such as "PC_7_".
            return null;
        }
    }

    private static String static_decode(ObjectID oid1, ObjectID oid2, String strTag) {
        return static_decode(oid1.toString(), oid2.toString(), strTag);
    }

    private static String static_decode(String namespace1, String namespace2, String strTag) {
        if (static_isInNamespace(namespace1, namespace2, strTag)) {
            // each +1 is for a '_' separator
            int iStart = NAMESPACE_PREFIX_LENGTH + namespace1.length() + 1 + namespace2.length() + 1;
            // For "a", "bc" and "PC_a_bc_x", iStart is 3 + 1 + 1 + 2 + 1 = 8, so the result is
            // "x".
            String strRet = strTag.substring(iStart);
            return strRet;
        } else {
            return null;
        }
    }

    /**
     * Only checks for the prefix, ignoring case, and looks for no namespace or separator, so "PC_"
     * alone and "pc_anything" both give true. A null tag throws NullPointerException.
     */
    private static boolean static_isInNamespace(String strTag) {
        if (strTag.toLowerCase().startsWith(NAMESPACE_PREFIX_LOWERCASE)) {
            return true;
        }
        return false;
    }

    private static boolean static_isInNamespace(ObjectID oid, String strTag) {
        return static_isInNamespace(oid.toString(), strTag);
    }

    /**
     * The checks run cheapest first. The length test keeps charAt(iSepIdx) in range, then the
     * exact separator is checked, then the case-insensitive prefix and namespace text.
     */
    private static boolean static_isInNamespace(String namespace, String strTag) {
        int ns_len = namespace.length();
        int tg_len = strTag.length();
        int iSepIdx = NAMESPACE_PREFIX_LENGTH + ns_len;

        // The tag must reach past the separator index. With namespace "7", iSepIdx is 4, so "PC_7"
        // (length 4) is rejected while "PC_7_" passes.
        if (tg_len <= iSepIdx) {
            return false;
        }

        if (strTag.charAt(iSepIdx) != NAMESPACE_SEPERATOR) {
            return false;
        }

        if (!strTag.regionMatches(true, 0, NAMESPACE_PREFIX, 0, NAMESPACE_PREFIX_LENGTH)) {
            return false;
        }

        // Case-insensitive, so namespace "abc" also matches "PC_ABC_x".
        if (!strTag.regionMatches(true, NAMESPACE_PREFIX_LENGTH, namespace, 0, ns_len)) {
            return false;
        }
        return true;
    }

    private static boolean static_isInNamespace(ObjectID oid1, ObjectID oid2, String strTag) {
        return static_isInNamespace(oid1.toString(), oid2.toString(), strTag);
    }

    /**
     * Both separator positions are confirmed before any text is compared. The second position
     * depends on namespace2's length, which is only read after the first separator checks out.
     */
    private static boolean static_isInNamespace(String namespace1, String namespace2, String strTag) {
        int tg_len = strTag.length();
        int ns1_len = namespace1.length();
        int ns2_len = 0;
        int iSepIdx = NAMESPACE_PREFIX_LENGTH + ns1_len;

        if (tg_len <= iSepIdx) {
            return false;
        }

        if (strTag.charAt(iSepIdx) != NAMESPACE_SEPERATOR) {
            return false;
        }

        ns2_len = namespace2.length();
        // For "a" and "bc" the separators must sit at 4 and at 3 + 1 + 1 + 2 = 7.
        iSepIdx = NAMESPACE_PREFIX_LENGTH + ns1_len + 1 + ns2_len;

        if (tg_len <= iSepIdx) {
            return false;
        }

        if (strTag.charAt(iSepIdx) != NAMESPACE_SEPERATOR) {
            return false;
        }

        if (!strTag.regionMatches(true, 0, NAMESPACE_PREFIX, 0, NAMESPACE_PREFIX_LENGTH)) {
            return false;
        }

        if (!strTag.regionMatches(true, NAMESPACE_PREFIX_LENGTH, namespace1, 0, ns1_len)) {
            return false;
        }

        // namespace2 starts right after the first separator, at index 5 in the "a"/"bc" example.
        iSepIdx = NAMESPACE_PREFIX_LENGTH + ns1_len + 1;
        if (!strTag.regionMatches(true, iSepIdx, namespace2, 0, ns2_len)) {
            return false;
        }
        return true;
    }
}

package com.ibm.wps.pe.pc.legacy.util;

/**
 * 
 * NamespaceMapper provides support for legacy handling of 
 * portlet namespaces. It encodes namespaces into a prefix on names.  
 *
 */
public interface NamespaceMapper {
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

    /**
     * Encode a string with namespace 
     */
    public String encode(String namespace, String strTag);

    /**
     * 
     * @param oid ObjectID used as namespace 
     * @param strTag String name of encoded parameter
     * @return String encoded name
     */
    public String encode(org.apache.pluto.om.common.ObjectID oid, String strTag);

    /**
     * Encodes with two namespaces. Decode and isInNamespace must receive them in the same order.
     */
    public String encode(String namespace1, String namespace2, String strTag);

    /**
     * Two-namespace encoding keyed by OIDs. NamespaceMapperImpl uses each OID through its
     * toString().
     */
    public String encode(org.apache.pluto.om.common.ObjectID oid1, org.apache.pluto.om.common.ObjectID oid2, String strTag);

    /**
     * 
     * Decode a string with given oid
     * 
     * @param oid ObjectID used as namespace
     * @param strTag String with encoded oid 
     * @return decoded String 
     */ 
    public String decode(org.apache.pluto.om.common.ObjectID oid, String strTag);

    /**
     * Returns the tag without prefix and namespace. NamespaceMapperImpl returns null when the tag
     * is not in that namespace.
     */
    public String decode(String namespace, String strTag);

    public String decode(org.apache.pluto.om.common.ObjectID oid1, org.apache.pluto.om.common.ObjectID oid2, String strTag);

    public String decode(String namespace1, String namespace2, String strTag);

    /**
     * 
     * Determine if a string contains an encoded namespace 
     * 
     * @param tag name to test for the namespace prefix
     * @return true if tag starts with the namespace prefix, otherwise false
     */
    public boolean isInNamespace(String tag);

    /**
     * 
     * Determine if a name contains an encoded oid name
     * 
     * @return true if name has an encoded oid, otherwise false
     */
    public boolean isInNamespace(org.apache.pluto.om.common.ObjectID namespace, String strTag);

    /**
     * True only when the tag starts with the prefix, then this namespace, then a separator.
     * NamespaceMapperImpl compares prefix and namespace ignoring case.
     */
    public boolean isInNamespace(String namespace, String strTag);

    public boolean isInNamespace(org.apache.pluto.om.common.ObjectID namespace1, org.apache.pluto.om.common.ObjectID namespace2, String strTag);

    public boolean isInNamespace(String namespace1, String namespace2, String strTag);
}

/*
 * Encodes parameter names with one or two namespace prefixes as PC_<ns>_<name> or
 * PC_<ns1>_<ns2>_<name>, decodes them back and tests membership, for portlets that expect the
 * legacy naming. Portal ObjectIDs become namespace text through the shared Identification
 * service's serialize, plain strings are used as given, and both go through the same private
 * static string helpers. Container ObjectIDs are cast to portal ObjectIDs and handled as such.
 * When serialization fails, encode logs and returns an empty string, decode returns null and
 * isInNamespace returns false. Prefix and namespace text match without regard to case.
 */
package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.util.ResponseNamespaceMapper;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.GeneralMessages;

import javax.servlet.http.HttpServletRequest;

public class NamespaceMapperImpl implements NamespaceMapper, ResponseNamespaceMapper
{
    private static final String               COPYRIGHT                   =
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved.";
    private static final Logger               logger                      = LogManager.getLogManager().getLogger(
                                                                              com.ibm.wps.pe.pc.legacy.util.NamespaceMapperImpl.class);
    /**
     * A single Identification instance, fetched when the class loads, serializes every ObjectID
     * this class handles. Decoding re-serializes the ID and compares text, so it must produce the
     * same string as at encode time.
     */
    private static final Identification       id                          = IdentificationMgr.getIdentification();

    public static final String                NAMESPACE_PREFIX            = "PC_";
    /**
     * Used only by the one-argument membership test, which lower-cases the whole name before
     * comparing.
     */
    private static final String               NAMESPACE_PREFIX_LOWERCASE  = "PC_".toLowerCase();
    public static final int                   NAMESPACE_PREFIX_LENGTH     = NAMESPACE_PREFIX.length();
    public static final char                  NAMESPACE_SEPERATOR         = '_';
    /**
     * Only sizes the initial StringBuffer for a serialized ID, and longer IDs just make the buffer
     * grow.
     */
    static final int                          OID_LENGTH_GUESS            = 30;

    /**
     * The container's object model hands out the portal's object IDs, so a container ID given
     * here is encoded as the portal's ID it is.
     */
    public String encode(org.apache.pluto.om.common.ObjectID oid_namespace, String localName)
    {
        // The cast throws ClassCastException for any container ID that is not also a
        // com.ibm.portal.ObjectID.
        return encode((ObjectID) oid_namespace, localName);
    }

    public String encode(org.apache.pluto.om.common.ObjectID oid_namespace1,
                         org.apache.pluto.om.common.ObjectID oid_namespace2, String localName)
    {
        return encode((ObjectID) oid_namespace1, (ObjectID) oid_namespace2, localName);
    }

    public String decode(org.apache.pluto.om.common.ObjectID namespace, String encoded)
    {
        return decode((ObjectID) namespace, encoded);
    }

    public String encode(String namespace, String localName)
    {
        return static_encode(namespace, localName);
    }

    public String encode(ObjectID oid_namespace, String localName)
    {
        final int length_guess = NAMESPACE_PREFIX_LENGTH + 1 + OID_LENGTH_GUESS + localName.length();
        StringBuffer sb_oid_encoded = new StringBuffer(length_guess);
        sb_oid_encoded.append(NAMESPACE_PREFIX);
        try
        {
            // serialize appends the ID's text straight after the prefix in sb_oid_encoded, so no
            // intermediate string is built.
            id.serialize(oid_namespace, sb_oid_encoded, false);
        }
        catch (SerializationException e)
        {
            logger.message(100, "encode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { oid_namespace }, e);
            // A failure yields "" rather than null. isInNamespace and decode never accept an empty
            // string, because it is shorter than any separator position and lacks the prefix.
            return "";
        }
        sb_oid_encoded.append(NAMESPACE_SEPERATOR);
        sb_oid_encoded.append(localName);
        return sb_oid_encoded.toString();
    }

    public String encode(String namespace1, String namespace2, String localName)
    {
        return static_encode(namespace1, namespace2, localName);
    }

    /**
     * Mixed form: the serialized ID is the first namespace and namespace2 follows as given,
     * producing PC_<id>_<namespace2>_<name>.
     */
    public String encode(ObjectID oid_namespace1, String namespace2, String localName)
    {
        final int length_guess = NAMESPACE_PREFIX_LENGTH + 1 + 1 + OID_LENGTH_GUESS + namespace2.length() + localName.length();
        StringBuffer sb_oid_encoded = new StringBuffer(length_guess);
        sb_oid_encoded.append(NAMESPACE_PREFIX);
        try
        {
            id.serialize(oid_namespace1, sb_oid_encoded, false);
        }
        catch (SerializationException e)
        {
            logger.message(100, "encode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { oid_namespace1 }, e);
            return "";
        }
        sb_oid_encoded.append(NAMESPACE_SEPERATOR);
        sb_oid_encoded.append(namespace2);
        sb_oid_encoded.append(NAMESPACE_SEPERATOR);
        sb_oid_encoded.append(localName);
        return sb_oid_encoded.toString();
    }
    /**
     * The reverse of the previous overload: the plain string comes first and the ID's text is
     * appended after the first separator.
     */
    public String encode(String namespace1, ObjectID oid_namespace2, String localName)
    {
        final int length_guess = NAMESPACE_PREFIX_LENGTH + 1 + 1 + OID_LENGTH_GUESS + namespace1.length() + localName.length();
        StringBuffer sb_oid_encoded = new StringBuffer(length_guess);
        sb_oid_encoded.append(NAMESPACE_PREFIX);
        sb_oid_encoded.append(namespace1);
        sb_oid_encoded.append(NAMESPACE_SEPERATOR);
        try
        {
            id.serialize(oid_namespace2, sb_oid_encoded, false);
        }
        catch (SerializationException e)
        {
            logger.message(100, "encode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { oid_namespace2 }, e);
            return "";
        }
        sb_oid_encoded.append(NAMESPACE_SEPERATOR);
        sb_oid_encoded.append(localName);
        return sb_oid_encoded.toString();
    }
    /**
     * Serializes the IDs in order, so if the first fails the second is never tried. Either failure
     * drops the partial buffer and returns "".
     */
    public String encode(ObjectID oid_namespace1, ObjectID oid_namespace2, String localName)
    {
        final int length_guess = NAMESPACE_PREFIX_LENGTH + 1 + 1 + OID_LENGTH_GUESS + OID_LENGTH_GUESS + localName.length();
        StringBuffer sb_oid_encoded = new StringBuffer(length_guess);
        sb_oid_encoded.append(NAMESPACE_PREFIX);
        try
        {
            id.serialize(oid_namespace1, sb_oid_encoded, false);
        }
        catch (SerializationException e)
        {
            logger.message(100, "encode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { oid_namespace1 }, e);
            return "";
        }
        sb_oid_encoded.append(NAMESPACE_SEPERATOR);
        try
        {
            id.serialize(oid_namespace2, sb_oid_encoded, false);
        }
        catch (SerializationException e)
        {
            logger.message(100, "encode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { oid_namespace2 }, e);
            return "";
        }
        sb_oid_encoded.append(NAMESPACE_SEPERATOR);
        sb_oid_encoded.append(localName);
        return sb_oid_encoded.toString();
    }

    /**
     * Returns null both when the ID cannot be serialized and when the name is outside the
     * namespace, so the result alone does not tell the two apart.
     */
    public String decode(ObjectID namespace, String encoded)
    {
        try
        {
            return static_decode(id.serialize(namespace, false), encoded);
        }
        catch (SerializationException e)
        {
            logger.message(100, "decode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { namespace }, e);
            return null;
        }
    }

    public String decode(String namespace, String encoded)
    {
        return static_decode(namespace, encoded);
    }

    public String decode(ObjectID namespace1, ObjectID namespace2, String encoded)
    {
        try
        {
            // Both IDs are serialized before any decoding, and a failure in either lands in the
            // same catch.
            return static_decode(id.serialize(namespace1, false), id.serialize(namespace2, false), encoded);
        }
        catch (SerializationException e)
        {
            logger.message(100, "decode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { namespace1 }, e);
            return null;
        }
    }

    /**
     * Reads names built by encode(String, ObjectID, String): the plain namespace first, then the
     * ID's serialized text.
     */
    public String decode(String namespace1, ObjectID namespace2, String encoded)
    {
        try
        {
            return static_decode(namespace1, id.serialize(namespace2, false), encoded);
        }
        catch (SerializationException e)
        {
            logger.message(100, "decode", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { namespace2 }, e);
            return null;
        }
    }

    public String decode(String namespace1, String namespace2, String encoded)
    {
        return static_decode(namespace1, namespace2, encoded);
    }
    
    public boolean isInNamespace(String encoded)
    {
        return static_isInNamespace(encoded);
    }

    /**
     * A serialization failure is reported as false, the same result as for a name from another
     * namespace.
     */
    public boolean isInNamespace(ObjectID namespace, String encoded)
    {
        try
        {
            return static_isInNamespace(id.serialize(namespace, false), encoded);
        }
        catch (SerializationException e)
        {
            logger.message(100, "isInNamespace", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { namespace }, e);
            return false;
        }
    }

    public boolean isInNamespace(String namespace, String encoded)
    {
        return static_isInNamespace(namespace, encoded);
    }

    public boolean isInNamespace(ObjectID namespace1, ObjectID namespace2, String encoded)
    {
        try
        {
            return static_isInNamespace(id.serialize(namespace1, false), id.serialize(namespace2, false), encoded);
        }
        catch (SerializationException e)
        {
            logger.message(100, "isInNamespace", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { namespace1 }, e);
            return false;
        }
    }

    public boolean isInNamespace(String namespace1, ObjectID namespace2, String encoded)
    {
        try
        {
            return static_isInNamespace(namespace1, id.serialize(namespace2, false), encoded);
        }
        catch (SerializationException e)
        {
            logger.message(100, "isInNamespace", GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[]
            { namespace2 }, e);
            return false;
        }
    }
    
    public boolean isInNamespace(String namespace1, String namespace2, String encoded)
    {
        return static_isInNamespace(namespace1, namespace2, encoded);
    }

    
    /**
     * The capacity is exact: prefix, one separator, namespace and name. For "7" and "size" the
     * result is "PC_7_size", nine characters.
     */
    private static String static_encode(String namespace, String localName)
    {
        final int length = NAMESPACE_PREFIX_LENGTH + 1 + namespace.length() + localName.length();
        StringBuffer sb_encoded = new StringBuffer(length);
        sb_encoded.append(NAMESPACE_PREFIX);
        sb_encoded.append(namespace);
        sb_encoded.append(NAMESPACE_SEPERATOR);
        sb_encoded.append(localName);
        return sb_encoded.toString();        
    }

    /**
     * The two extra 1s are the two separators, so "a", "bc" and "x" give "PC_a_bc_x".
     */
    private static String static_encode(String namespace1, String namespace2, String localName)
    {
        final int length = NAMESPACE_PREFIX_LENGTH + 1 + 1 + namespace1.length() + namespace2.length() + localName.length();
        StringBuffer sb_encoded = new StringBuffer(length);
        sb_encoded.append(NAMESPACE_PREFIX);
        sb_encoded.append(namespace1);
        sb_encoded.append(NAMESPACE_SEPERATOR);
        sb_encoded.append(namespace2);
        sb_encoded.append(NAMESPACE_SEPERATOR);
        sb_encoded.append(localName);
        return sb_encoded.toString();        
    }

    private static String static_decode(String namespace, String encoded)
    {
        if (static_isInNamespace(namespace, encoded))
        {
            // For namespace "7" and "PC_7_size" the name starts at 3 + 1 + 1 = 5, giving "size". A
            // member ending at its separator, like "PC_7_", decodes to "", while a non-member
            // decodes to null.
            final int start_index = NAMESPACE_PREFIX_LENGTH + namespace.length() + 1;
            return encoded.substring(start_index);
        }
        else
            return null;
    }

    private static String static_decode(String namespace1, String namespace2, String encoded)
    {
        if (static_isInNamespace(namespace1, namespace2, encoded))
        {
            // For "a", "bc" and "PC_a_bc_x" the start is 3 + 1 + 1 + 2 + 1 = 8, giving "x".
            final int start_index = NAMESPACE_PREFIX_LENGTH + namespace1.length() + 1 + namespace2.length() + 1;
            return encoded.substring(start_index);
        }
        else
            return null;
    }
    
    /**
     * True for "pc_" followed by anything, even with no namespace or separator after it, so it
     * says nothing about which namespace a name belongs to.
     */
    private static boolean static_isInNamespace(String encoded)
    {
        if (encoded.toLowerCase().startsWith(NAMESPACE_PREFIX_LOWERCASE))
            return true;
        
        return false;
    }
    
    /**
     * The length test comes first so charAt never runs past the end. The cheap separator check
     * then rejects most foreign names before any text is compared.
     */
    private static boolean static_isInNamespace(String namespace, String encoded)
    {
        final int length_namespace = namespace.length();
        final int length_encoded = encoded.length();

        int expected_location_of_separator = NAMESPACE_PREFIX_LENGTH + length_namespace;

        // The name must extend past the separator index. With namespace "7" the index is 4, so
        // "PC_7" (length 4) fails while "PC_7_" passes.
        if (length_encoded <= expected_location_of_separator)
            return false;

        if (encoded.charAt(expected_location_of_separator) != NAMESPACE_SEPERATOR)
            return false;

        if (!encoded.regionMatches(true, 0, NAMESPACE_PREFIX, 0, NAMESPACE_PREFIX_LENGTH))
            return false;

        // Case-insensitive, so namespace "abc" also matches "PC_ABC_x".
        if (!encoded.regionMatches(true, NAMESPACE_PREFIX_LENGTH, namespace, 0, length_namespace))
            return false;

        return true;
    }

    /**
     * Both separator positions are confirmed before any text is compared, and the second depends
     * on namespace2's length.
     */
    private static boolean static_isInNamespace(String namespace1, String namespace2, String encoded)
    {
        final int length_encoded = encoded.length();
        final int length_namespace1 = namespace1.length();

        int expected_location_of_separator = NAMESPACE_PREFIX_LENGTH + length_namespace1;

        if (length_encoded <= expected_location_of_separator)
            return false;

        if (encoded.charAt(expected_location_of_separator) != NAMESPACE_SEPERATOR)
            return false;

        final int length_namespace2 = namespace2.length();

        // With "a" and "bc" the second separator must be at 3 + 1 + 1 + 2 = 7.
        expected_location_of_separator = NAMESPACE_PREFIX_LENGTH + length_namespace1 + 1 + length_namespace2;
        if (length_encoded <= expected_location_of_separator)
            return false;

        if (encoded.charAt(expected_location_of_separator) != NAMESPACE_SEPERATOR)
            return false;

        if (!encoded.regionMatches(true, 0, NAMESPACE_PREFIX, 0, NAMESPACE_PREFIX_LENGTH))
            return false;

        if (!encoded.regionMatches(true, NAMESPACE_PREFIX_LENGTH, namespace1, 0, length_namespace1))
            return false;

        // namespace2 begins right after the first separator, at index 5 in the "a"/"bc" example.
        expected_location_of_separator = NAMESPACE_PREFIX_LENGTH + length_namespace1 + 1;
        if (!encoded.regionMatches(true, expected_location_of_separator, namespace2, 0, length_namespace2))
            return false;

        return true;
    }

    /**
     * Satisfies the request-based encode by delegating to encode(ObjectID, String), so the result,
     * including "" on a serialization failure, does not depend on the request.
     */
    public String encode(HttpServletRequest request, ObjectID windowID, String localName)
    {
        // ignore the request
        return encode(windowID, localName);
    }
}

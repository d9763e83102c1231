package com.ibm.portal.serialize;

/**
 * This Service enables the customization of Serializers.
 *
 *
 */
public interface SerializerFactory
{
    /**
     * This COPYRIGHT variable contains copyright information.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Retrieves a Serializer for 'type'.
     *
     * @param type Class The type to return the Serializer for.
     *
     * @return Serializer for type, or null if type is not supported.
     */
    public Serializer getSerializer(final Class type);
}

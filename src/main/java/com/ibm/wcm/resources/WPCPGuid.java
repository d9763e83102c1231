package com.ibm.wcm.resources;

/**
 * This class wraps a Guid (Globally Unique Identifier) in
 * the codebase. This is unique for each resource.
 */
public class WPCPGuid
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /*
    * The Guid data.
    */
    protected String id = null;

    /**
     * Construct a guid object with the supplied identifier
     *
     * @param identifier The identifier
     *
     */
    public WPCPGuid(String identifier)
    {
       // The identifier is stored as given, even when it is null. The object itself is still
       // non-null, so WPCPMetadata.isGuidSet reports true.
       id = identifier;
    }

    /**
     * Get string representation of the guid
     */
    public String toString()
    {
       // Returns the stored identifier unchanged, which can be null.
       return id;
    }
}

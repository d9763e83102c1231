package com.ibm.wps.auth;

/**
 * This factory provides the mapping of a request profile to an identifier.
 */
public class IdentifierMappingFactory
{
    // Copyright statement
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
   // markup based identifier mapping is used
   private static IdentifierMapping identifierMapping = new MarkupIdentifierMapping();

    /**
     * Retrieve an instance of the selected identifier mapping implementation.
     * <p>
     * @return the default identifier mapping.
     */
   public static IdentifierMapping getIdentifierMapping()
   {
      // Every call returns the same MarkupIdentifierMapping instance created at class load. It is
      // shared by all concurrent requests, so it must hold no per-request state.
      return identifierMapping;
   }

}

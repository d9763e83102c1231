package com.ibm.wps.services.contentmapping;

/**
 * Allows for custom instances of ContentMappingService to enable many-to-many mapping 
 * synonyms and resolvers.  
 * 
 * If a provider can handle many-many mappings, it should be set in as mappingProvider in a definition 
 * XML.  If the mappingProvide attribute is missing, (1-1) is assumed as the default for any provider.
 */
public interface MultiMappingProvider {
	
	
        /**
         * This constant is the only member, so implementing the interface adds no methods and
         * works purely as a type marker that can be tested with instanceof.
         */
        public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

}

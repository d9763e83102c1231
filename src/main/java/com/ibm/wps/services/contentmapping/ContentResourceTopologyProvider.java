package com.ibm.wps.services.contentmapping;

import com.ibm.portal.ObjectID;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;

/**
 * Allows for custom instances of ContentMappingService to supply resolvers for content path and IDs
 */
public interface ContentResourceTopologyProvider {
	
	
        public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

        
        /**
         * Retrieve a resource ID by the content ID it represents.
         */
        public abstract ObjectID getContentProxyResourceByContentID(String contentID) throws ContentMappingException;
        
        
        /**
         * Retrieve a resource ID by the content path it represents.
         */
        public abstract ObjectID getContentProxyResourceByContentPath(String parameter) throws ContentMappingException;
        
        /**
         * Resolve the content resource path of the given provided content id. 
         * 
         * @param contentID is the id to resolve
         * @return the content path
         */
        public abstract String getContentPath(String contentID) throws ContentMappingException;
        
        /**
         * Resolves the content resource id of the given provided content path. 
         * 
         * @param contentPath is the path which needs to be resolved
         * @return the content id
         */
        public abstract String getContentID(String contentPath) throws ContentMappingException;
        
}

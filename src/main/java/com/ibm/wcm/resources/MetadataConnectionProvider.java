package com.ibm.wcm.resources;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.query.base.ISelectQueryCallback;

/**
 * Minimal interface needed to be implemented by any class that wants to serve 
 * as metadata connection provider for the wpcpmetadata lookup mechanism in 
 * XMLUtility. 
 *  
 */
public interface MetadataConnectionProvider {
    
    /**
     * Connections are opaque Objects; each one from getMetadataConnection goes back to
     * closeMetadataConnection of the same provider, with a request context, and closing reports
     * its outcome as a boolean, not a checked exception. Callers should check supportsMetadata
     * before relying on the schema, table, key column and callback values.
     */
    public final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 " +
        "Copyright IBM Corp. 2007 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";    
    
    
    /*
     * Returns an object which will be passed to the Metadata lookup kernel for the WPCPMetadata
     * implementation in XMLUtility
     * 
     * @param requestContext Request Context object with information about 
     *                       current user
     * @return A connection object to the metadata repository database
     */
    public Object getMetadataConnection(RequestContext requestContext);

    /**
     * Utility method for closing metadata connection object received from getMetadataConnection()
     * 
     * @param closeableObject Object returned by getMetadataConnection()
     * @param requestContext  Request Context object with information about 
     *                     current user
     * @return Boolean to determine success/failure
     */
    public boolean closeMetadataConnection(Object closeableObject, RequestContext requestContext);
    
    /**
     * Utility method to determine whether or not this metadata connection
     * provider implementation supports a metadata repository.
     * @return Boolean
     */
    public boolean supportsMetadata();
    
    
    /**
     * Returns the schema name of where the metadata table is located
     * 
     * @return String name of the metadata schema 
     */
    public String getMetadataSchemaName();
        
    /**
     * Returns the name of the base table in which resource records are kept.
     * 
     * @return String representing the base table name for the resources
     */
    public String getBaseTableName();
    
    /**
     * Returns the names of the columns (in array form) which represent the primary key
     * for the resource table in question.  Should either have a single name or a collection
     * of names in order to construct the primary key object for this resource.
     * 
     * @return String[] containing all the column names involved in the primary key.
     */
    public String[] getPrimaryKeyColumnNames();
    
    /**
     * Returns the callback object which will be used to retrieve metadata information
     * from the database once we have opened/retrieved a connection.
     * 
     * @return ISelectQueryCallback instance to be used by the query service
     */
    public ISelectQueryCallback getMetadataCallback();

}

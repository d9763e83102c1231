/*
 * Pairs a rendered query string with an id that getQueryFormat exposes as the query format.
 * QueryGeneratingResourceManager creates one per data source, using the data source label as id.
 */
package com.ibm.websphere.personalization.debug.query;

/**
 * A resource holding the string form of a query; its id is the query format.
 */
public class QueryResource extends com.ibm.websphere.personalization.resources.ResourceImpl{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private String queryString;
    
    /**
     * This constructor and the id-only one leave queryString null until setQueryString is called.
     */
    public QueryResource(){;}
    
    public QueryResource(String idArg){
        super(idArg);
    }    
    
    public QueryResource(String id, String qString){
        super(id);
        queryString = qString;
    }
    
    public String getQueryFormat(){
        return getId();
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String string) {
        queryString = string;
    }

}

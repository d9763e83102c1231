/*
 * Acts as a resource manager and domain that stores nothing and serves only as a query debugger.
 * Add, delete, sync, init and the stream methods do nothing or return null. The lookups also
 * return null or an empty enumeration. The query lookup passes the query through ten select-query
 * callbacks in turn and wraps each rendered string in a QueryResource whose id names the data
 * source.
 */
package com.ibm.websphere.personalization.debug.query;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.InitException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.callbacks.CloudscapeSqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.CmQueryCallback;
import com.ibm.websphere.query.callbacks.DB2390SqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.DB2400SqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.DB2SqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.EipSelectQueryCallback;
import com.ibm.websphere.query.callbacks.LdapSelectQueryCallback;
import com.ibm.websphere.query.callbacks.OracleSqlSelectQueryCallback;
import com.ibm.websphere.query.callbacks.SqlSelectQueryCallback;
import com.ibm.websphere.query.serialization.XMLSelectQueryCallback;

import java.util.Collection;

/**
 * a resource manager used to generate queries for debugging
 */
public class QueryGeneratingResourceManager implements
    com.ibm.websphere.personalization.resources.ResourceManager3,
    com.ibm.websphere.personalization.resources.ResourceDomain3 {
  
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Created once for the class and used only by createResource to report rendering failures.
     */
    private static final com.ibm.websphere.personalization.log.Logger log = com.ibm.websphere.personalization.log.LogFactory.getLog(QueryGeneratingResourceManager.class);
    
    /**
     * Default constructor
     */
    public QueryGeneratingResourceManager() {
        super();
    }
    
    /**
     * Nothing is stored and no exception is thrown, so an added resource cannot be found later.
     */
    public void add(
        com.ibm.websphere.personalization.resources.Resource res,
        RequestContext context) throws AddResourceException, DuplicateResourceException {
      
    }
    public void delete(
        com.ibm.websphere.personalization.resources.Resource res,
        RequestContext context)
        throws com.ibm.websphere.personalization.resources.DeleteResourceException {
    }
    public void sync(
        com.ibm.websphere.personalization.resources.Resource res,
        RequestContext context)
        throws com.ibm.websphere.personalization.resources.ResourceUpdateException {
    }
    /**
     * Returns null instead of throwing, so callers must check the result.
     */
    public com.ibm.websphere.personalization.resources.Resource createResourceFromStream(
        java.io.InputStreamReader input,
        RequestContext context,
        String streamFormat)
        throws com.ibm.websphere.personalization.resources.CreateResourceFromStreamException {
        return null;
    }
    public void writeResourceToStream(
        java.io.OutputStreamWriter output,
        com.ibm.websphere.personalization.resources.Resource res,
        RequestContext context,
        String streamFormat)
        throws com.ibm.websphere.personalization.resources.WriteResourceToStreamException {
    }
    /**
     * Returns null, unlike findResourcesByProperty, which returns an empty enumeration.
     */
    public java.util.Enumeration createResourcesFromStream(
        java.io.InputStreamReader input,
        RequestContext context,
        String streamFormat)
        throws com.ibm.websphere.personalization.resources.CreateResourceFromStreamException {
        return null;
    }
    public void writeResourcesToStream(
        java.io.OutputStreamWriter output,
        java.util.Enumeration resourceList,
        RequestContext context,
        String streamFormat)
        throws com.ibm.websphere.personalization.resources.WriteResourceToStreamException {
    }
    /**
     * Returns null rather than an empty array.
     */
    public String[] getSupportedStreamFormats() {
        return null;
    }
    /**
     * Keeps no state; the context needed for query rendering comes with each findResourcesByQuery
     * call instead.
     */
    public void init(RequestContext context) throws InitException {
    }
    /**
     * Returns null for every id because nothing is ever stored.
     */
    public com.ibm.websphere.personalization.resources.Resource findById(String id, RequestContext context) {
        return null;
    }
    public java.util.Enumeration findResourcesByProperty(String name, String value, RequestContext context) {
        // A fresh empty Vector's enumeration, so callers can iterate without a null check.
        return new java.util.Vector().elements();
    }
    /**
     * Renders the one query once per supported data source and returns a QueryResource for each,
     * in the order of the calls below. Only the XPath callback gets the context. A data source whose callback fails
     * is logged and left out. A query every callback can render gives 10 resources, the first with
     * id "XML"; one that LDAP cannot render gives 9.
     */
    public java.util.Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException {
        java.util.Vector results = new java.util.Vector();
        Resource res = null;
        // now add queries for all the supported dataSources
        addResource("XML", new XMLSelectQueryCallback(),query,results);
        addResource("XPATH", new CmQueryCallback(context),query,results);
        addResource("SQL", new SqlSelectQueryCallback(),query,results);
        addResource("Cloudscape", new CloudscapeSqlSelectQueryCallback(),query,results);
        addResource("DB2", new DB2SqlSelectQueryCallback(),query,results);
        addResource("DB2 390", new DB2390SqlSelectQueryCallback(),query,results);
        addResource("DB2 400", new DB2400SqlSelectQueryCallback(),query,results);
        addResource("Oracle", new OracleSqlSelectQueryCallback(),query,results);
        addResource("EIP", new EipSelectQueryCallback(),query,results);
        addResource("LDAP", new LdapSelectQueryCallback(),query,results);
        // The Vector is local to this call, so each caller gets its own list of results.
        return results.elements();
    }
    
    /**
     * A null from createResource means that format failed; skipping it keeps failures out of the
     * results instead of adding null entries.
     */
    protected void addResource(String dataSource, ISelectQueryCallback callback, Query query, Collection results){
        Resource res = createResource(dataSource, callback, query);
        if(res != null){
            results.add(res);
        }
    }
    
    /**
     * Returns a resource on success and null on failure. Only QueryException and RuntimeException
     * are caught, so an Error from a callback propagates to the caller.
     */
    protected Resource createResource(String dataSource, ISelectQueryCallback callback, Query query){
      final String MN = "createResource";
      Resource resource = null;
      try{
        // The callback fixes the syntax, so the same Query object yields a different string for
        // each data source.
        String qString = query.buildString(callback);
        // The data source label becomes the id, so getQueryFormat on this resource returns, for
        // example, DB2 390.
        resource = new QueryResource(dataSource, qString);
      }
      catch(QueryException qex){
        // Logged at WARNING with the data source name; if WARNING is off, the logger prints the
        // stack trace instead.
        log.error(QueryGeneratingResourceManager.class.getName(),MN,"error generating representation of query for "+dataSource,qex);
      }
      catch(RuntimeException rex){ // callback throwing exception...
        // Catching runtime failures here keeps one faulty callback from stopping the remaining
        // formats in findResourcesByQuery.
        log.error(QueryGeneratingResourceManager.class.getName(),MN,"error generating representation of query for "+dataSource,rex);
      }
      return resource;
    }
}

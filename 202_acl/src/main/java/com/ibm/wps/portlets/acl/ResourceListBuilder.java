package com.ibm.wps.portlets.acl;

import java.util.Collection;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Abstract class implemented to build a list of resources
 * The buildResourceList methods actually performs the query
 */
public abstract class ResourceListBuilder {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

    /**
     * These fields stay null until their setters are called. The builders read them directly in
     * buildResourceList, so the caller sets them first. A null filter means no filtering.
     */
    protected AclSubject user;
    protected ResourceFilter filter;
    protected PortletRequest request;
    protected PortletContext context;
    protected PortletLog log;

    /**
     * The builders shown call methods on user without a null check, so user must be set before
     * this is called. Failures are reported as AclPortletException.
     */
    public abstract ResourceList buildResourceList() throws AclPortletException;

    /**
     * The default does nothing and leaves the collection unchanged. Subclasses may override it to
     * drop ids.
     */
    public void filterDelegateResources(Collection resourceIds) {
    }

    /**
     * Returns the user.
     * @return AclSubject
     */
    public AclSubject getUser() {
        return user;
    }

    /**
     * Sets the user.
     * @param user The user to set
     */
    public void setUser(AclSubject user) {
        this.user = user;
    }

    /**
     * Returns the filter.
     * @return ResourceFilter
     */
    public ResourceFilter getFilter() {
        return filter;
    }

    /**
     * Sets the filter.
     * @param filter The filter to set
     */
    public void setFilter(ResourceFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns the request.
     * @return PortletRequest
     */
    public PortletRequest getRequest() {
        return request;
    }

    /**
     * Sets the request.
     * @param request The request to set
     */
    public void setRequest(PortletRequest request) {
        this.request = request;
    }

    /**
     * Returns the context.
     * @return PortletContext
     */
    public PortletContext getContext() {
        return context;
    }

    /**
     * Sets the context.
     * @param con The context to set
     */
    public void setContext(PortletContext con) {
        this.context = con;
    }

    /**
     * Returns the log.
     * @return PortletLog
     */
    public PortletLog getLog() {
        return log;
    }

    /**
     * Sets the log.
     * @param log The log to set
     */
    public void setLog(PortletLog log) {
        this.log = log;
    }

}

/*
 * Turns portal page events into SiteAnalyzerLogRecord entries that are passed to the inherited log
 * method. Page renders are logged at once: beginRender writes one record for the rendered page
 * and, by recursion, one for each ancestor, each with its parent as referrer. Page create, edit
 * and delete events are not logged when they arrive. They are buffered as AdministrationRecord
 * objects in a Hashtable keyed by the current Thread and written in endRequest, when the request's
 * composition map can supply page titles and parents. This buffering relies on a request's
 * administration events and its endRequest running on the same thread.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.localizer.Localizer;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Logs IBM WebSphere Portal Page events in SiteAnalyzer format.
 * </p>
 * <p>
 * A page render is logged with the uri /Page/&lt;ObjectID&gt;/&lt;title&gt;
 * and the parent page as referrer. Page administration commands are collected
 * per thread and logged at the end of the request as
 * /Command/Customizer/&lt;Command&gt;, with the page and its parent in the
 * query string.
 * </p>
 */
public class SiteAnalyzerPageLogger extends SiteAnalyzerLogger implements PageRenderEventListener,
                                                                         PageAdministrationEventListener,
                                                                         RequestEventListener
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // URIs
    
    final private static String URI_PAGE                            = "/Page/";
    /**
     * Request URIs for the buffered administration commands; endRequest copies whichever one a
     * record holds into the log record unchanged.
     */
    final private static String URI_COMMAND_CREATE_PAGE             = "/Command/Customizer/CreatePage";
    final private static String URI_COMMAND_EDIT_PAGE               = "/Command/Customizer/EditPage";
    final private static String URI_COMMAND_DELETE_PAGE             = "/Command/Customizer/DeletePage";
    
    // URI Query keys
    
    final private static String KEY_PAGE_OID = "Page=";
    /**
     * Query keys joined by pageCommandQueryString into Page=...&PageName=... and, only when the
     * page has a parent, &ParentPage=...&ParentPageName=....
     */
    final private static String KEY_PAGE_NAME = "PageName=";
    final private static String KEY_PAGE_PARENT = "ParentPage=";
    final private static String KEY_PAGE_PARENT_NAME = "ParentPageName=";
   
    /**
     * Creates an uninitialized SiteAnalyzerPageLogger.
     */
    public SiteAnalyzerPageLogger()
    {
        super();
    }
    
    /**
     * Creates a SiteAnalyzerPageLogger with the specified name.
     * @param name The name of the logger.
     */
    public SiteAnalyzerPageLogger(String name)
    {
        this();
        setName(name);
    }
    
    /**
     * Creates a SiteAnalyzerPageLogger with the specified name and
     * description.
     * @param name The name of the logger.
     * @param desc The description of the logger.
     */
    public SiteAnalyzerPageLogger(String name, String desc)
    {
        this(name);
        setDescription(desc);
    }
    
    /*   (non-Javadoc)
      * @see com.ibm.portal.events.PageAdministrationEventListener#created(com.ibm.portal.puma.User,
      *      com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
      */
     public void created(User subject, ObjectID objectID, ObjectID parent)
     {
         // The parent id is dropped and the record keeps only the page id; endRequest looks the
         // parent up again from the composition map.
         created(subject, objectID);
     }
     
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PageAdministrationEventListener#created(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void created(User subject, ObjectID objectID)
    {
        // Only events whose subject is null are buffered; for any other subject the call returns
        // without recording anything.
        if (subject == null)
        {
            // Get-or-create of this thread's set; the put below stores a newly created set, or
            // puts back the same set when one already existed.
            Set records = (Set)administrationRecords.get(Thread.currentThread());
            
            if (records == null)
                records = new HashSet();
            
            // AdministrationRecord does not override equals or hashCode, so the set compares by
            // identity and two events for the same page both stay and both get logged.
            records.add(new AdministrationRecord(subject, objectID, URI_COMMAND_CREATE_PAGE));
            
            administrationRecords.put(Thread.currentThread(), records);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PageAdministrationEventListener#deleted(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void deleted(User subject, ObjectID objectID)
    {
        // Same buffering as in created, tagged with the delete command URI.
        if (subject == null)
        {
            Set records = (Set)administrationRecords.get(Thread.currentThread());
            
            if (records == null)
                records = new HashSet();
            
            records.add(new AdministrationRecord(subject, objectID, URI_COMMAND_DELETE_PAGE));
            
            administrationRecords.put(Thread.currentThread(), records);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PageAdministrationEventListener#contentModified(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void contentModified(User subject, ObjectID objectID)
    {
        // Content changes are logged as the same EditPage command as other modifications.
        modified(subject, objectID);
    }
    
    /**
    * (non-Javadoc)
    * @see com.ibm.portal.events.PageAdministrationEventListener#modified(com.ibm.portal.puma.User,
    *      com.ibm.portal.ObjectID)
    */
    public void modified(User subject, ObjectID objectID)
    {
        // Same buffering as in created, tagged with the edit command URI.
        if (subject == null)
        {
            Set records = (Set)administrationRecords.get(Thread.currentThread());
            
            if (records == null)
                records = new HashSet();
            
            records.add(new AdministrationRecord(subject, objectID, URI_COMMAND_EDIT_PAGE));
            
            administrationRecords.put(Thread.currentThread(), records);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PageRenderEventListener#beginRender(javax.servlet.http.HttpServletRequest,
     *      com.ibm.portal.content.ContentNode)
     */
    public void beginRender(HttpServletRequest request, ContentNode page)
    {
        // The record for this page is built from the request before the ancestors are logged, but
        // it is logged only after them.
        SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord(request);

        logRecord.setRequestUri(getRequestUri(page));
        
        // The cast requires the rendered node to be a Composition; any other ContentNode type
        // throws ClassCastException here.
        Composition parent = ((Composition)page).getParent();
        
        if (parent != null)
        {
            // Recursing logs the whole ancestor chain first, starting at the root. Example: page C
            // under B under root A yields three records in the order A (no referrer), B (referrer
            // A), C (referrer B).
            beginRender(request, parent);
            
            logRecord.setReferrer(new StringBuffer().append("http://")
                                                    .append(request.getServerName())
                                                    .append(getRequestUri(parent)).toString());
        }
        
        log(logRecord);
    }
    
    /**
     * @see com.ibm.portal.events.PageRenderEventListener#endRender(javax.servlet.http.HttpServletRequest,
     *      com.ibm.portal.content.ContentNode)
     */
    public void endRender(HttpServletRequest request, ContentNode page)
    {
        /* Nothing to do */
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PageRenderEventListener#renderFailed(javax.servlet.http.HttpServletRequest,
     *      com.ibm.portal.content.ContentNode, java.lang.Throwable)
     */
    public void renderFailed(HttpServletRequest request, ContentNode page, Throwable throwable)
    {
        /* Nothing to do */
    }
    
    /**
     *  (non-Javadoc)
     * @see com.ibm.portal.events.PageAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
     */
    public void administrationFailed(User subject, ObjectID objectID, WpsException e)
    {
        /* Nothing to do */
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.events.RequestEventListener#beginRequest(javax.servlet.http.HttpServletRequest)
     */
    public void beginRequest(HttpServletRequest request)
    {
        /* Nothing to do */
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.events.RequestEventListener#endRequest(javax.servlet.http.HttpServletRequest)
     */
    public void endRequest(HttpServletRequest request)
    {
        // Using remove rather than get clears this thread's buffer, so a later request served by
        // the same thread does not log these commands again.
        Set records = (Set)administrationRecords.remove(Thread.currentThread());
        
        if (records != null)
        {
            Iterator i = records.iterator();
            
            AdministrationRecord record = null;
            
            while (i.hasNext())
            {
                record = (AdministrationRecord)i.next();
                
                SiteAnalyzerLogRecord logRecord = new SiteAnalyzerLogRecord(request);
                
                logRecord.setRequestUri(record.getAction());
                
                // The composition map is read from the request's RunData attribute. If the map or
                // the page's entry is missing, the record is still logged, with the command URI
                // and no query string.
                RunData runData = RunData.from(request);
                
                CompositionMap map = (CompositionMap)runData.getAttribute("com.ibm.wps.composition.map");
                
                if (map != null)
                {
                    Composition composition = map.get(record.getObjectID());
                    
                    if (composition != null)
                        logRecord.setQueryString(pageCommandQueryString(composition));
                }
                
                // One log entry is written per buffered command, in the set's iteration order,
                // which a HashSet does not tie to the order of the events.
                log(logRecord);
            }
        }
    }
    
    /**
     * Builds the query string from the page id and its title in the default locale, adding the
     * parent's id and title only when a parent exists. Values are appended as returned, e.g.
     * Page=<oid>&PageName=Home&ParentPage=<pid>&ParentPageName=Root.
     */
    private static final String pageCommandQueryString(Composition composition)
    {
        StringBuffer queryStringBuffer = new StringBuffer(KEY_PAGE_OID);

        queryStringBuffer.append(composition.getID().toString());
        queryStringBuffer.append("&");
        queryStringBuffer.append(KEY_PAGE_NAME);
        queryStringBuffer.append(composition.getTitle(Localizer.getDefault()));
        
        if (composition.getParent() != null)
        {
            queryStringBuffer.append("&");
            queryStringBuffer.append(KEY_PAGE_PARENT);
            queryStringBuffer.append(composition.getParent().getID().toString());
            queryStringBuffer.append("&");
            queryStringBuffer.append(KEY_PAGE_PARENT_NAME);
            queryStringBuffer.append(composition.getParent().getTitle(Localizer.getDefault()));
        }
        System.out.println(queryStringBuffer.toString());
        return queryStringBuffer.toString();
    }
    
    /**
     * Shared by render records and their referrers, so both use the same /Page/<objectID>/<title>
     * form with the title taken in the default locale.
     */
    protected final static String getRequestUri(ContentNode composition)
    {
        return new StringBuffer().append(URI_PAGE)
                                 .append(composition.getObjectID().toString())
                                 .append("/")
                                 .append(composition.getTitle(Localizer.getDefault())).toString();
    }
    
    /**
     * Holder for one buffered event: the subject, the page id and the command URI that endRequest
     * logs for it. The fields are set only in the constructor.
     */
    private class AdministrationRecord
    {
        public AdministrationRecord(User subject, ObjectID objectID, String action)
        {
            this.user = subject;
            this.oid = objectID;
            this.action = action;
        }
        
        public User getUser()
        {
            return this.user;
        }
        
        public ObjectID getObjectID()
        {
            return this.oid;
        }
        
        public String getAction()
        {
            return this.action;
        }
        
        private ObjectID oid = null;
        private User user = null;
        private String action = null;
        
    }
    /**
     * Per-thread buffers of AdministrationRecord sets, keyed by Thread. Hashtable's synchronized
     * methods let concurrent request threads add and remove their own entries, and an entry stays
     * until endRequest runs on the same thread.
     */
    private Map administrationRecords = new Hashtable();
}

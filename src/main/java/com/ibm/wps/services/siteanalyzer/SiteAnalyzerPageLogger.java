/*
 * Turns portal page events into Site Analyzer log records. A render event is logged at once:
 * beginRender builds a record whose URI is "/Page/" plus the page's friendly name or serialized
 * id. For an explicit derived page, it first logs the derivation parent recursively and uses the
 * parent's page URL as the referrer. Create, edit and delete events on content nodes are not
 * logged at once; they are queued in a per-thread set in administrationRecords. endRequest writes
 * them, looking each page up again to build a query string of page id, name and derivation parent.
 * The static fResolveUniqueName flag, read from the "resolveUniqueNames" property, swaps titles
 * for unique names wherever the object id has one.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.puma.User;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.services.localizer.Localizer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Logs Site Analyzer properties for page events.
 * 
 * Additional properties:
 * 
 * resolveUniqueNames Resolve all unique names of pages.
 *  
 */
public class SiteAnalyzerPageLogger extends SiteAnalyzerLogger 
  implements PageRenderEventListener, PageAdministrationEventListener,
                   RequestEventListener {

   private final static String COPYRIGHT = "Licensed Materials - "
            + "Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) "
            + "Copyright Example Corp. 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Prefix of every page render URI built by getRequestUri.
     */
    private final static String URI_PAGE = "/Page/";

    /**
     * Action URIs stored in queued administration records; endRequest copies one into each
     * record's request URI.
     */
    private final static String URI_COMMAND_CREATE_PAGE = "/Command/Customizer/CreatePage";

    private final static String URI_COMMAND_EDIT_PAGE = "/Command/Customizer/EditPage";

    private final static String URI_COMMAND_DELETE_PAGE = "/Command/Customizer/DeletePage";

    /**
     * Query-string keys used by pageCommandQueryString; each ends in '=' so the value is appended
     * directly.
     */
    private final static String KEY_PAGE_OID = "Page=";

    private final static String KEY_PAGE_NAME = "PageName=";
    private final static String KEY_PAGE_UNIQUE_NAME = "PageUniqueName=";
    
    private final static String KEY_PAGE_PARENT = "ParentPage=";
    private final static String KEY_PAGE_PARENT_NAME = "ParentPageName=";
    private final static String KEY_PAGE_PARENT_UNIQUE_NAME = "ParentPageUniqueName=";

    /**
     * Class-wide logger; failures are written at level 100 and debug stack traces at level 112.
     */
    private final static Logger cLogger = LogManager.getLogManager().getLogger(
            SiteAnalyzerPageLogger.class);
    
    /**
     * Static, so it is shared by every instance of this class and the last setConfig call to carry
     * the property decides it.
     */
    private static boolean fResolveUniqueName = false;

    /**
     * Initialize a new logger of this class.
     */
    public SiteAnalyzerPageLogger() {
        super();
    }

    /**
     * Initialize a new logger of this class with a given name.
     * 
     * @param name The name of the logger.
     */
    public SiteAnalyzerPageLogger(String name) {
        this();
        setName(name);
    }

    /**
     * Initialize a new logger of this class with a given name and description.
     * 
     * @param name The name of the logger.
     * @param description The description of the logger.
     */
    public SiteAnalyzerPageLogger(String name, String description) {
        this(name);
        setDescription(description);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.PageAdministrationEventListener#created(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */
    public void created(User user, ObjectID oid, ObjectID insertedAfter) {
      // The insertion position is ignored; the event is queued exactly like a plain creation.
      created(user, oid);
    }
    
    public void created(User user, ObjectID oid) {
       // Only content nodes are queued; events for other resource types are dropped silently.
       if ( oid.getResourceType() == ResourceType.CONTENT_NODE ) {
         trace();
         // The queue is keyed by the current thread, so only the endRequest call made on the
         // thread that handled the administration event writes these records.
         Set s = (Set)administrationRecords.get(Thread.currentThread());
         if ( s == null )
             s = new HashSet();
         // AdministrationRecord does not override equals or hashCode, so repeated events for the
         // same page and action are each kept and each logged.
         s.add(new AdministrationRecord(user, oid, URI_COMMAND_CREATE_PAGE));
         // Needed when the set was just created; re-putting an existing set is harmless.
         administrationRecords.put(Thread.currentThread(), s);
       }
    }

    public void deleted(User user, ObjectID oid) {
       if ( oid.getResourceType() == ResourceType.CONTENT_NODE ) {
         trace();
         Set s = (Set)administrationRecords.get(Thread.currentThread());
         if ( s == null )
             s = new HashSet();
         s.add(new AdministrationRecord(user, oid, URI_COMMAND_DELETE_PAGE));
         administrationRecords.put(Thread.currentThread(), s);
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.PageAdministrationEventListener#contentModified(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void contentModified(User user, ObjectID oid) {
       trace();
       // modified repeats the trace and queues an edit record, but only if the id is a content
       // node.
       modified( user, oid );
    }
 
    public void modified(User user, ObjectID oid) {
       if ( oid.getResourceType() == ResourceType.CONTENT_NODE ) {
          trace();
          Set s = (Set)administrationRecords.get(Thread.currentThread());
          if ( s == null )
             s = new HashSet();
          s.add(new AdministrationRecord(user, oid, URI_COMMAND_EDIT_PAGE));
          administrationRecords.put( Thread.currentThread(), s );
       }
    }
  
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.PageAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
     */
    public void administrationFailed(User user, ObjectID oid, WpsException exception) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.PageRenderEventListener#beginRender(javax.servlet.http.HttpServletRequest,
     *      com.ibm.portal.content.ContentNode)
     */
    public void beginRender(HttpServletRequest request, ContentNode node) {
      
       trace();

       SiteAnalyzerLogRecord rec = newSiteAnalyzerLogRecord(request);

       // The URI is set before the parent is examined, so this record always describes the node
       // passed in, not its parent.
       rec.setRequestUri(getRequestUri(node, request));

      // Only nodes that can supply a PageInstance are checked for a derivation parent; other nodes
      // are logged without a referrer.
      if ( node instanceof PageInstanceProvider ) {
         try {
            PageInstance pageInstance = ((PageInstanceProvider)node).getPageInstance();
            // Is the node derived from another one?
            // (the derivation parent is rendered as well, see below)
            if(pageInstance.isExplicit()) {
              // May be null even for an explicit page; then no parent is logged and no referrer is
              // set.
              ObjectID parentID = pageInstance.getParentObjectID();
              
              ContentModel model = ModelUtil.from( request ).getContentModel();
              if ( parentID != null ) {
                // The locator may return null for the parent id, in which case the page is logged
                // without a referrer.
                ContentNode parent = (ContentNode)model.getLocator().findByID(parentID);
                if ( parent != null ) {
                  // Parent page: show in referrer.
                  beginRender( request, parent );
                  rec.setReferrer( "http://" + request.getServerName()
                                 + getRequestUri(parent, request));
                }
              }
            }
         } catch ( ModelException e ) {
           // The record keeps whatever was set before the failure and is still logged below.
           cLogger.text( 100, "beginRender()", 
                         "could not determine the derivation parent f page " + node);
         }
      }
      
      // Logging the page even if it has a parent.
      log(rec);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.RequestEventListener#endRequest(javax.servlet.http.HttpServletRequest)
     */
    public void endRequest(HttpServletRequest request) {

      trace();
      
      // Removing rather than reading clears the queue, so a later request served on the same
      // thread does not replay these records.
      Set s = (Set)administrationRecords.remove(Thread.currentThread());
      if ( s != null ) {
        Iterator k = s.iterator();
        AdministrationRecord ar = null;
        while ( k.hasNext() ) {
          ar = (AdministrationRecord)k.next();
          // Each record is built from the ending request, not from the request in which the
          // administration event occurred.
          SiteAnalyzerLogRecord rec = newSiteAnalyzerLogRecord(request);
          rec.setRequestUri(ar.getAction());
          try {
            ContentModel model = ModelUtil.from( request ).getContentModel();
            if ( model != null ) {
              ContentNode node = (ContentNode)model.getLocator().findByID(ar.getObjectID());
              // If the node cannot be found, the record is logged with only the action URI and no
              // query string.
              if ( node != null )
                rec.setQueryString(pageCommandQueryString(request, node));
            }
          } catch ( ModelException e ) {
            // The exception is logged and the record is still written with the action URI.
            cLogger.text( 100, "endRequest()", "caught ModelExcetion", e);
          }
          log(rec);
        }
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.RequestEventListener#beginRequest(javax.servlet.http.HttpServletRequest)
     */
    public void beginRequest(HttpServletRequest request) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.PageRenderEventListener#endRender(javax.servlet.http.HttpServletRequest,
     *      com.ibm.portal.content.ContentNode)
     */
    public void endRender(HttpServletRequest request, ContentNode node) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.events.PageRenderEventListener#renderFailed(javax.servlet.http.HttpServletRequest,
     *      com.ibm.portal.content.ContentNode, java.lang.Throwable)
     */
    public void renderFailed(HttpServletRequest request, ContentNode node, Throwable t) {
    }

    /**
     * Returns a query string with page properties such as the ID and the name of the page and its parent page,
     * in this order:
     * <ol>
     * <li>Page ID</li>
     * <li>Page name</li>
     * <li>Parent page ID</li>
     * <li>Parent page name</li>
     * </ol>
     */
    private final static String pageCommandQueryString(HttpServletRequest request, ContentNode node) {
        // Example: friendly name "news", flag off, title "News", and no derivation parent give
        // "Page=news&PageName=News". A derived page adds "&ParentPage=...&ParentPageName=..." in
        // the same form.
        StringBuffer sb = new StringBuffer(KEY_PAGE_OID);
        String friendlyName = getFriendlyName(request, node.getObjectID());
        ObjectID oid = node.getObjectID();
        // getFriendlyName returns an empty string rather than null when no name is available, so
        // the length check is what triggers the fallback to the serialized id.
        if ( friendlyName != null && friendlyName.length() > 0) {
            sb.append(friendlyName);
        } else {
            sb.append(serialize(oid));
        }
        sb.append("&");
        // A unique name is used only when the flag is on and the id has one; otherwise the title
        // in the default locale is used.
        if (fResolveUniqueName && oid.getUniqueName() != null) {
            sb.append(KEY_PAGE_UNIQUE_NAME);
            sb.append(oid.getUniqueName());
        } else {
            sb.append(KEY_PAGE_NAME);
            sb.append(node.getTitle( Localizer.getDefault() ));
        }
        
        // A derivation parent is reported only for ContentPageImpl nodes, whose runtime layout
        // model is cast to Composition.
        if ( node instanceof ContentPageImpl ) {
          Composition layoutModel =
                  (Composition)((ContentPageImpl)node).getRuntimeLayoutModel();
          if (layoutModel.getDerivationParent() != null) {
            sb.append("&");
            sb.append(KEY_PAGE_PARENT);
            // oid is reused for the parent, so the unique-name check below tests the parent's id,
            // not the page's.
            oid = layoutModel.getDerivationParent().getObjectID();
            friendlyName = getFriendlyName(request, oid);
            if (friendlyName != null && friendlyName.length() > 0) {
                sb.append(friendlyName);
            } else {
                sb.append(serialize(oid));
            }
            sb.append("&");
            if (fResolveUniqueName && oid.getUniqueName() != null) {
                sb.append(KEY_PAGE_PARENT_UNIQUE_NAME);
                sb.append(oid.getUniqueName());
            } else {
                sb.append(KEY_PAGE_PARENT_NAME);
                sb.append(layoutModel.getDerivationParent().getTitle(Localizer.getDefault()));
            }
          }
        }
        
        return sb.toString();
    }

    /**
     * Returns the Site Analyzer request URI of a page, based on its friendly name if one is available.
     * 
     * @param node The page.
     * @param request The current request.
     * @return The URI
     */
    protected final static String getRequestUri(ContentNode node, HttpServletRequest request) {
        
        // Example: friendly name "news" gives "/Page/news?id=<serialized id>". With no friendly
        // name, the result is "/Page/<serialized id>/" followed by the unique name or the
        // default-locale title.
        StringBuffer sb = new StringBuffer(URI_PAGE);
        String friendlyName = getFriendlyName(request, node.getObjectID());
        ObjectID oid = node.getObjectID();
        if ( friendlyName != null && friendlyName.length() > 0 ) {
            sb.append(friendlyName);
            sb.append("?id=");
            sb.append(serialize(oid));
        } else {
            sb.append(serialize(oid));
            sb.append("/");
            if (fResolveUniqueName && oid.getUniqueName() != null) {
                sb.append(oid.getUniqueName());
            } else {
                sb.append(node.getTitle( Localizer.getDefault() ));
            }
        }
        return sb.toString();
    }

    /**
     * Never returns null: the result is empty when the friendly service is not on the request,
     * when the node is not in its tree, or when an error occurs.
     */
    private static String getFriendlyName(HttpServletRequest request, ObjectID id) {
        StringWriter writer = new StringWriter();
        try {
            FriendlySelectionService fs = 
                (FriendlySelectionService) request.getAttribute(FriendlySelectionService.class.getName());
            if (fs != null) {
              NavigationNode navNode = 
                  fs.getSearchableTreeModel().getLocator().findByID(id);
              if (navNode != null) {
                  fs.write(writer, navNode);
              }
            } else if (cLogger.isLogging(112))
                cLogger.text(112, "getFriendlyName", "could not access friendly service");
        } catch (ModelException e1) {
            // Both errors are logged and swallowed; any text written before an IOException is
            // still returned.
            cLogger.text(100, "getRequestUri()", "Content model could not be accessed!");
        } catch (IOException e3) {
            cLogger.text(100, "getRequestUri()", "Friendly name could not be generated!");
        }
        return writer.toString();
    }

    /**
     * One queued administration event: who acted, the page id, and the action URI that endRequest
     * writes.
     */
    private class AdministrationRecord {
     
      public AdministrationRecord( User user, ObjectID oid, String action ) {
        this.user = user;
        this.oid = oid;
        this.action = action;
      }
      
      public User getUser() {
        return user;
      }
      
      public ObjectID getObjectID() {
        return oid;
      }
      
      public String getAction() {
        return action;
      }
      
      private ObjectID oid = null;
      private User user = null;
      private String action = null;
    }
    
    /**
     * Per-instance map from thread to its set of pending AdministrationRecords; entries are added
     * by created, deleted and modified and removed by endRequest.
     */
    private Map administrationRecords = new Hashtable();
    
    /**
     * At level 112, writes a full stack trace for each event handled, showing which caller raised
     * it.
     */
    private void trace() {
      if ( cLogger.isLogging( 112 ) )
        cLogger.stackTrace( 112, "trace()", "logging stacktrace for low level debugging" );
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogger#setConfig(java.util.Properties)
     */
    public void setConfig(Properties properties) {
      // Base configuration is applied first. The flag changes only when the property is present;
      // Boolean parsing gives true only for "true" in any letter case and false for any other
      // value.
      super.setConfig(properties);
      String tmp = properties.getProperty("resolveUniqueNames");
      if ( tmp != null )
        fResolveUniqueName = new Boolean(tmp).booleanValue(); 
    }
    
    
}

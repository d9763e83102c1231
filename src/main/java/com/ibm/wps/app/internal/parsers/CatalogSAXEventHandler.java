package com.ibm.wps.app.internal.parsers;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.impl.CompositeApplicationImpl;
import com.ibm.wps.app.catalog.CompositeApplicationCatalog;
import com.ibm.wps.app.catalog.CompositeApplicationCatalogService;
import com.ibm.wps.app.catalog.CompositeApplicationEntry;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one CompositeApplicationImpl for each application-description and adds it to the catalog
 * for the parsed URL.
 */
public class CatalogSAXEventHandler extends BaseSAXEventHandler
{

    
    
    private static final String APPLICATION_DESCRIPTION_TAG = "application-description";
    private static final String OWNER_ID_TAG = "owner";
    private static final String APPLICATION_CATALOG_TAG = "application-catalog";

    private static final String CLASSNAME = CatalogSAXEventHandler.class.getName();

    
    // the catalog we are parsing.
    private CompositeApplicationCatalog catalog;
    // the catalog service with which we can resolve links.
    private CompositeApplicationCatalogService catalogService;
    private String currentAttributeName = null;

    /**
     * @see com.ibm.wps.app.internal.parsers.BaseSAXEventHandler#BaseSAXEventHandler(URL, IProgressMonitor)
     * 
     */
    public CatalogSAXEventHandler(URL url,CompositeApplicationCatalogService catalogService, IProgressMonitor progressMonitor)
    {
        super(url, progressMonitor);
        if(catalogService==null) {
        	this.catalogService=appPlugin.getCatalogService();
        }else {
        	this.catalogService=catalogService;
        }
    }

    /**
     * Default constructor, for use by a dispatcher, which provides the context through setDispatcher.
     */
    public CatalogSAXEventHandler()
    {
    }

    
    /*
     * @see com.ibm.wps.app.internal.parsers.BaseSAXEventHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
    {
        // The stripped name is also passed to the base class, so its tag matching works on
        // prefixed qNames too.
        String lname = getLocalName(localName, qName);//Strip namespace prexifes (sometimes)

        // The application-catalog root element pushes no state and is not passed on.
        if (APPLICATION_CATALOG_TAG.compareTo(lname) != 0)
        {
            if (APPLICATION_DESCRIPTION_TAG.compareTo(lname) == 0)
            {
                push(State.APP_INFO);
                String id = atts.getValue("id");
                result = new CompositeApplicationImpl(id, id);                
            }
            else if (OWNER_ID_TAG.compareTo(lname) == 0)
            {
                // Only valid inside an application-description, since it writes into the current
                // result.
                String id = atts.getValue("id");
                String displayName = atts.getValue("displayName");
                ((CompositeApplicationImpl) result).setOwnerId(id);
                ((CompositeApplicationImpl) result).setOwnerName(displayName);
            }
            else if (peek().equals(State.APP_INFO) && "meta-data".compareTo(lname)==0) {
                // this is a meta-data section, push new state:
                push(State.META_DATA);
            }
            else if (peek().equals(State.META_DATA) && "value".compareTo(lname)==0) {
                // this is a meta-data value, push new state and store the name     
                currentAttributeName=atts.getValue("name");
                // A namespace prefix is dropped from the attribute name: "ca:owner" becomes
                // "owner". A colon at index 0 is kept.
                int colon=currentAttributeName.indexOf(":");
                if(colon > 0) {
                    currentAttributeName = currentAttributeName.substring(colon+1);
                }
                push(State.META_DATA_VALUE);
                push(State.STRING_CAPTURE);
            }
            else if ("instance-url".compareTo(lname) == 0) { 
                // capture the instance url
                push(State.STRING_CAPTURE);
            }
            else if ("server-instance-url".compareTo(lname) == 0) { 
                // capture the server instance url
                push(State.STRING_CAPTURE);
            }
            else
            {
                super.startElement(uri, lname, qName, atts);
            }
        }
    }

    /**
     * @see com.ibm.wps.app.internal.parsers.BaseSAXEventHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        String lname = getLocalName(localName, qName);//Strip namespace prexifes (sometimes)
        // The base class runs first and pops STRING_CAPTURE, so the peeks below see APP_INFO,
        // META_DATA or META_DATA_VALUE.
        super.endElement(uri, lname, qName);
         if (APPLICATION_DESCRIPTION_TAG.compareTo(lname) == 0)
         {
             pop(); //assert that it is APP_INFO.
             try
             {
                  // The catalog is fetched lazily, when the first application completes.
                  if(catalog == null) {
                      catalog=catalogService.getOrCreateCatalog(url);
                  }
                  catalog.putApplication((CompositeApplicationEntry)result);
             }
             catch(Exception e)
             {
                  logger.logp(Level.SEVERE, CLASSNAME, "endElement", NLS.bind(Messages.err_appplugin_could_not_add_application_entry_to_catalog,result, catalog), e);
                 // Any failure to store the entry aborts the whole parse.
                 throw new SAXException(e);
             }
         } else if ("instance-url".compareTo(lname) == 0) { 
             // record the instance url of the application
             String instanceUrl=getBuffer();
             // This local url shadows the field; buildAppURL resolves against this.url.
             URL url;
             try {
                 url = buildAppURL(instanceUrl);
                 ((CompositeApplicationImpl)result).setUrl(url);
             } catch (MalformedURLException e) {
                 // A bad instance URL only logs a warning. The application keeps no URL and
                 // parsing continues.
                 logger.logp(Level.WARNING, CLASSNAME,"endElement", NLS.bind(Messages.err_appplugin_could_not_construct_full_url, new Object[]{this.url, instanceUrl}), e);
             }             
         }  else if ("server-instance-url".compareTo(lname) == 0) { 
             // record the browser url
             String instanceUrl=getBuffer();
             URL url;
             try {
                 url = buildAppURL(instanceUrl);
                 ((CompositeApplicationImpl)result).setBrowserUrl(url);
             } catch (MalformedURLException e) {
                 logger.logp(Level.WARNING, CLASSNAME,"endElement", NLS.bind(Messages.err_appplugin_could_not_construct_full_url, new Object[]{this.url, instanceUrl}), e);
             } 
         }
         else if ("nls-string".compareTo(lname) == 0 || OWNER_ID_TAG.compareTo(lname) == 0)
         {
             // don't do anything: these tags are handled by the super class.
         }
         else if (peek().equals(State.META_DATA) && "meta-data".compareTo(lname) == 0)
         {
             // the end of the meta data section
             pop();
         }
         else if (peek().equals(State.META_DATA_VALUE) && "value".compareTo(lname) == 0)
         {
             // the end of the meta data value section: record it.
             pop(); 
             String value=getBuffer();
             ((CompositeApplicationImpl)result).setAttribute(currentAttributeName, value);
         }
    }
    
    /**
     * For http(s) catalogs, if the catalog path and the instance path both contain
     * "/catalogHandler" and the instance lacks the catalog's context, the last context segment is
     * dropped and the remainder is prefixed. For example, catalog "/wps/myportal/catalogHandler/x"
     * and instance "/portal/catalogHandler/y" give "/wps/portal/catalogHandler/y".
     */
    private URL buildAppURL(String appInstanceURL) throws MalformedURLException {

        logger.entering(CLASSNAME, "buildAppURL", appInstanceURL);
        URL url=null;
        String protocol = this.url.getProtocol().toLowerCase();
        if (protocol.startsWith("http"))
        {
            String catalogFile =this.url.getFile();
            int indx1 = catalogFile.indexOf("/catalogHandler");
            int indx2 = appInstanceURL.indexOf("/catalogHandler");
            // the instance url may lack the context part of the catalog url.
            if ((indx1 > 0) && (indx2 > 0))
            { // both file
                String ctx = catalogFile.substring(0, indx1);
                if (!appInstanceURL.startsWith(ctx))
                {
                    // try to replace the most local context if possible
                    int indx = ctx.lastIndexOf("/");
                    int indx0 = ctx.indexOf("/");
                    // A single-segment context such as "/wps" leaves the instance URL unchanged.
                    if (indx > 0 && indx > indx0)
                    {
                        String ctxnew = ctx.substring(0, indx);
                        appInstanceURL = ctxnew + appInstanceURL;
                    }
                }
            }
            
        }
        
        // Relative specs resolve against the catalog URL. Absolute specs are used as they are.
        url=new URL(this.url, appInstanceURL);
        logger.exiting(CLASSNAME, "buildAppURL", url);
        return url;
    }

    public void startDocument() throws SAXException
    {
        
        // Requires a CatalogSchemaBasedSAXEventDispatcher set through setDispatcher. Its service
        // replaces the one given to the constructor.
        super.startDocument();

        //store references to the catalog services
        catalogService=((CatalogSchemaBasedSAXEventDispatcher)this.dispatcher).getCaCatalogService();
        
        //if nothing was set, (during tests for instance), use the defaults.
        if(catalogService==null) catalogService = appPlugin.getCatalogService();


    }

}

/*
 * Builds category entries from a category catalog document and stores each one in the catalog for
 * the document URL. A category-description start tag creates a CategoryEntryImpl as result, with
 * an optional parent GUID. Nested title and description text is filled in by the base handler, and
 * the closing tag puts the entry into the catalog. The catalog is resolved either in the URL
 * constructor or, when a dispatcher drives the handler, in startDocument.
 */
package com.ibm.wps.app.internal.parsers;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.catalog.CategoryEntry;
import com.ibm.wps.app.catalog.CompositeApplicationCatalog;
import com.ibm.wps.app.catalog.CompositeApplicationCatalogService;
import com.ibm.wps.app.catalog.impl.CategoryEntryImpl;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CategorySAXEventHandler extends BaseSAXEventHandler
{
    private static final String CLASSNAME = CategorySAXEventHandler.class.getName();

    /**
     * The element that opens one category; its id attribute serves as both arguments to the
     * CategoryEntryImpl constructor.
     */
    private static final String CATEGORY_DESCRIPTION_TAG = "category-description";
    private static final String CATEGORY_CATALOG_TAG = "category-catalog";
    /**
     * Optional attribute naming the parent category; a missing or empty value leaves the entry
     * without a parent.
     */
    private static final String PARENT_REF_ATTRIBUTE = "parentRef";

    // the catalog we are parsing.
    private CompositeApplicationCatalog catalog;
    // the catalog service with which we can resolve links.
    private CompositeApplicationCatalogService catalogService;

    /**
     * @see com.ibm.wps.app.internal.parsers.BaseSAXEventHandler#BaseSAXEventHandler(java.net.URL, org.eclipse.core.runtime.IProgressMonitor)
     * 
     */
    public CategorySAXEventHandler(URL url, CompositeApplicationCatalogService catalogService, IProgressMonitor progressMonitor)
    {
        super(url, progressMonitor);
        // A null service argument falls back to the plugin's catalog service.
        if(catalogService==null) {
            this.catalogService=appPlugin.getCatalogService();
        }else {
            this.catalogService=catalogService;
        }
        //this is to avoid a couple of nulls downstream.
        try {
            // A lookup failure is only logged here; the null check below then turns it into a
            // NullPointerException, so construction never succeeds without a catalog.
            this.catalog=this.catalogService.getOrCreateCatalog(url);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, "<constructor>", NLS.bind(Messages.str_appplugin_trouble_creating_catalog_for_url, new Object[]{url}),e);
        }
        if(catalog==null) throw new NullPointerException(Messages.str_appplugin_catalog_is_null);
    }

    /**
     * Default constructor, for use by a dispatcher, which provides the context through setDispatcher.
     */
    public CategorySAXEventHandler()
    {
    }


    /*
     * Creates a category entry for each category-description element.
     */
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
    {
        String lname = getLocalName(localName, qName);//Strip namespace prexifes (sometimes)

        if (CATEGORY_DESCRIPTION_TAG.compareTo(lname) == 0)
        {
            // APP_INFO marks the open category and is popped in endElement after the base handler
            // has processed the closing tag.
            push(State.APP_INFO);
            String id = atts.getValue("id");
            // The entry is bound to the current catalog, so the catalog must already be resolved
            // by the constructor or startDocument.
            result=new CategoryEntryImpl(id, id,catalog);
            String parentRef=atts.getValue(PARENT_REF_ATTRIBUTE);
            if (parentRef != null && parentRef.length()>0)
            {
                ((CategoryEntry)result).setParentId(new GUID(parentRef));
            }

        }
        else if (CATEGORY_CATALOG_TAG.compareTo(lname) != 0)
        {
            super.startElement(uri, lname, qName, atts);
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        String lname = getLocalName(localName, qName);//Strip namespace prexifes (sometimes)
        // The base handler runs first so nested capture states are popped and their text stored
        // before APP_INFO is removed.
        super.endElement(uri, lname, qName);
        if (CATEGORY_DESCRIPTION_TAG.compareTo(lname) == 0)
        {
            pop(); //assert that it is APP_INFO.
            try
            {
                catalog.putCategory((CategoryEntry)result);
            }
            catch(CompositeApplicationException e)
            {
                // Wrapping the catalog failure in a SAXException stops the parse at the first
                // category that cannot be stored.
                throw new SAXException(e);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    public void startDocument() throws SAXException
    {
        // Requires that setDispatcher has been called with a CatalogSchemaBasedSAXEventDispatcher;
        // the cast below fails for any other dispatcher type.
        super.startDocument();

        //store references to the catalog services
        catalogService=((CatalogSchemaBasedSAXEventDispatcher)this.dispatcher).getCaCatalogService();

        //if nothing was set, (during tests for instance), use the defaults.
        if(catalogService==null) catalogService = appPlugin.getCatalogService();

        try {
            // Resolved per document because the dispatcher path sets url only through
            // setDispatcher; as in the constructor, failure is logged and then reported by the
            // null check.
            this.catalog=catalogService.getOrCreateCatalog(url);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, "startDocument", 
                    NLS.bind(Messages.str_appplugin_trouble_creating_catalog_for_url, new Object[]{url}),e);
        }
        if(catalog==null) throw new NullPointerException(Messages.str_appplugin_catalog_is_null);

    }
}

/*
 * Parses a PROPFIND request body from SAX callbacks and gathers the property names it asks for.
 * startDocument clears the flags and points names at the shared PROP_ALL set, so a body without a
 * propfind element asks for every property. startPropFind replaces that set with a fresh one,
 * which the property callbacks and startElement fill while bInPropFind is true. allprop and
 * propname only raise flags, and endDocument reads them to pick handlePropNames or
 * handleProperties. Document start and end are passed on to the default content handler, and
 * checked IO and resolution failures leave as SAX exceptions.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertiesCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertyNamesCommand;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SearchHandler extends AbstractWebdavContentHandlerFilter
         implements Constants
{
    public static final String COPYRIGHT
         = "Licensed Materials - Property of Example Vendor, "
                    + "5724-E76, "
                    + "5655-R17, "
                    + "and 5655-M44, "
                    + "(C) Copyright Example Vendor. "
                    + "2001, 2009 - "
                    + "All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Level passed to every isLogging, entry and exit call in this class.
     */
    protected static final int LOG_LEVEL          = 111;
    protected static final Logger LOGGER          = LogManager.getLogManager().getLogger(
                                                                                         SearchHandler.class);

    /**
     * Cached result of LOGGER.isLogging. The constructor sets it, and reset and startDocument
     * refresh it, so a level change applies from the next request or document.
     */
    private boolean bIsLogging;

    private int depth;

    /**
     * Per-document flags, all cleared by startDocument. bAllProps and bPropNames record that
     * allprop or propname was seen. bInPropFind is true from startPropFind until endPropFind, and
     * every property callback checks it before adding a name.
     */
    private boolean bAllProps, bPropNames, bInPropFind;

    /**
     * Requested property names. This is null until the first startDocument, then either the shared
     * PROP_ALL set or the set created by startPropFind. Property callbacks add to it only while
     * bInPropFind is true, which holds only after startPropFind has stored a fresh set here.
     */
    private Set<QName> names;

    /**
     * Caches the logging flag at once, so calls made before reset or startDocument already know
     * whether to log.
     */
    public SearchHandler(Parameters envParams)
    {
        super(envParams);
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        return;
    }

    /**
     * Needs startDocument to have run first, since names starts out null. propname takes
     * precedence over allprop: if both flags are set, only handlePropNames runs. Example: propfind
     * with propname leads to handlePropNames, and propfind with allprop leads to handleProperties,
     * which merges PROP_ALL. The default handler gets endDocument only if the chosen method
     * returns normally. IOException and ResolutionException are wrapped so they can leave through
     * the SAX signature.
     */
    public void endDocument() throws SAXException
    {
        assert names != null;
        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, "endDocument()");
        try
        {
            if (bPropNames)
                handlePropNames();
            else
            handleProperties();
            getDefaultWebdavContentHandler().endDocument();
        }
        catch (IOException ex)
        {
            throw new IOSAXException(ex);
        }
        catch (ResolutionException ex)
        {
            throw new ResolutionSAXException(ex);
        }
        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, "endDocument()");
        return;
    }

    /**
     * Stops collection, so elements after the closing propfind no longer add names. The collected
     * set is kept for endDocument.
     */
    public void endPropFind() throws SAXException
    {
        bInPropFind = false;
        return;
    }

    /**
     * Builds the properties command from the factory for the URI, mode, parameters and context set
     * by reset, and returns whatever the factory creates.
     */
    protected WebdavPropFindPropertiesCommand getWebdavPropFindPropertiesCommand()
         throws IOException, ResolutionException
    {
        WebdavCommandFactory lWebDAVCommandFct = getWebdavCommandFactory();
        WebdavPropFindPropertiesCommand lPropfindPropeties = lWebDAVCommandFct
                 .createWebdavPropFindPropertiesCommand(getURI(),
                                                        getMode(),
                                                        getParameters(),
                                                        getContext());
        return (lPropfindPropeties);
    }

    /**
     * Same as getWebdavPropFindPropertiesCommand, but asks the factory for the property-names
     * command.
     */
    protected WebdavPropFindPropertyNamesCommand getWebdavPropFindPropertyNamesCommand()
         throws IOException, ResolutionException
    {
        WebdavCommandFactory lWebDAVCommandFct = getWebdavCommandFactory();
        WebdavPropFindPropertyNamesCommand lPropfindPropertyNames = lWebDAVCommandFct
                 .createWebdavPropFindPropertyNamesCommand(getURI(),
                                                           getMode(),
                                                           getParameters(),
                                                           getContext());
        return (lPropfindPropertyNames);
    }

    /**
     * When allprop was seen, merges every name of PROP_ALL into names and keeps any properties
     * listed explicitly. Otherwise names is left as collected. The merge relies on startPropFind
     * having replaced the PROP_ALL reference that startDocument put in place.
     */
    protected void handleProperties() throws SAXException, IOException, ResolutionException
    {
        assert names != null;
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "handleProperties()");
        }
        if (bAllProps)
        {
            // the shared default set must never be extended
            assert names != PROP_ALL;
            names.addAll(PROP_ALL);
        }
        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "handleProperties()");
        }
        return;
    }

    /**
     * Only logs entry and exit. endDocument calls it whenever propname was seen.
     */
    protected void handlePropNames() throws SAXException, IOException, ResolutionException
    {
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "handlePropNames()");
        }
        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "handlePropNames()");
        }
        return;
    }

    /**
     * Refreshes the logging flag and hands the base URI, URI, mode, absolute-URL flag, If header,
     * parameters, context and command factory to the parent before storing the depth.
     */
    public void reset(int aDepth,
                      URI aBaseURI,
                      URI aURI,
                      String aMode,
                      boolean aUseAbsoluteURL,
                      String aIf,
                      Map<String, String[]> aParams,
                      Context aCtx,
                      WebdavCommandFactory aFct)
         throws StateManagerException, IOException, URISyntaxException
    {
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL,
                         "reset(aDepth, aBaseURI, aURI, aMode, aParams, aCtx, aFct)",
                         new Object[]
                         {
                             new Integer(aDepth),
                             aBaseURI,
                             aURI,
                             aMode,
                             aIf,
                             aParams,
                             aFct
                         });
        }
        super.reset(aBaseURI, aURI, aMode, aUseAbsoluteURL, aIf, aParams, aCtx, aFct);
        depth = aDepth;
        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "reset(aDepth, aBaseURI, aURI, aMode, aParams, aCtx, aFct)");
        }
        return;
    }

    /**
     * Only raises the flag, without checking bInPropFind. The names themselves are added later by
     * handleProperties.
     */
    public void startAllProp(Attributes attributes) throws SAXException
    {
        bAllProps = true;
        return;
    }

    /**
     * Each named property callback adds its constant only inside propfind. Because names is a Set,
     * an element repeated in the body counts once, even if startElement adds the same name as
     * well.
     */
    public void startCreationDate(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_CREATIONDATE);
        }
        return;
    }

    public void startDisplayName(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_DISPLAYNAME);
        }
        return;
    }
    
    /**
     * Must run before any other callback of a document. It sets names and clears flags left over
     * from a previous document on the same instance. Using the PROP_ALL reference instead of a
     * copy means no set is allocated when the body has no propfind.
     */
    public void startDocument() throws SAXException
    {
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "startDocument()");
        }
        // without a propfind element all properties are requested
        names = PROP_ALL;
        bAllProps = false;
        bPropNames = false;
        bInPropFind = false;
        getDefaultWebdavContentHandler().startDocument();
        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "startDocument()");
        }
        return;
    }

    /**
     * Records any element inside propfind as a QName built from its namespace URI and local name.
     * The qualified name and the attributes are ignored. Example: namespace "urn:example" with
     * local name "author" adds QName("urn:example", "author").
     */
    public void startElement(String aNamespaceURI,
                             String aLocalName,
                             String aQName,
                             Attributes aAttributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(new QName(aNamespaceURI, aLocalName));
        }
        return;
    }

    public void startGetContentLanguage(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_GETCONTENTLANGUAGE);
        }
        return;
    }

    public void startGetContentLength(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_GETCONTENTLENGTH);
        }
        return;
    }

    public void startGetContentType(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_GETCONTENTTYPE);
        }
        return;
    }

    public void startGetETag(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_GETETAG);
        }
        return;
    }

    public void startGetLastModified(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_GETLASTMODIFIED);
        }
        return;
    }

    public void startLockDiscovery(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_LOCKDISCOVERY);
        }
        return;
    }

    /**
     * Starts collection into a new set, dropping the reference to PROP_ALL so that later additions
     * go to a set owned by this document.
     */
    public void startPropFind(Attributes attributes) throws SAXException
    {
        bInPropFind = true;
        names = Collections.newHashSet();
        return;
    }

    /**
     * Only raises the flag that makes endDocument call handlePropNames instead of
     * handleProperties.
     */
    public void startPropName(Attributes attributes) throws SAXException
    {
        bPropNames = true;
        return;
    }

    public void startResourceType(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_RESOURCETYPE);
        }
        return;
    }

    public void startSource(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_SOURCE);
        }
        return;
    }

    public void startSupportedLock(Attributes attributes) throws SAXException
    {
        if (bInPropFind)
        {
            names.add(PROP_SUPPORTEDLOCK);
        }
        return;
    }

    /**
     * Environment parameters taken by the constructor. It adds nothing to the parent's set.
     */
    public static interface Parameters extends AbstractWebdavContentHandlerFilter.Parameters
    {
    }
}

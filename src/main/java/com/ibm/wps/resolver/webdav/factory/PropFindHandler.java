package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertiesCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertyNamesCommand;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertiesHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertyNamesHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavPropFindCommandNotAvailableException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the WebdavContentHandlerFilter interface that is used whenever a
 * WebDAV PropFind request is processed.
 */
public class PropFindHandler extends AbstractWebdavContentHandlerFilter
        implements Constants
 {

	/**
	 * Copyright statement.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * PropFindHandler.Parameters.
	 */
	
	public static interface Parameters
			extends
				com.ibm.wps.resolver.webdav.factory.AbstractWebdavContentHandlerFilter.Parameters,
				WebdavPropFindPropertyNamesHandler.RequestImpl.Parameters,
				WebdavPropFindPropertyNamesHandler.ResponseImpl.Parameters,
				WebdavHandler.RequestImpl.Parameters,
				WebdavHandler.ResponseImpl.Parameters
    {

    }

	/**
	 * LOG_LEVEL.
	 */
	protected static final int LOG_LEVEL = 111;

	/**
	 * LOGGER.
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			PropFindHandler.class);

	/**
	 * bAllProps.
	 */
	private boolean bAllProps;

	/**
	 * bInPropFind.
	 */
	private boolean bInPropFind;

	/**
	 * Store the level of logging.
	 */
	private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

	/**
	 * bPropNames.
	 */
	private boolean bPropNames;

	/**
	 * depth.
	 */
	private int depth;

	/**
	 * envParams.
	 */
	private final Parameters envParams;

	/**
	 * names.
	 */
	private Set<QName> names;

	/**
	 * @param aEnvParams
	 *            the environment parameters
	 */

    public PropFindHandler(Parameters aEnvParams)
    {
        super(aEnvParams);
        // envParams is kept so it can be passed on to each request and response object built for
        // the commands.
        this.envParams = aEnvParams;
    }

	/**
	 * Dispatches the collected request to the property names or properties
	 * command and ends the response document.
	 *
	 * @see org.xml.sax.ContentHandler#endDocument()
	 * @throws org.xml.sax.SAXException
	 *             Wraps I/O and resolution errors of called methods.
	 */

    @Override
    public void endDocument()
            throws org.xml.sax.SAXException
    {
        // names is first set by startDocument, so this callback requires startDocument to have run
        // on this instance.
        assert names != null;
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL, "endDocument()");
        try
        {
            // Propname takes precedence. If both propname and allprop occurred, the names command
            // runs and bAllProps is not consulted.
            if(bPropNames)
                handlePropNames();
            else
                handleProperties();
            // This is reached only when the command finished without throwing. On an exception the
            // response document opened in startDocument is not ended.
            getDefaultWebdavContentHandler().endDocument();
        }
        catch(IOException e)
        {
            // SAX callbacks may throw only SAXException, so I/O and resolution errors leave
            // wrapped in these types.
            throw new IOSAXException(e);
        }
        catch(ResolutionException e)
        {
            throw new ResolutionSAXException(e);
        }
        // The exit trace is written only on success; an exception leaves the entry trace without a
        // matching exit.
        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL, "endDocument()");
    }

	/**
	 * Marks the end of the propfind element.
	 *
	 * @throws org.xml.sax.SAXException
	 */

    public void endPropFind()
            throws SAXException
    {
        // Property elements after this point add nothing until another propfind starts.
        bInPropFind = false;
    }

	/**
	 * Returns the webdav property find properties command.
	 *
	 * @return the webdav property find properties command.
	 * @throws java.io.IOException
	 *             Thrown by called methods.
	 * @throws com.ibm.portal.resolver.exceptions.ResolutionException
	 *             Thrown by called methods, or if the WebdavCommandFactory
	 *             does not provide the command.
	 */

    protected WebdavPropFindPropertiesCommand getWebdavPropFindPropertiesCommand()
            throws IOException, ResolutionException
    {
        WebdavCommandFactory lWebdavCommandFactory = getWebdavCommandFactory();

        WebdavPropFindPropertiesCommand lWebdavCommand = lWebdavCommandFactory
                .createWebdavPropFindPropertiesCommand(getURI(), getMode(),
                        getParameters(), getContext());
        // handleProperties calls parse on the result. A missing command therefore becomes an
        // exception naming the factory rather than a null.
        if(lWebdavCommand == null)
        {
            throw new WebdavPropFindCommandNotAvailableException(
                    lWebdavCommandFactory);
        }
        return lWebdavCommand;
    }

	/**
	 * Returns the webdav propFind property names command.
	 *
	 * @return the webdav propFind property names command.
	 * @throws java.io.IOException
	 *             Thrown by called methods.
	 * @throws com.ibm.portal.resolver.exceptions.ResolutionException
	 *             Thrown by called methods.
	 */

    protected WebdavPropFindPropertyNamesCommand getWebdavPropFindPropertyNamesCommand()
            throws IOException, ResolutionException
    {
        return getWebdavCommandFactory()
                .createWebdavPropFindPropertyNamesCommand(getURI(), getMode(),
                        getParameters(), getContext());
    }

	/**
	 * Processes the XML request and returns a propfind response using
	 * WebdavPropFindPropertiesHandler commands, on the factory, to perform the
	 * corresponding operation on the runtime.
	 *
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs processing the SAX event.
	 * @throws java.io.IOException
	 *             Thrown if an error occurs processing an underlining I/O
	 *             operation.
	 * @throws com.ibm.portal.resolver.exceptions.ResolutionException
	 *             Thrown if an error occurs resolving the URI.
	 */

    protected void handleProperties()
            throws SAXException, IOException, ResolutionException
    {
        assert names != null;
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL, "handleProperties()");
        if(bAllProps)
        {
            // This holds only when allprop came after startPropFind had replaced names with a
            // fresh set. Otherwise names is still the shared PROP_ALL, and addAll would add into
            // that constant.
            assert names != PROP_ALL;
            // Adds every PROP_ALL name to any names listed in the same propfind. The set keeps
            // each QName once, so a name both listed and implied appears once.
            names.addAll(PROP_ALL);
        }
        // bAllProps is passed along with the expanded names, so the command receives both the flag
        // and the full list.
        com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertiesHandler.RequestImpl lRequestImpl = new com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertiesHandler.RequestImpl(
                depth, bAllProps, names, getIfHeader(), getWebdavURIResolver(),
                getContext(), envParams);

        // The response object is given the default content handler that startDocument started and
        // endDocument ends.
        com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertiesHandler.ResponseImpl lResponseImpl = new com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertiesHandler.ResponseImpl(
                getBaseURI(), getBaseURL(), getUseAbsoluteURL(),
                getDefaultWebdavContentHandler(), getPocURLFactory(), envParams);

        // The finally blocks are nested. The command is disposed first, then the request and the
        // response, and these two are disposed even when obtaining the command throws.
        try
        {
            WebdavPropFindPropertiesCommand lWebdavCommand = getWebdavPropFindPropertiesCommand();
            try
            {
                if(bIsLogging)
                    LOGGER.text(LOG_LEVEL, "handleProperties()",
                            "Dispatching to command [{0}].",
                            new Object[]{lWebdavCommand.getClass()});
                lWebdavCommand.parse(lRequestImpl, lResponseImpl);
            }
            finally
            {
                // This runs even when parse throws, before the outer finally disposes the request
                // and the response.
                lWebdavCommand.dispose();
            }
        }
        finally
        {
            lRequestImpl.dispose();
            lResponseImpl.dispose();
        }
        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL, "handleProperties()");
    }

	/**
	 * Processes the XML request and returns a propfind response using
	 * WebdavPropFindPropertyNamesHandler commands, on the factory, to perform
	 * the corresponding operation on the runtime.
	 *
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs processing the SAX event.
	 * @throws java.io.IOException
	 *             Thrown if an error occurs processing an underlining I/O
	 *             operation.
	 * @throws com.ibm.portal.resolver.exceptions.ResolutionException
	 *             Thrown if an error occurs resolving the URI.
	 */

    protected void handlePropNames()
            throws SAXException, IOException, ResolutionException
    {
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL, "handlePropNames()");
        // No property names are passed here. The set collected during parsing is not used on this
        // path.
        com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertyNamesHandler.RequestImpl lPropFindRequestImpl = new com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertyNamesHandler.RequestImpl(
                depth, getIfHeader(), getWebdavURIResolver(), getContext(),
                envParams);
        com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertyNamesHandler.ResponseImpl lPropFindResponseImpl = new com.ibm.wps.resolver.webdav.commands.WebdavPropFindPropertyNamesHandler.ResponseImpl(
                getBaseURI(), getBaseURL(), getUseAbsoluteURL(),
                getDefaultWebdavContentHandler(), getPocURLFactory(), envParams);
        // This uses the same disposal order as handleProperties: the command first, then the
        // request and the response, even if creating the command fails.
        try
        {
            WebdavPropFindPropertyNamesCommand lWebdavCommand = getWebdavPropFindPropertyNamesCommand();
            try
            {
                if(bIsLogging)
                    LOGGER.text(LOG_LEVEL, "handlePropNames()",
                            "Dispatching to command [{0}].",
                            new Object[]{lWebdavCommand.getClass()});

                lWebdavCommand.parse(lPropFindRequestImpl, lPropFindResponseImpl);
            }
            finally
            {
                lWebdavCommand.dispose();
            }
        }
        finally
        {
            lPropFindRequestImpl.dispose();
            lPropFindResponseImpl.dispose();
        }
        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL, "handlePropNames()");
    }

	/**
	 * @throws com.ibm.portal.state.exceptions.StateManagerException
	 *             Thrown by called methods.
	 * @throws java.io.IOException
	 *             Thrown by called methods.
	 * @throws java.net.URISyntaxException
	 *             Thrown by called methods.
	 */

    public void reset(int aDepth, URI aBaseURI, URI aURI, String aMode,
                             boolean aAbsolute, String aIf,
                             Map<String, String[]> aParams, Context aCtx,
                             WebdavCommandFactory aFct)
            throws StateManagerException, IOException, URISyntaxException
    {
        // Re-reads the logging flag so that a changed log level applies from this reset on;
        // startDocument re-reads it per document as well.
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL,
                    "reset(aDepth, aBaseURI, aURI, aMode, aParams, aCtx, aFct)",
                    new Object[]{aDepth, aBaseURI, aURI, aMode, aIf,
                            MapHelper.toString(aParams), aFct.getClass()});

        // Call this by default
        super.reset(aBaseURI, aURI, aMode, aAbsolute, aIf, aParams, aCtx, aFct);

        // depth is set only here, not in startDocument, so it carries over to every document
        // parsed until the next reset.
        depth = aDepth;

        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL,
                    "reset(aDepth, aBaseURI, aURI, aMode, aParams, aCtx, aFct)");
    }

	/**
	 * Requests all properties.
	 *
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startAllProp(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        // This is set whether or not parsing is inside propfind. handleProperties relies on names
        // already being a fresh set whenever this is true.
        bAllProps = true;
    }

	/**
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_CONTENTCLASS
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startContentClass(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        // Every property callback adds its name only while inside propfind; outside it the element
        // is ignored.
        if(bInPropFind)
            names.add(PROP_CONTENTCLASS);
    }

	/**
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_CREATIONDATE
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startCreationDate(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_CREATIONDATE);
    }

	/**
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_DEFAULTDOCUMENT
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startDefaultDocument(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_DEFAULTDOCUMENT);
    }

	/**
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_DISPLAYNAME
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startDisplayName(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_DISPLAYNAME);
    }

	/**
	 * @see org.xml.sax.ContentHandler#startDocument()
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void startDocument()
            throws org.xml.sax.SAXException
    {

        // Store the logging status
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);

        // Place an entry in the log file
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL, "startDocument()");

        // With no propfind element in the body, names stays PROP_ALL and handleProperties asks for
        // those properties with bAllProps false. The name callbacks add only after startPropFind
        // has swapped in a fresh set, so they never add into PROP_ALL itself.
        names = PROP_ALL;
        bAllProps = false;
        bPropNames = false;
        bInPropFind = false;
        getDefaultWebdavContentHandler().startDocument();

        // Exit
        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL, "startDocument()");
    }

	/**
	 * Collects any other property element inside the propfind element.
	 *
	 * @param aUri
	 *            the namespace URI
	 * @param aShortName
	 *            the local name
	 * @param aQName
	 *            the qualified name
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void startElement(String aUri, String aShortName, String aQName,
                             org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        // QName equality uses only the namespace and local name, so the same property under
        // different prefixes is recorded once. aQName is not used.
        if(bInPropFind)
            names.add(new QName(aUri, aShortName));
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_GETCONTENTLANGUAGE
	 * @throws org.xml.sax.SAXException
	 */

    public void startGetContentLanguage(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_GETCONTENTLANGUAGE);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_GETCONTENTLENGTH
	 * @throws org.xml.sax.SAXException
	 */

    public void startGetContentLength(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_GETCONTENTLENGTH);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_GETCONTENTTYPE
	 * @throws org.xml.sax.SAXException
	 */

    public void startGetContentType(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_GETCONTENTTYPE);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_GETETAG
	 * @throws org.xml.sax.SAXException
	 */

    public void startGetETag(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_GETETAG);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_GETLASTMODIFIED
	 * @throws org.xml.sax.SAXException
	 */

    public void startGetLastModified(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_GETLASTMODIFIED);
    }

	/**
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_HREF
	 * @param aAttributes
	 *            the element attributes
	 * @throws org.xml.sax.SAXException
	 */

    @Override
    public void startHref(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_HREF);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_ISCOLLECTION
	 * @throws org.xml.sax.SAXException
	 */

    public void startIsCollection(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_ISCOLLECTION);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_ISHIDDEN
	 * @throws org.xml.sax.SAXException
	 */

    public void startIsHidden(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_ISHIDDEN);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_ISREADONLY
	 * @throws org.xml.sax.SAXException
	 */

    public void startIsReadOnly(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_ISREADONLY);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_ISROOT
	 * @throws org.xml.sax.SAXException
	 */

    public void startIsRoot(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_ISROOT);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_ISSTRUCTUREDDOCUMENT
	 * @throws org.xml.sax.SAXException
	 */

    public void startIsStructuredDocument(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_ISSTRUCTUREDDOCUMENT);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_LASTACCESSED
	 * @throws org.xml.sax.SAXException
	 */

    public void startLastAccessed(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_LASTACCESSED);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_LOCKDISCOVERY
	 * @throws org.xml.sax.SAXException
	 */

    public void startLockDiscovery(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_LOCKDISCOVERY);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_NAME
	 * @throws org.xml.sax.SAXException
	 */

    public void startName(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_NAME);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_PARENTNAME
	 * @throws org.xml.sax.SAXException
	 */

    public void startParentName(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_PARENTNAME);
    }

	/**
	 * Marks the start of the propfind element and starts a new set of
	 * requested property names.
	 *
	 * @param aAttributes
	 *            org.xml.sax.Attributes aAttributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startPropFind(Attributes aAttributes)
            throws SAXException
    {
        bInPropFind = true;
        // Each propfind element starts a new set and discards names from any earlier one. The set
        // keeps a property once however often it is listed.
        names = Collections.<QName> newHashSet();
    }

	/**
	 * Requests the property names only.
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 */

    public void startPropName(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        // This is not tied to bInPropFind either. Once set, endDocument dispatches to the property
        // names command for this document.
        bPropNames = true;
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_RESOURCETYPE
	 * @throws org.xml.sax.SAXException
	 */

    public void startResourceType(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_RESOURCETYPE);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_SOURCE
	 * @throws org.xml.sax.SAXException
	 */

    public void startSource(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_SOURCE);
    }

	/**
	 * @param aAttributes
	 *            the element attributes
	 * @see com.ibm.wps.resolver.webdav.Constants#PROP_SUPPORTEDLOCK
	 * @throws org.xml.sax.SAXException
	 */

    public void startSupportedLock(org.xml.sax.Attributes aAttributes)
            throws org.xml.sax.SAXException
    {
        if(bInPropFind)
            names.add(PROP_SUPPORTEDLOCK);
    }

	/**
	 * Processes acl attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    public void startAcl(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_ACL);
    }

	/**
	 * Processes aclRestrictions attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    public void startAclRestrictions(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_ACL_RESTRICTIONS);
    }

	/**
	 * Processes currentUserPrivilegeSet attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    public void startCurrentUserPrivilegeSet(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_CURRENT_USER_PRIVILEGE_SET);
    }

	/**
	 * Processes group attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    public void startGroup(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_GROUP);
    }

	/**
	 * Processes inheritedAclSet attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    public void startInheritedAclSet(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_INHERITED_ACL_SET);
    }

	/**
	 * Processes owner attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    @Override
    public void startOwner(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_OWNER);
    }

	/**
	 * Processes principalCollectionSet attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    public void startPrincipalCollectionSet(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_PRINCIPAL_COLLECTION_SET);
    }

	/**
	 * Processes supportedPrivilegeSet attributes
	 *
	 * @param aAttributes
	 *            aAttributes
	 * @throws org.xml.sax.SAXException
	 *             Thrown if an error occurs
	 */

    public void startSupportedPrivilegeSet(Attributes aAttributes)
            throws SAXException
    {
        if(bInPropFind)
            names.add(PROP_SUPPORTED_PRIVILEGE_SET);
    }

}

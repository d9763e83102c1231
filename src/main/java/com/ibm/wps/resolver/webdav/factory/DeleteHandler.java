/*
 * Runs a WebDAV DELETE once the parsed request document ends. endDocument builds a delete request
 * with the If header, URI resolver and context, and a response that writes through the default
 * WebDAV content handler. It adds the resource URI and passes both to a delete command from the
 * command factory. A command that reports it did not handle the request is turned into a
 * WebdavDeleteFactoryException. The command, request and response are disposed in finally blocks,
 * and IO and resolution failures leave as SAX exceptions.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavDeleteCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.commands.WebdavDeleteHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavDeleteCommandNotAvailableException;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavDeleteFactoryException;

import java.io.IOException;

import org.xml.sax.SAXException;

public class DeleteHandler extends AbstractWebdavContentHandlerFilter
{

    /**
     * One parameter object accepted by the base filter, the request and the response, so the
     * constructor argument can be handed to all of them.
     */
    public interface Parameters extends AbstractWebdavContentHandlerFilter.Parameters, 
       WebdavHandler.RequestImpl.Parameters, 
       WebdavHandler.ResponseImpl.Parameters
    {

    } // interface Parameters

    // ---------------------------------------- [ BEGIN: Constant Definitions
    public static final String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    // ---------------------------------------- [ BEGIN: Logging
    protected static final int LOG_LEVEL = 111;
    
    /**
     * Logger shared by all instances of this handler.
     */
    protected static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeleteHandler.class);
    /**
     * Evaluated once when the instance is created and never refreshed here, so later changes to
     * the log level do not affect an existing handler.
     */
    private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    // ---------------------------------------- ] [ END: Logging 
    // ---------------------------------------- ] [ END: Constant Definitions

    private final Parameters envParams;

    public DeleteHandler(final Parameters aParams)
    {
        super(aParams);
        // Kept with the combined type because the request and response constructors need it.
        envParams = aParams;
    } // DeleteHandler()

    @Override
    public void endDocument() 
    throws SAXException
    {
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL, "endDocument()"); //$NON-NLS-1$
       
        // Unlike a copy, the delete request needs no target, overwrite flag or depth; only the If
        // header, resolver and context.
        final WebdavDeleteHandler.RequestImpl reqImpl =
            new WebdavDeleteHandler.RequestImpl(getIfHeader(), 
                                                getWebdavURIResolver(), 
                                                getContext(), 
                                                envParams);
        final WebdavDeleteHandler.ResponseImpl rspImpl = 
            new WebdavDeleteHandler.ResponseImpl(getBaseURI(), 
                                                 getBaseURL(), 
                                                 getUseAbsoluteURL(), 
                                                 getDefaultWebdavContentHandler(), 
                                                 getPocURLFactory(), 
                                                 envParams);
        try
        {
            // The resource to delete is the only URI added to the request.
            reqImpl.add(getURI());
            // Obtained inside the outer try, so a missing command still lets the request and
            // response be disposed.
            final WebdavDeleteCommand cmd = getWebdavDeleteCommand();
            try
            {
                if(bIsLogging)
                    LOGGER.text(LOG_LEVEL, "endDocument()", "Dispatching to command [{0}].", new Object[]{cmd.getClass()}); //$NON-NLS-1$ //$NON-NLS-2$
                // A false result from parse is turned into a failure for this URI instead of being
                // ignored.
                if (!cmd.parse(reqImpl, rspImpl)) {
                    throw new WebdavDeleteFactoryException(getURI());
                }
            }
            finally
            {
                // Releases the command whether parse returned, returned false or threw.
                cmd.dispose();
            }
        }
        catch(final IOException io)
        {
            // Keeps the IOException as the cause of the SAX exception.
            throw new IOSAXException(io);
        }
        catch(final ResolutionException re)
        {
            throw new ResolutionSAXException(re);
        }
        finally
        {
	        // Runs after the command is disposed, on success and on every exception.
	        reqImpl.dispose();
	        rspImpl.dispose();
        }

        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL, "endDocument()"); //$NON-NLS-1$
        
    } // endDocument

    /**
     * Asks the factory for a delete command for this URI, mode, parameters and context. A null
     * result is turned into an exception naming the factory, so callers never see null.
     */
    protected WebdavDeleteCommand getWebdavDeleteCommand()
    throws IOException, ResolutionException
    {
        final WebdavCommandFactory webdavCommandFactory = getWebdavCommandFactory();
        final WebdavDeleteCommand cmd = 
          webdavCommandFactory.createWebdavDeleteCommand(getURI(),
                                                         getMode(),
                                                         getParameters(),
                                                         getContext());
        if(cmd == null)
            throw new WebdavDeleteCommandNotAvailableException(webdavCommandFactory);

        return cmd;
    } // getWebdavDeleteCommand

} // class DeleteHandler

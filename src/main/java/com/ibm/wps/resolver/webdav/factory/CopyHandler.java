/*
 * Runs a WebDAV COPY once the parsed request document ends. The TargetHandler base gathers the
 * target URI, overwrite flag, depth and If header, and endDocument packs them into a copy request
 * object. It also builds a response object that writes through the default WebDAV content handler,
 * then hands both to a copy command from the command factory. The command, request and response
 * are each disposed in finally blocks, so they are released when parsing fails too. IOException
 * and ResolutionException are wrapped as SAX exceptions because endDocument may only throw
 * SAXException.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavCopyCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavCopyHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavCopyCommandNotAvailableException;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Acts only at endDocument; the other SAX callbacks are left to the TargetHandler base, which
 * records the values read here.
 */
public class CopyHandler extends TargetHandler implements Constants
{

    /**
     * One parameter object that satisfies the base handler, the request and the response, so the
     * single instance given to the constructor can be passed to all three.
     */
    public interface Parameters extends TargetHandler.Parameters, 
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
     * Logger shared by all instances; the entry and exit traces below are written only when
     * LOG_LEVEL is enabled for it.
     */
    protected static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(CopyHandler.class);
    // ---------------------------------------- ] [ END: Logging 
    // ---------------------------------------- ] [ END: Constant Definitions

    private final Parameters envParams;

    public CopyHandler(final Parameters aParams)
    {
        super(aParams);
        // Kept with the full combined type because the request and response constructors in
        // endDocument need it as their own parameter type.
        envParams = aParams;
    } // CopyHandler()

    @Override
    public void endDocument() 
    throws SAXException
    {
        // Read once per call so the entry and exit traces of one call follow the same decision.
        final boolean b1IsLogging = LOGGER.isLogging(LOG_LEVEL);
        if(b1IsLogging)
            LOGGER.entry(LOG_LEVEL, "endDocument()"); //$NON-NLS-1$
        
        // The values given here come from the request headers the base handler parsed before the
        // document ended.
        final WebdavCopyHandler.RequestImpl reqImpl = 
          new WebdavCopyHandler.RequestImpl(getTargetURI(), 
                                            isOverwrite(), 
                                            getDepth(), 
                                            getIfHeader(), 
                                            getWebdavURIResolver(), 
                                            getContext(), 
                                            envParams);
        final WebdavHandler.ResponseImpl rspImpl = 
          new WebdavHandler.ResponseImpl(getBaseURI(), 
                                         getBaseURL(), 
                                         getUseAbsoluteURL(), 
                                         getDefaultWebdavContentHandler(), 
                                         getPocURLFactory(), 
                                         envParams);
        try
        {
            // Source resource first, then the copy target, so the request holds both URIs in that
            // order.
            reqImpl.add(getURI());
            reqImpl.add(getTargetURI());
            // Created inside the outer try, so a failure to get a command still reaches the
            // finally that disposes the request and response.
            final WebdavCopyCommand cmd = getWebdavCopyCommand();
            try
            {
                cmd.parse(reqImpl, rspImpl);
            }
            finally
	        {
	            // The command is released even when parse throws, before the request and response
	            // it used are disposed.
	            cmd.dispose();
	        }
        }
        catch(final IOException io)
        {
            // Keeps the IOException as the cause so callers can unwrap it from the SAX exception.
            throw new IOSAXException(io);
        }
        catch(final ResolutionException re)
        {
            throw new ResolutionSAXException(re);
        }
        finally
        {
	        // Runs on success and on every exception, after the command has already been disposed.
	        reqImpl.dispose();
	        rspImpl.dispose();
        }

        // Not reached when an exception leaves the method, so failed calls log an entry without an
        // exit.
        if(b1IsLogging)
            LOGGER.exit(LOG_LEVEL, "endDocument()"); //$NON-NLS-1$
        
    } // endDocument

    /**
     * Asks the factory for a copy command for this resource URI, mode, request parameters and
     * context. A null result means the factory offers no copy command, and it is turned into an
     * exception so callers never receive null.
     */
    protected WebdavCopyCommand getWebdavCopyCommand() 
    throws IOException, ResolutionException
    {
        final WebdavCommandFactory webdavCommandFactory = getWebdavCommandFactory();
        final WebdavCopyCommand cmd = 
          webdavCommandFactory.createWebdavCopyCommand(getURI(),
                                                       getMode(),
                                                       getParameters(),
                                                       getContext());
        if(cmd == null)
            throw new WebdavCopyCommandNotAvailableException(webdavCommandFactory);

        return cmd;
    } // getWebdavCopyCommand

} // class CopyHandler

/*
 * Registers XML command engines at startup from service properties. Each property name is an
 * engine class name, and each of its values is a "publicId,dtdResource" pair. init loads the
 * class, checks that the DTD resource can be opened, and registers the engine under the public ID.
 * A failure is logged and processing moves on to the next class. FactoryManager is initialised
 * afterwards in every case where the loop completes.
 */
package com.ibm.wps.services.xml;

import com.ibm.wps.command.xml.Engine;
import com.ibm.wps.command.xml.FactoryManager;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class XmlAccessServiceImpl extends XmlAccessService
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Corp.";

    /* Logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(XmlAccessServiceImpl.class);

    public XmlAccessServiceImpl() {}

    public void init(Properties p) throws Exception
    {
        if (logger.isLogging(112))
            logger.entry(112, "init", new Object[] { p });

        // Each property name is an engine class; its values are "publicId,dtdResource" pairs.
        Iterator e = p.names();
        while (e.hasNext())
        {
            String className = (String)e.next();
            try
            {
                // An unknown class name throws here; the general catch below logs it, and the next
                // property is processed.
                Class engineClass = Class.forName(className);
                String[] dtdInfo = p.getStrings(className);
                
                for (int i = 0; i < dtdInfo.length; i++)
                {
                    // For example, "-//A//DTD B//EN,/dtd/b.dtd" gives publicId "-//A//DTD B//EN"
                    // and dtdResource "/dtd/b.dtd". A value without a comma makes the second
                    // nextToken throw NoSuchElementException.
                    StringTokenizer stok = new StringTokenizer(dtdInfo[i], ",");
                    String publicId = stok.nextToken();
                    String dtdResource = stok.nextToken();
                    
                    // Verify the existence of the resource.
                    
                    InputStream is = getClass().getResourceAsStream(dtdResource);
                    
                    // A missing resource raises XmlCommandException. This skips the remaining
                    // pairs of this class only.
                    if (is == null)
                        throw new XmlCommandException(XmlCommandMessages.SCHEMA_NOT_FOUND_1, 
                            new Object[] { dtdResource }, null, null);
                    // The stream is opened only to prove the resource exists, so it is closed at
                    // once and close errors are ignored.
                    try { is.close(); } catch (IOException ignored) {}
                    
                    if (logger.isLogging(111))
                        logger.text(111, "init", "Registering engine {0}: {1} {2} ", 
                            new Object[] { className, publicId, dtdResource });

                    // Pairs registered before a failing pair stay registered.
                    Engine.registerEngine(publicId, dtdResource, engineClass);
                }
            }
            catch (NoSuchElementException ex)
            {
                // This catch comes before the general one, so a malformed value gets its own
                // format message.
                logger.message(100, "init", ServicesMessages.ERROR_INVALID_PROPERTY_FORMAT, new Object[] { className }, ex);
            }
            catch (Exception ex)
            {
                logger.message(100, "init", ServicesMessages.ERROR_INTITALIZE_ENGINE, new Object[] { className }, ex);
            }
        }

        // Init the factories.
        FactoryManager.init();

        if (logger.isLogging(112))
            logger.exit(112, "init");
    }

    /**
     * Does not undo the engine registrations made in init.
     */
    public void destroy()
    {
    }

}

/*
 * Serves a set of service handlers from the content location registry as an Atom XML document.
 * reset must run before getSource: it stores the handlers and context, derives the created and
 * last-modified dates from the handlers, fixes the content type and fetches a PocService for the
 * context. getSource then pairs the reader built in the constructor with an input source over that
 * state. dispose drops the state and disposes the PocService.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentLocationRegistry;
import com.ibm.portal.resolver.cor.ServiceHandler;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ContentLocationRegistryDataSource extends DefaultDataSource implements XmlDataSource,
    com.ibm.portal.resolver.atom.Constants, com.ibm.portal.resolver.xml.Constants {
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = ContentLocationRegistryDataSource.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  public interface Dependencies extends ContentLocationRegistryXMLReader.Dependencies {
    CorPocServiceHome getCorPocServiceHome();
  }

  private final CorPocServiceHome corPocServiceHome;
  private final XMLReader xmlReader;

  /**
   * Read once at construction and read again on every reset, so logging follows level changes made
   * between uses.
   */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  private ContentLocationRegistry clr;
  private Context context;
  private PocService pocService;
  private ServiceHandler[] handlers;

  public ContentLocationRegistryDataSource(Dependencies dependencies) throws SAXException {
    // One reader is built per data source and reused by each getSource call. A SAXException from
    // building it escapes the constructor.
    this.xmlReader = new ContentLocationRegistryXMLReader(dependencies);
    this.corPocServiceHome = dependencies.getCorPocServiceHome();
  }

  @Override
  public void dispose() {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "dispose()");
      DisposableLogger.logDispose();
    }

    context = null;
    handlers = null;
    clr = null;
    // The field takes whatever Disposer.dispose returns, which replaces the old service reference.
    pocService = Disposer.dispose(pocService);

    super.dispose();

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }

  @Override
  public Source getSource() throws TransformerException, SAXException, IOException {
    // If this is called before reset, every argument passed here is null.
    return new SAXSource(xmlReader, ContentLocationRegistryXMLReader.getInputSource(handlers, clr, pocService, context));
  }

  public void reset(ServiceHandler[] aHandlers, Context aContext) throws StateManagerException {
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "reset(aHandlers, aContext)", new Object[] { Arrays.deepToString(aHandlers),
          aContext.getClass() });
    }
    context = aContext;

    Date serviceHandlersLastModifiedDate = null;
    Date serviceHandlersCreatedDate = null;
    clr = (ContentLocationRegistry) context.getContentLocationRegistry();

    // Asserts are checked only when assertions are enabled. Otherwise a null registry here, or a
    // null handler array below, passes this point.
    assert clr != null;

    handlers = aHandlers;

    assert handlers != null;
    Date currentDate = null;
    // Keeps the earliest creation date and the latest modification date; a null date is skipped
    // once a value is held. For creation dates 5, null, 3, the result goes to 5, stays unchanged,
    // then becomes 3. An empty array leaves both dates null.
    for (ServiceHandler handler : handlers) {
      currentDate = handler.getCreated();
      if (serviceHandlersCreatedDate == null
          || (currentDate != null && currentDate.before(serviceHandlersCreatedDate))) {
        serviceHandlersCreatedDate = currentDate;
      }
      currentDate = handler.getLastModified();
      if (serviceHandlersLastModifiedDate == null
          || (currentDate != null && currentDate.after(serviceHandlersLastModifiedDate))) {
        serviceHandlersLastModifiedDate = currentDate;
      }
    }
    setLastMod(serviceHandlersLastModifiedDate);
    setCreated(serviceHandlersCreatedDate);

    setContentType("application/atom+xml");
    // A new PocService is fetched for this context on every reset.
    pocService = corPocServiceHome.getCorPocService(context);

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset(aHandlers, aContext)");
    }
  }
}

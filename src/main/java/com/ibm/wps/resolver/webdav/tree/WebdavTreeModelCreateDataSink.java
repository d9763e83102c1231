/*
 * Turns the body of a WebDAV create request into a DataSource for the tree model. reset stores the
 * new item's name and the target URI before read runs, and dispose clears them again. read
 * resolves the item through the inherited getItem and picks one of three paths. With an item and a
 * name, it creates a child through the controller and answers with HTTP 201. With no name, it
 * falls back to updateItems. With a name but no item, it throws WebdavItemNotFoundException.
 * Checked model, SAX, URI and MIME parse exceptions leave read as IOException subtypes.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemNotFoundException;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavTreeModelCreateDataSink <T, M extends Modifiable>
	extends AbstractWebdavTreeModelCreateUpdateDataSink<T, M>
	implements Constants {

protected static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------------------------------

// for logging

private static final String LOG_CLASS =
	WebdavTreeModelCreateDataSink.class.getName ();

private static final Level LOG_LEVEL = Level.FINER;

private static final Logger LOGGER =
	Logger.getLogger (LOG_CLASS);

/**
 * Read once at construction and again in every reset, so a changed log level takes effect on the
 * next request this sink is reset for.
 */
private boolean bIsLogging =
	LOGGER.isLoggable (LOG_LEVEL);

//----------------------------------------------------------------------------

private String name;
/**
 * Per-request state set by reset and cleared by dispose. name is the name of the item to create,
 * and parentURI is the same URI that reset hands to the superclass.
 */
private URI parentURI;

//----------------------------------------------------------------------------

public WebdavTreeModelCreateDataSink (AbstractWebdavTreeModelCreateUpdateDataSink.Dependencies theDeps)
  throws IOException {

  super (1024, theDeps);
}

//----------------------------------------------------------------------------

public void dispose () {
	if (bIsLogging) {
		LOGGER.entering (LOG_CLASS, "dispose()");

		DisposableLogger.logDispose (); }

	// Own fields are cleared before the superclass disposes its state, so a disposed sink keeps no
	// reference to the last request.
	name = null;
	parentURI = null;

	super.dispose ();

	if (bIsLogging)
		LOGGER.exiting (LOG_CLASS, "dispose()");
}

//----------------------------------------------------------------------------

public XMLReader getDumpReader (Map theParams) {
	// Wraps the superclass's dump reader, so a debug dump shows name and parentURI in addition to
	// the inherited state.
	return (new DebugParserBase (this, theParams, super.getDumpReader (theParams)) {
		public void dump (Object theObj)
		throws SAXException, IOException {
			dumpObject ("name", name);
			dumpObject ("parentURI",parentURI);
		}
	});
}

//----------------------------------------------------------------------------

public String getName () {

  return name;
}

//----------------------------------------------------------------------------

public DataSource read (InputStream in, String mimeType)
throws IOException {
	assert (in != null);

	if (bIsLogging)
		LOGGER.entering (
			LOG_CLASS,
			"read(in, mimeType)",
			new Object[] {
				in.getClass (),
				mimeType });

	DataSource result;
	try {
		if (bIsLogging)
			LOGGER.logp (
				LOG_LEVEL,
				LOG_CLASS,
				"read(in, mimeType)",
				"Working on item [{0}] in collection [{1}].",
				new Object [] {name, parentURI});

		// The resolved item is handed to createItem together with the name, and a null item
		// selects the not-found or update path below.
		T item = getItem ();

		if (item != null) {
			// Four cases. Item and name create a new item. Item without a name calls updateItems.
			// No item with a name throws not-found. No item and no name also call updateItems.
			if (StringUtils.isStringNonEmpty (name)) {
				WebdavTreeModelController <T,M> ctrl = getWebdavTreeModelController ();
				assert (ctrl != null);

				T newItem = createItem (in, mimeType, name, item, true, ctrl);
				assert (newItem != null);

				  // The created item is answered with status 201 (Created).
				  result=createDataSource (
					  HttpServletResponse.SC_CREATED,
					  newItem,ctrl);

				if (bIsLogging)
					LOGGER.logp (
						LOG_LEVEL,
						LOG_CLASS,
						"read(in, mimeType)",
						"New item is [{0}]",
						newItem);
				}
			else {
	  		// An empty or missing name means the body updates the existing resource rather than
	  		// creating a child.
	  		result = updateItems (in, mimeType);
			}
		}
		else if (StringUtils.isStringNonEmpty (name))
			throw (new WebdavItemNotFoundException (null));

	  else {
	    result = updateItems (in, mimeType);
	  }

		// Every path that reaches here has assigned result, and the helper checks it before it is
		// returned.
		Helper.assertDataSource (LOGGER, result); }
	catch (ModelException e) {
		// read may only throw IOException, so each checked exception is wrapped in an IOException
		// subtype that keeps the cause.
		throw (new ModelIOException (e)); }
	catch (org.xml.sax.SAXException e) {
		throw (new SAXIOException (e)); }
	catch (URISyntaxException e) {
    throw (new URISyntaxIOException (e)); }
	catch (javax.mail.internet.ParseException e) {
    throw (new ParseIOException (e)); }

	if (bIsLogging)
		LOGGER.exiting (
			LOG_CLASS,
			"read(in, mimeType)",
			result);

	return (result);
}

//----------------------------------------------------------------------------

 public void reset (
  String aName,
           URI aURI,
       		String aMode,
           Map <String, String[]> aParams,
           String aIfHeader,
           WebdavURIResolver aBaseURIResltr,
           WebdavTreeModelController <T,M> aController,
           Context aCtx)
  throws IOException {

  // Preconditions: the controller, context and URI must be non-null, while aName may be null or
  // empty to select the update path in read.
  assert (aController != null);
  assert (aCtx != null);
  assert (aURI != null);
  
  // Re-checked per reset because one sink instance can serve several requests.
  bIsLogging = LOGGER.isLoggable (LOG_LEVEL);

  if (bIsLogging)
    LOGGER.entering (
      LOG_CLASS,
      "reset(aName, aMode, aParams, aURI, aIfHeader, aController, aCtx)",
      new Object [] {
        aName,
        aMode,
        MapHelper.toString (aParams),
        aURI,
        aIfHeader });

  // The superclass receives everything except aName, which only this class keeps.
  super.reset (aURI, aMode, aParams, aIfHeader, aBaseURIResltr, aController, aCtx);

  name = aName;
  parentURI = aURI;

  if (bIsLogging)
    LOGGER.exiting (
      LOG_CLASS,
      "reset(aName, aMode, aParams, aURI, aIfHeader, aController, aCtx)");
 }

//----------------------------------------------------------------------------
}


/* END WebdavTreeModelCreateDataSink.java */

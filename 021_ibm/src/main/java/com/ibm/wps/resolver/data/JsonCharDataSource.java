/*
 * Presents a character data source as a JSON data source. reset records the CharDataSource
 * delegate. write asks the JSON handler factory for a JsonParserWriter built around the caller's
 * DefaultJsonContentHandler, then has the delegate write its characters into that writer. reset
 * must be called before write, because the delegate field stays null until then and dispose clears
 * it again.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.JsonDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.portal.streaming.json.JsonParserWriter;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

public class JsonCharDataSource extends AbstractDataSource implements JsonDataSource {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   private static final String LOG_CLASS = JsonCharDataSource.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private CharDataSource delegate;
   /**
    * Set when the object is constructed and read again on each reset, so a change to the log level
    * takes effect at the next reset.
    */
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   private final JSONHandlerFactory jsonFct;
   
   public interface Dependencies {
      public JSONHandlerFactory getJSONHandlerFactory();
   }

   
   /**
    * Creates an object of this class given its dependencies.
    *
    * @param aDependencies The dependencies of this object, not <code>null</code>.
    */

   public JsonCharDataSource(final Dependencies aDependencies) {

     // The factory is fixed for the object's lifetime; only the delegate changes between resets.
     jsonFct = aDependencies.getJSONHandlerFactory();
   }

   
   @Override
   public void dispose() {

      if (bIsLogging) {

         LOGGER.entering(LOG_CLASS, "dispose()");

         DisposableLogger.logDispose();
      }

      // Releases the delegate so a disposed instance holds no reference to the source it wrapped.
      delegate = null;
      super.dispose();

      if (bIsLogging) {

         LOGGER.exiting(LOG_CLASS, "dispose()");
      }
   }
   

   /**
    * Resets the state of this object to the nominal initial state.
    *
    * @param aDelegate The delegate of this object, not <code>null</code>.
    * @throws ParseException 
    */

   public void reset(final CharDataSource aDelegate) throws ParseException {

      assert aDelegate != null;

      // Refreshes the logging flag first, so the entering and exiting calls below, and later write
      // calls, use the current level.
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) {

         LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { Helper.getClass(aDelegate) });
      }

      super.reset(aDelegate);
     
      delegate = aDelegate;

      if (bIsLogging) {

         LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
      }
   }

   
   @Override
   public DefaultJsonContentHandler write(final DefaultJsonContentHandler out) throws IOException {
      
      if (bIsLogging) {

         LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { out });
      }

      // A new parser-writer is created on every call, wrapping the given out. The delegate writes
      // to it rather than to out directly, and out itself is returned.
      JsonParserWriter writer = jsonFct.createJsonParserWriter(out);
      delegate.write(writer);

      if (bIsLogging) {

         LOGGER.exiting(LOG_CLASS, "write(out)");
      }

      return out;  
      
   }

   
}

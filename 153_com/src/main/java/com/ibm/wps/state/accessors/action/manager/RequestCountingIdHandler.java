/*
 * Keeps a per-session request counter as a decimal string in the session map, hands out ids made
 * of the prefix followed by that counter, and accepts an id only when its number is exactly one
 * below the counter now stored. init advances the counter, generateId reads it and throws if init
 * has never run for the session, and validateId compares against the advanced value. Example: with
 * counter 4 the id is "RID#4", the next init makes it 5, and 5 - 4 = 1 accepts it.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.accessors.requestid.Constants;
import com.ibm.wps.state.nls.accessors.action.manager.exceptions.NlsCannotGenerateActionIdException;
import com.ibm.wps.util.BasicMap;

public class RequestCountingIdHandler implements ActionIdHandler, Constants {
   public static final String REQUEST_ID_PREFIX = "RID#";

   /*
    * Session key under which the current request counter is stored.
    */
   protected static final String CURRENT_COUNTER = RequestCountingIdHandler.class.getName() + "#counter";

   private static final int BUFFER_DEFAULT_SIZE = 10;

   public void init(final BasicMap sessionMap) {
      // A result of -1 means nothing is stored yet, so the first call for a session starts the
      // counter at 0.
      long counter = getCurrentCounter(sessionMap);
      if (counter != -1)
         counter++;
      else
         counter = 0;

      // The value is stored as a String because generateId and getCurrentCounter cast the session
      // entry to String.
      sessionMap.put(CURRENT_COUNTER, String.valueOf(counter));
   }

   public String generateId(final BasicMap sessionMap) throws CannotGenerateActionIdException {
      final String counter = (String) sessionMap.get(CURRENT_COUNTER);
      if (counter != null) {
         // The buffer grows by itself when prefix and counter need more than ten characters.
         final StringBuffer buffer = new StringBuffer(BUFFER_DEFAULT_SIZE);
         buffer.append(REQUEST_ID_PREFIX);
         buffer.append(counter);
         return buffer.toString();
      } else
         throw new NlsCannotGenerateActionIdException(this);
   }

   /*
    * An id is valid only if it was generated for the request preceding the current one.
    */
   public boolean validateId(final String id, final BasicMap sessionMap) {
      final long counter = getCurrentCounter(sessionMap);
      if (!id.startsWith(REQUEST_ID_PREFIX))
         return false;
      else if (counter == -1)
         return false;
      else {
         final long encodedCounter;
         try {
            // The digits after the prefix are parsed; a non-numeric suffix is caught and rejected.
            encodedCounter = Long.parseLong(id.substring(REQUEST_ID_PREFIX.length()));
         } catch (final NumberFormatException e) {
            return false;
         }
         // The difference must be exactly one, so an id from the current request (difference 0) or
         // an older one (difference 2 or more) fails.
         if (counter - encodedCounter != 1)
            return false;
         else
            return true;
      }
   }

   /**
    * @return the counter stored in the session, or -1 if none is stored
    */
   protected long getCurrentCounter(final BasicMap sessionMap) {
      final String counter = (String) sessionMap.get(CURRENT_COUNTER);
      if (counter != null)
         return Long.parseLong(counter);
      else
         return -1;
   }

}

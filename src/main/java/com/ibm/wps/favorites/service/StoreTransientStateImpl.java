/*
 * Collects key/value pairs of a portlet's state and saves them once, serialized, under the entity
 * ID that a prototype favorite maps the window's portlet entity to. put fills a HashMap. store
 * serializes it with PrefsHelper, writes the bytes under that mapped ID and then nulls the map. A
 * null map marks the instance as finished: later put calls throw, later store calls return at
 * once, and toString reports "stored". store refuses to run while the prototype favorite is
 * frozen.
 */
package com.ibm.wps.favorites.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.transientstate.StoreTransientState;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateException;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateRuntimeException;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.favorites.nlsx.NlsTransientStateException;
import com.ibm.wps.favorites.nlsx.NlsTransientStateRuntimeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Object for storing the state of a portlet.
 * </p>
 */
final class StoreTransientStateImpl
implements StoreTransientState
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, (C) Copyright Acme Ltd 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(StoreTransientStateImpl.class);
   private final static String MTHini = "<constructor>"; 
   private final static String MTHput = "put"; 
   private final static String MTHstr = "store";

   /**
    * prototype favorite with which to associate the state
    */
   private final ProtoFavorite proto_favorite;

   /**
    * entity ID in the favorite that will receive the state
    */
   private final ObjectID favorite_entity_id;

   /**
    * accumulates the state 
    */
   private Map transient_state;

   StoreTransientStateImpl(PortletWindow pwin, ProtoFavorite pfav)
   throws TransientStateRuntimeException
   { if (LOGGER.isLogging(112)) LOGGER.entry(112,MTHini,pwin,pfav);
      proto_favorite = pfav;
      // The state is kept under the ID that getMappedPE returns for the window's entity, not under
      // the window's own entity ID.
      favorite_entity_id = pfav.getMappedPE(pwin.getPortletEntity().getId());
      if (LOGGER.isLogging(110)) LOGGER.text(110,MTHini,"entity ID in the stored favorite "+favorite_entity_id);

      transient_state = new HashMap();

      if (LOGGER.isLogging(112)) LOGGER.exit(112,MTHini);
   }

// ========================================================== StoreTransientState

   public void put(String key, Serializable value)
   throws TransientStateRuntimeException
   { 
      // The null key is rejected before the stored check, so a null key fails the same way before
      // and after store.
      if (key == null) { 
         throw new NlsTransientStateRuntimeException(FavoritesMessages.KEY_IS_NULL_0);
      }
      if (transient_state == null) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_STATE_ALREADY_STORED_0);
      }
      // Putting null removes the key: put("a", x) followed by put("a", null) leaves nothing under
      // "a" to be saved.
      if (value != null) {
         transient_state.put(key, value);
      }
      else {
         transient_state.remove(key);
      }
   }


   public void store()
   throws TransientStateException 
   {  

      // A second store, or a store after an empty first store, does nothing.
      if (transient_state == null) {
         return;  // already stored
      }

      // The frozen check comes before the empty check. An empty map on a frozen favorite therefore
      // still throws, and the map is kept, so a later store checks again.
      if (proto_favorite.isFrozen()) {
         throw new NlsTransientStateException(FavoritesMessages.TSH_FAVORITE_NOT_MALLEABLE_0);
      }

      // An empty map is marked as stored without writing anything, so no data is saved and further
      // puts fail.
      if (transient_state.size() < 1) {
         transient_state = null; // nothing to store 
         return;
      }

      byte[] data = null;
      try {
         data = PrefsHelper.serialize(transient_state);
      }
      catch (IOException iox) {
         if (LOGGER.isLogging(110)) LOGGER.text(110,MTHstr,"failed to serialize "+transient_state,iox);
         // The map is kept on failure, so a caller can remove the offending value with put(key,
         // null) and call store again.
         throw new NlsTransientStateException(FavoritesMessages.TSH_FAILED_TO_SERIALIZE_1, new Object[]{transient_state}, iox);
      }
      if (LOGGER.isLogging(111)) LOGGER.text(111,MTHstr,"serialized size: "+data.length);

      try {
         PrefsHelper.storeTransientState(favorite_entity_id, data);
      }
      catch (Exception x) {
         // The map is also kept when writing fails, so store can be retried.
         throw new NlsTransientStateException(FavoritesMessages.TSH_FAILED_TO_STORE_0,x);
      }
      transient_state = null; // the data is saved
   }

    /**
     * Shows the entity ID followed by either " stored" or the current keys, for example
     * "…StoreTransientStateImpl[id] keys [a, b]".
     */
    public final String toString()
    {
        StringBuffer sb = new StringBuffer(200);
        sb.append(getClass().getName());
        sb.append('[').append(favorite_entity_id).append(']');   

        if (transient_state == null) {
            sb.append(" stored");
        }
        else {
            sb.append(" keys ").append(transient_state.keySet());
        }
        return sb.toString();
    }

}

/*
 * Loads the transient state saved for the portlet entity behind a portlet window and serves it
 * read-only by key for the rest of one request. The constructor finds the window's layout control
 * through the content and layout models and takes its base portlet entity ID. It then fetches the
 * stored bytes through PrefsHelper and deserializes them into a map. Each instance registers with
 * a single per-request Disabler kept as a request attribute. When the request is cleaned up, the
 * Disabler nulls the map of every registered instance, after which get and keySet throw. A null
 * entity ID or no stored data gives an empty map rather than an error.
 */
package com.ibm.wps.favorites.service;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.portlet.transientstate.RetrieveTransientState;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateException;
import com.ibm.wps.dynamicui.InternalTransientControl;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.nlsx.NlsTransientStateException;
import com.ibm.wps.favorites.nlsx.NlsTransientStateRuntimeException;
import com.ibm.wps.favorites.phases.Cleaner;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Object with the transient state data stored for the entity of a
 * favorite.  The object can only be used until the request is cleaned up.
 * </p>
 */
final class RetrieveTransientStateImpl
implements RetrieveTransientState
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, (C) Copyright Acme Ltd 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(RetrieveTransientStateImpl.class);
   /**
    * Method labels passed to the logger; MTHcup labels the messages written by the nested
    * Disabler's cleanup.
    */
   private final static String MTHini = "<constructor>"; 
   private final static String MTHget = "get"; 
   private final static String MTHkys = "keySet"; 
   private final static String MTHcup = "Disabler.cleanup";

   /**
    * entity ID of the favorite being inspected
    */
   private final ObjectID favorite_entity_id;

   /**
    * deserialized state of that favorite
    */
   private Map transient_state;

   /**
    * Any of the three steps can fail with NlsTransientStateException, with the cause logged and
    * wrapped. Registration comes last, so a failed construction leaves nothing for the Disabler to
    * disable.
    */
   RetrieveTransientStateImpl(PortletWindow pwin, HttpServletRequest hsreq)
   throws TransientStateException
   { 
      // Held in a local so the final field is set in one place, after the try.
      ObjectID feid = null;
      try { 
         // If getInternalControl returns null because the control is not an
         // InternalTransientControl, the resulting NullPointerException is caught below and
         // reported as the same fetch failure.
         feid = getInternalControl(hsreq,pwin).getBasePortletEntityID();
      }
      catch (Exception x) {
         if (LOGGER.isLogging(110)) LOGGER.text(110,MTHini,"failed to get entity ID", x);
         throw new NlsTransientStateException(FavoritesMessages.TSH_FAILED_TO_FETCH_0, x);
      }
      favorite_entity_id = feid;

      byte[] data = null;
      // With a null entity ID no fetch is attempted, so data stays null and the state ends up
      // empty.
      if (favorite_entity_id != null) {
         try {
            data = PrefsHelper.retrieveTransientState(favorite_entity_id);
         }
         catch (Exception x) {
            if (LOGGER.isLogging(110)) LOGGER.text(110,MTHini,"failed to fetch state", x);
            throw new NlsTransientStateException(FavoritesMessages.TSH_FAILED_TO_FETCH_0, x);
         }
      }
      if (data != null) {
         try {
            // The calling thread's context class loader is handed over so that classes of the
            // stored values can be resolved while deserializing.
            transient_state = PrefsHelper.deserialize(data, Thread.currentThread().getContextClassLoader());
         }
         catch (Exception x) {
            if (LOGGER.isLogging(110)) LOGGER.text(110,MTHini,"failed to deserialize", x);
            throw new NlsTransientStateException(FavoritesMessages.TSH_FAILED_TO_DESERIALIZE_0, x);
         }
      }

      // Reached when there was no entity ID, no stored data, or deserialize returned null. The
      // immutable empty map lets get return null and keySet return an empty set instead of
      // signalling a disabled instance.
      if (transient_state == null) {
         transient_state = Collections.EMPTY_MAP;
      }

      // retrieval is disabled when the request is cleaned up
      Disabler.register(hsreq, this);
   }

   /**
    * Looks up the page by the window's composition ID in the content model, then the window's
    * control by its ID in that page's layout model. ModelException from either lookup propagates.
    * The result is null unless the control is an InternalTransientControl.
    */
   final static InternalTransientControl getInternalControl(HttpServletRequest req, PortletWindow pwin)
   throws ModelException
   {
      ModelUtil mu = ModelUtil.from(req);
      ContentModel cm = mu.getContentModel();
      ContentPage cp = (ContentPage) cm.getLocator().findByID(pwin.getCompositionId());
      LayoutModel lm = cm.getLayoutModel(cp);
      LayoutControl lc = (LayoutControl) lm.getLocator().findByID(pwin.getId());

      InternalTransientControl itc = null; 
      if (lc instanceof InternalTransientControl) {
         itc = (InternalTransientControl) lc;
      }
      return itc; 
   }

// ========================================================== RetrieveTransientState

   public final Serializable get(String key) {
      if (LOGGER.isLogging(112)) LOGGER.entry(112,MTHget,key);
      // A null map here means the Disabler has already run for this request, so a caller holding
      // the instance afterwards gets a runtime exception rather than old data.
      if (transient_state == null) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_STATE_NOT_AVAILABLE_0);
      }
      // An absent key yields null; the cast expects every stored value to be Serializable.
      Serializable s = (Serializable) transient_state.get(key);
      if (LOGGER.isLogging(112)) LOGGER.exit(112,MTHget,s);
      return s;
   }
   public final Set keySet() {
      if (LOGGER.isLogging(112)) LOGGER.entry(112,MTHkys);
      if (transient_state == null) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_STATE_NOT_AVAILABLE_0);
      }
      Set ks = transient_state.keySet();
      if (LOGGER.isLogging(112)) LOGGER.exit(112,MTHkys,ks);
      return ks;
   }

// =============================================================== Disabler

   /**
    * <p>
    * Cleanup to disable each instance so that they cannot be used
    * outside the request.
    * </p><p>
    * One Disabler is kept as a request attribute and collects every
    * instance created during that request.
    * The {@link #cleanup(HttpServletRequest)} method can therefore get
    * hold of all the RetrieveTransientState instances that should be disabled.
    * </p>
    */
   private final static class Disabler
   implements Cleaner
   {
      /**
       * Each constructor call that succeeds adds its own instance exactly once, in creation order.
       */
      private final List cleanup_list; 
      private Disabler()
      {
         cleanup_list = new ArrayList();
      }

      private final static void register(HttpServletRequest req, RetrieveTransientStateImpl rtsi)
      {
         // The nested class name is the attribute key. The first registration in a request creates
         // and stores the Disabler, and later registrations in that request add to it.
         Disabler dab = (Disabler) req.getAttribute(RetrieveTransientStateImpl.Disabler.class.getName());
         if (dab == null) {
            dab = new Disabler();
            req.setAttribute(RetrieveTransientStateImpl.Disabler.class.getName(), dab);
         }
         dab.cleanup_list.add(rtsi);
      }

   // ======================================================= Cleaner

      /**
       * Disables all instances of {@link RetrieveTransientStateImpl} so that
       * they cannot be used outside the request/response cycle.
       */
      public final void cleanup(HttpServletRequest req)
      {
         // The list is copied to an array, and every entry is then disabled in turn.
         RetrieveTransientStateImpl[] rtsia = (RetrieveTransientStateImpl[]) cleanup_list.toArray(new RetrieveTransientStateImpl[cleanup_list.size()]);
         if (LOGGER.isLogging(110)) LOGGER.text(110,MTHcup,"disabling "+rtsia.length+" instances");
         for (int i=0; i < rtsia.length; i++) { 
            rtsia[i].disableRetrieval();
         }
      }

   }

   /**
    * Nulling the map is the only disable signal, and get and keySet both check for it.
    */
   private final void disableRetrieval()
   {
      transient_state = null;
   }

}

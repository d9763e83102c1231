package com.ibm.wps.favorites.service;

import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portlet.service.transientstate.TransientStateManager;
import com.ibm.portal.portlet.transientstate.RetrieveTransientState;
import com.ibm.portal.portlet.transientstate.StoreTransientState;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateException;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateRuntimeException;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.favorites.nlsx.NlsTransientStateRuntimeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.util.Map;
import java.util.prefs.Preferences;

import javax.portlet.ActionRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * Common implementation for servicing transient state manager requests
 * that are received in the form of JSR 168 or Legacy requests.
 * </p><p>
 * The getSink() methods return a store for the transient state of the
 * portlet window of the request, bound to the prototype favorite of the
 * request.  The getSource() methods return the transient state stored
 * for the entity of a favorite.
 * </p>
 */
public final class TransientStateManagerImpl
implements PortletServiceProvider,
TransientStateManager,
com.ibm.wps.portletservice.transientstate.TransientStateManager
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, (C) Copyright Acme Ltd 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(TransientStateManagerImpl.class);
   private final static String MTHini = "init"; 
   private final static String MTHjra = "getSource/JSR168"; 
   private final static String MTHlra = "getSource/Legacy"; 
   private final static String MTHjwa = "getSink/JSR168"; 
   private final static String MTHlwa = "getSink/Legacy";

   // ===================================================== PortletServiceProvider

   public final void init(Preferences prefs)
   {
   }

   // ===================================================== JSR 168 

   /**
    * <p>
    * Recalls the state of a prepared entity instance.
    * </p>
    * 
    * @param areq provides information about the current portlet window etc
    * @param handle provides information about the instance that was externalized
    */
   public final RetrieveTransientState getSource(ActionRequest areq, Object handle)
   throws TransientStateRuntimeException, TransientStateException
   {
      if (LOGGER.isLogging(112)) LOGGER.entry(112,MTHjra,areq,handle);

      // The handle is validated before the internal request is unwrapped. It must equal the
      // "FavoriteRestoreFromSnapshot" entry of the request's transient state values map.
      checkSourceHandle(handle, (Map)areq.getAttribute("com.ibm.portal.portlet.transientstate.values"));

      InternalPortletRequest ipr = PortletUtils.getInternalRequest(areq);
      PortletWindow pwin = ipr.getPortletWindow();
      HttpServletRequest hsreq = ipr.getHttpServletRequest();

      if (LOGGER.isLogging(110)) LOGGER.text(110,MTHjra,"creating source for "+pwin+", "+handle);
      // Each call creates a fresh source. Each one registers with the request's Disabler, so all
      // of them stop working when the request is cleaned up.
      RetrieveTransientState rts = new RetrieveTransientStateImpl(pwin, hsreq);

      if (LOGGER.isLogging(112)) LOGGER.exit(112,MTHjra,rts);
      return rts;
   }

   /**
    * <p>
    * For allowing legacy implementations see the JSR 168 getSource() method.
    * </p>
    */
   public final RetrieveTransientState getSource(PortletRequest preq, Object handle)
   throws TransientStateRuntimeException, TransientStateException
   {
      if (LOGGER.isLogging(112)) LOGGER.entry(112,MTHlra,preq,handle);

      checkSourceHandle(handle, (Map)preq.getAttribute("com.ibm.portal.portlet.transientstate.values"));

      // The legacy path differs only in using the legacy internal request and utilities.
      com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest ipr = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(preq);
      PortletWindow pwin = ipr.getPortletWindow();
      HttpServletRequest hsreq = ipr.getHttpServletRequest();

      if (LOGGER.isLogging(110)) LOGGER.text(110,MTHlra,"creating source for "+pwin+", "+handle);
      RetrieveTransientState rts = new RetrieveTransientStateImpl(pwin, hsreq);

      if (LOGGER.isLogging(112)) LOGGER.exit(112,MTHlra,rts);
      return rts;
   }

   /**
    * <p>
    * Creates the storage target for the transient state of the portlet.
    * </p><p>
    * The request must carry a prototype favorite whose handle
    * matches the supplied handle.
    * </p>
    * 
    * @param areq provides information about the current portlet window etc
    * @param handle the handle of the prototype favorite
    */
   public final StoreTransientState getSink(ActionRequest areq, Object handle)
   throws TransientStateRuntimeException
   {
      if (LOGGER.isLogging(112)) LOGGER.entry(112,MTHjwa,areq,handle);

      InternalPortletRequest ipr = PortletUtils.getInternalRequest(areq);
      PortletWindow pwin = ipr.getPortletWindow();
      HttpServletRequest hsreq = ipr.getHttpServletRequest();

      // The prototype favorite and its handle are checked before a sink exists, so a mismatch
      // throws here rather than from put() or store().
      ProtoFavorite pfav = getProtoFavorite(hsreq, handle);

      if (LOGGER.isLogging(110)) LOGGER.text(110,MTHjwa,"creating sink for "+pwin+", "+handle);
      // Nothing is saved until the portlet calls store() on the returned sink.
      StoreTransientState sts = new StoreTransientStateImpl(pwin, pfav);

      if (LOGGER.isLogging(112)) LOGGER.exit(112,MTHjwa,sts);
      return sts;
   }


   /**
    * <p>
    * For allowing legacy implementations see the JSR 168 getSink() method.
    * </p>
    */
   public final StoreTransientState getSink(PortletRequest preq, Object handle)
   throws TransientStateRuntimeException
   {
      if (LOGGER.isLogging(112)) LOGGER.entry(112,MTHlwa,preq,handle);

      com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest ipr = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(preq);
      PortletWindow pwin = ipr.getPortletWindow();
      HttpServletRequest hsreq = ipr.getHttpServletRequest();

      ProtoFavorite pfav = getProtoFavorite(hsreq, handle);

      if (LOGGER.isLogging(110)) LOGGER.text(110,MTHlwa,"creating sink for "+pwin+", "+handle);
      StoreTransientState sts = new StoreTransientStateImpl(pwin, pfav);

      if (LOGGER.isLogging(112)) LOGGER.exit(112,MTHlwa,sts);
      return sts;
   }

   // =========================================================

   /**
    * <p>
    * Obtain a reference to the prototype favorite involved, taken from the
    * <code>ATTR_PROTO_FAVORITE</code> request attribute.
    * </p>
    *
    * @param req identifies the current server request
    * @param handle the expected handle
    */
   private final ProtoFavorite getProtoFavorite(HttpServletRequest req, Object handle)
   throws TransientStateRuntimeException
   {
      // Without this attribute no prototype favorite is available to this request, which is
      // reported as TSH_BAD_TIME_0 rather than as a handle error.
      ProtoFavorite pf = (ProtoFavorite) req.getAttribute(TSConstants.ATTR_PROTO_FAVORITE);
      if (pf == null) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_BAD_TIME_0);
      }
      // A null handle fails here as a bad handle, since equals(null) is false for a non-null
      // handle.
      if (!pf.getHandle().equals(handle)) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_BAD_HANDLE_1,new Object[]{handle});
      }
      return pf;
   }

   /**
    * <p>
    * Checks whether a call to getSource() is valid.
    * </p>
    *
    * @param handle the expected handle
    * @param values the transient state values of the request  
    */
   private final void checkSourceHandle(Object handle, Map values)
   {
      // A null handle is rejected first so the equals call below cannot be made on null.
      if (handle == null) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_BAD_HANDLE_1,new Object[]{handle});
      }
      // A missing values map is a timing error (TSH_BAD_TIME_0), distinct from a wrong handle.
      if (values == null) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_BAD_TIME_0);
      }
      // handle.equals decides the match, so a values map with no snapshot entry gives a bad
      // handle.
      if (!handle.equals(values.get("FavoriteRestoreFromSnapshot"))) {
         throw new NlsTransientStateRuntimeException(FavoritesMessages.TSH_BAD_HANDLE_1,new Object[]{handle});
      }
   }

}

/*
 * Saves the page that the current portal state has selected as a favorite, and builds engine URLs
 * that carry this command as their action. execute looks up the selected page, asks the favorites
 * service to save it, queues a store broadcast for that page and notifies legacy support. It then
 * puts the favorite and an anonymous Cleaner on the request as attributes. The Cleaner later reads
 * the favorite back from the request. getURL creates a new URL and passes it to addTo, which
 * attaches this command's action to the URL's state.
 */
package com.ibm.wps.favorites.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.FavoritesUtil;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.favorites.phases.Cleaner;
import com.ibm.wps.favorites.service.LegacySupport;
import com.ibm.wps.favorites.service.ManageFavoritesService;
import com.ibm.wps.favorites.service.TSConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastDetails;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastSupportImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * <p>
 * MessageCodes
 * <ul>
 * <li>FavoritesMessages.CMD_SAVE_FAILED_0
 * <li>FavoritesMessages.CMD_WHAT_PAGE_0
 * <li>FavoritesMessages.LSH_FAILED_TO_NOTIFY_0
 * <li>FavoritesMessages.LSH_FAILED_TO_STORE_0
 * </ul>
 * <p>
 * Logging Channels:
 * <ul>
 *   <li>100: failed to store the legacy contexts of the favorite
 * </ul>
 */
public final class SavePageAsFavoriteCommand extends Command {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SavePageAsFavoriteCommand.class);

  /**
   * Method names passed to the logger's entry, exit and text calls.
   */
  private static final String MTHexe = "execute";
  private static final String MTHadd = "addTo";
  private static final String MTHurl = "getURL";

  /**
   * Loader abbreviates this in addTo to name the action.
   */
  private static final String CLASS_NAME = StringUtils.nameOf(SavePageAsFavoriteCommand.class);

  public void execute(RunData rd) throws WpsException {
    if (LOGGER.isLogging(112))
      LOGGER.entry(112, MTHexe, rd);

    // A failure here aborts with CMD_WHAT_PAGE_0 before the service is even looked up, so nothing
    // is saved.
    ObjectID page = determineCurrentPage(rd);

    ManageFavoritesService mfavservice
      = (ManageFavoritesService)ServiceManager.getService(ManageFavoritesService.class, true);

    ProtoFavorite favorite = null;
    try {
      // Any exception, checked or runtime, is logged at level 110 and rethrown as
      // CMD_SAVE_FAILED_0 with the original as cause.
      favorite = mfavservice.saveAsFavorite(rd, page);
    } catch (Exception x) {
      if (LOGGER.isLogging(110))
        LOGGER.text(110, MTHexe, "failed to save as favorite", x);
      throw new WpsException(FavoritesMessages.CMD_SAVE_FAILED_0, null, x);
    }

    PropertyValue[] propvals = new PropertyValue[1];
    // One property value ties the new favorite's handle to the page; it is queued on the request
    // as a broadcast for that same page.
    propvals[0] = FavoritesUtil.createStorePropVal(favorite.getHandle(), page);
    BroadcastDetails bcd = new BroadcastDetails("com.ibm.portal.portlet.transientstate", "com.ibm.portal.portlet.transientstate", propvals);
    BroadcastSupportImpl.getSingleton().storeBroadcast(rd.getRequest(), page, bcd);

    // A WpsException passes through unchanged, while any other exception is wrapped as
    // LSH_FAILED_TO_NOTIFY_0, so callers only ever see WpsException.
    try {
      LegacySupport.notifyOnStore(rd);
    } catch (WpsException wpx) {
      throw wpx;
    } catch (Exception x) {
      throw new WpsException(FavoritesMessages.LSH_FAILED_TO_NOTIFY_0, null, x);
    }

    //
    // register a cleaner that stores the legacy contexts and
    // freezes the favorite at the end of the request
    //
    final Cleaner victor = new Cleaner() {
      public final void cleanup(HttpServletRequest req) {
        // The favorite is read from the request attribute rather than captured, so cleanup acts on
        // whatever object the attribute holds when it runs.
        ProtoFavorite proto = (ProtoFavorite)req.getAttribute(TSConstants.ATTR_PROTO_FAVORITE);
        // proto may be null if it has already been cleared from the request
        if (proto != null) {
          // Removing the attribute first means a second cleanup on the same request finds null and
          // does nothing, so storing and freezing happen at most once.
          req.removeAttribute(TSConstants.ATTR_PROTO_FAVORITE);
          try {
            LegacySupport.storeContexts(req, proto);
          } catch (Exception x) {
            // A storage failure is only logged on channel 100; the favorite is still frozen below.
            LOGGER.message(100, "execute", FavoritesMessages.LSH_FAILED_TO_STORE_0, x);
          }

          if (LOGGER.isLogging(110))
            LOGGER.text(110, "execute", "freezing " + proto);
          proto.freeze();
        }
      }
    };

    // Both attributes use fixed keys, so if execute runs twice in one request the second favorite
    // and cleaner replace the first, and only the second favorite is frozen.
    rd.getRequest().setAttribute(TSConstants.ATTR_PROTO_FAVORITE, favorite);
    rd.getRequest().setAttribute(victor.getClass().getName(), victor);

    if (LOGGER.isLogging(112))
      LOGGER.exit(112, MTHexe);
  }

  private final ObjectID determineCurrentPage(RunData rd) throws WpsException {
    ObjectID page = null;
    SelectionAccessor selacc = null;
    try {
      StateManager smgr = StateHelper.getStateManager();
      StateHolder state = StateHelper.getCurrentState(rd.getRequest());
      selacc = smgr.getAccessorFactory(SelectionAccessorFactory.class).
          getSelection(state);
      page = selacc.getSelection();
    } catch (Exception x) {
      // runtime exceptions of the state api are wrapped as well
      throw new WpsException(FavoritesMessages.CMD_WHAT_PAGE_0, null, x);
    } finally {
      // selacc stays null if the accessor could not be obtained; otherwise it is disposed even
      // when getSelection throws.
      if (selacc != null)
        selacc.dispose();
    }
    return page;
  }


  /**
   * Logs the URL's state before and after and throws StateException if the action controller
   * cannot be obtained.
   */
  public static final void addTo(HttpServletRequest req, EngineURL url) throws StateException {
    if (LOGGER.isLogging(112))
      LOGGER.entry(112, MTHadd, req, url);

    StateHolderController state = url.getState();
    EngineActionAccessorController aac = null;

    if (LOGGER.isLogging(112)) {
      // The state dump is built only when level 112 is on, so writeState costs nothing otherwise.
      StringBuffer sb = new StringBuffer(200);
      sb.append("current state in url to add to:\n");
      sb.append(StateHelper.writeState(url.getState()));
      LOGGER.text(112, MTHadd, sb.toString());
    }

    try {
      // Creating the controller for this command's abbreviated name is the only step that works on
      // the URL's state. The controller is then disposed in finally.
      EngineActionAccessorFactory aaf = StateHelper.getStateManager().getAccessorFactory(EngineActionAccessorFactory.class);
      // CAUTION: this may be a derived state - whatever we do on it, will
      // have consequences for the current state as well !!!!
      aac = aaf.getActionController(req, Loader.abbreviateCommand(CLASS_NAME), state);
    } finally {
      if (aac != null)
        aac.dispose();
    }

    if (LOGGER.isLogging(111)) {
      StringBuffer sb = new StringBuffer(200);
      sb.append("new state in url:\n");
      sb.append(StateHelper.writeState(url.getState()));
      LOGGER.text(111, MTHadd, sb.toString());
    }

    if (LOGGER.isLogging(112))
      LOGGER.exit(112, MTHadd);
  }

  /**
   * Any StateException from getNewURL or addTo propagates to the caller.
   */
  public static final EngineURL getURL(RunData rd) throws StateException {
    if (LOGGER.isLogging(112))
      LOGGER.entry(112, MTHurl, rd);

    HttpServletRequest req = rd.getRequest();
    HttpServletResponse rsp = rd.getResponse();

    EngineURL url = getNewURL(req, rsp);
    addTo(req, url);

    if (LOGGER.isLogging(112))
      LOGGER.exit(112, MTHurl, url);

    return url;
  }
}

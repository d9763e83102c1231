package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessor;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.portlet.util.LegacyPortletAccessorHelper;
import com.ibm.wps.state.dom.PathSelector;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Read access to the mode and window state history stored in the fragment for the wrapped portlet.
 * The previous-mode and previous-state getters never return null.
 */
public class LegacyPortletAccessorImpl extends PortletAccessorImpl implements LegacyPortletAccessor {
  
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(LegacyPortletAccessorImpl.class);
  protected final PathSelector stateHistorySelector;
  protected final PathSelector modeHistorySelector;
  
  /**
   * @param aIdMapper as passed to PortletAccessorImpl
   * @param aModeMapper as passed to PortletAccessorImpl
   * @param aStateMapper as passed to PortletAccessorImpl
   * @param aChildSelector as passed to PortletAccessorImpl
   * @param aModeSelector as passed to PortletAccessorImpl
   * @param aModeHistorySelector PathSelector used to obtain the mode
   * history stored in the fragment for the wrapped portlet.
   * @param aStateSelector as passed to PortletAccessorImpl
   * @param aStateHistorySelector PathSelector used to obtain the state
   * history stored in the fragment for the wrapped portlet.
   * @param aPool as passed to PortletAccessorImpl.
   */
  public LegacyPortletAccessorImpl(ObjectIDMapper aIdMapper,
                                   PortletModeMapper aModeMapper,
                                   WindowStateMapper aStateMapper,
                                   PathSelector aChildSelector,
                                   PathSelector aModeSelector,
                                   PathSelector aModeHistorySelector,
                                   PathSelector aStateSelector,
                                   PathSelector aStateHistorySelector,
                                   ObjectPool aPool) {
    // The two history selectors stay in this class. All other arguments go to the superclass
    // unchanged.
    super(aIdMapper, aModeMapper, aStateMapper, aChildSelector, aModeSelector, aStateSelector, aPool);

    modeHistorySelector   = aModeHistorySelector;
    stateHistorySelector  = aStateHistorySelector;
  }
  
  
  
  /**
   * Obtains the previous window state of this portlet, as stored in the
   * state history.
   * @return WindowState The state is never null. Instead, the method
   * returns WindowState.NORMAL if no history is available.
   */
  public WindowState getPreviousWindowState() {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "getPreviousWindowState()");
    }

    // The helper receives the raw history string, which is null when no history node exists. A
    // null result means the history gave no usable state.
    WindowState state = LegacyPortletAccessorHelper.currentWindowState(getWindowStateHistory());
    if (state == null) {
      // The fallback keeps the never-null contract, so callers need no null check.
      state = WindowState.NORMAL;
      if (LOGGER.isLogging(112)) {
        LOGGER.text(112,
                    "getPreviousWindowState()",
                    "No window state history available. Returning \"" + state + "\".");
      }
    }
    
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "getPreviousWindowState()", state);
    }

    return state;
  }



  /*
   * Obtains the stored window state history (see getPreviousWindowState).
   * @return String - may be null.
   */
  protected String getWindowStateHistory() {
    
    String history = null;
    // The selector is evaluated against the inherited root and model. When the node is missing
    // this returns null, not an empty string.
    Node node = stateHistorySelector.getNode(root, model);
    if (node != null) {
      history = node.getNodeValue();
    }

    return history;
  }



  /**
   * Obtains the previous portlet mode of this portlet, as stored in the
   * mode history.
   * @return PortletMode The mode is never null. Instead, the method
   * returns PortletMode.VIEW if no history is available.
   */
  public PortletMode getPreviousPortletMode() {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "getPreviousPortletMode()");
    }

    // Same pattern as the window state: a null or unusable history falls back to VIEW below.
    PortletMode mode = LegacyPortletAccessorHelper.currentPortletMode(getPortletModeHistory());
    if (mode == null) {
      mode = PortletMode.VIEW;
      if (LOGGER.isLogging(112)) {
        LOGGER.text(112,
                    "getPreviousPortletMode()",
                    "No portlet mode history available. Returning \"" + mode + "\".");
      }
    }
    
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "getPreviousPortletMode()", mode);
    }

    return mode;
  }



  /*
   * Obtains the stored portlet mode history (see getPreviousPortletMode).
   * @return String - may be null.
   */
  protected String getPortletModeHistory() {
    
    String history = null;
    // A missing mode history node yields null, which getPreviousPortletMode turns into VIEW.
    Node node = modeHistorySelector.getNode(root, model);
    if (node != null) {
      history = node.getNodeValue();
    }

    return history;
  }

  

  public String toString() {
    // The text names the root node, so two accessors on the same root print alike.
    return "LegacyPortletAccessor@" + root;
  }
}

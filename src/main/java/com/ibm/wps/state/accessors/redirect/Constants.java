/*
 * Defines the redirect state entry's name and a selector path to it, on top of the inherited
 * accessor constants.
 */
package com.ibm.wps.state.accessors.redirect;

public interface Constants extends com.ibm.wps.state.accessors.Constants {

  final static String REDIRECT_NAME             = "redirect-to"; //$NON-NLS-1$
  final static String REDIRECT_URI              = ""; //$NON-NLS-1$
  /**
   * Built from REDIRECT_NAME, so renaming that entry also changes the navigational-state node this
   * path selects.
   */
  final static String REDIRECT_SELECTOR         = "/root/state[@type='navigational']/" + REDIRECT_NAME; //$NON-NLS-1$

}

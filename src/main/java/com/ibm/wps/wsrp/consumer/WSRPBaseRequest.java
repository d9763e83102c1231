package com.ibm.wps.wsrp.consumer;

import oasis.names.tc.wsrp.v1.types.ClientData;

/**
 * This interface defines a WSRPBaseRequest
 */
public interface WSRPBaseRequest
{
  // Copyright
  public static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

  /**
   * Gets the sessionID
   * @return string with the desired sessionID
   */
  public String getSessionID();
  
  /**
   * Gets the portletInstanceKey
   * @return string with the desired portletInstanceKey
   */
  public String getPortletInstanceKey();

  /**
   * Gets the navigationalState
   * @return string with the desired navigationalState
   */
  public String getNavigationalState();
  
  /**
   * Gets the windowState of the portlet.
   * @return the WindowState
   */
  public String getWindowState();

  /**
   * Gets the mode used of the portlet.
   * @return the Mode
   */
  public String getMode();

  /**
   * Gets the ClientData associated to this WSRP Request
   * @return the ClientData
   */
  public ClientData getClientData();
  
  /**
   * Get Array of Locale String
   * @return Locale array (String)
   */
   public String [] getLocales();
   
  /**
   * Get Array of ModeSting
   * @return Mode array (String)
   */
  public String [] getModes();
   
  /**
   * Get Array of WindowState (String)
   * @return Windowstate array (String)
   */
  public String [] getWindowStates();
   
  /**
   * Get Array of Mime Type (String)
   * @return Mime types (string)
   */
  public String [] getMimeTypes();

  /**
   * Get Array of character encoding set
   * @return Character  encoding array (String)
   */
  public String [] getCharacterEncodingSet();
  
  /**
   * Query to know if the portlet was delegated with that Mode.
   * @return true if mode was delegated to that portlet
   */
  public boolean isModeSupported(String mode);

  /**
   * Query to know if the portlet was delegated with that WindowState.
   * @return true if WindowState was delegated to that portlet
   */
  public boolean isWindowStateSupported(String WindowState);

  /**
   * Query to know if the portlet was delegated with that Locale.
   * @return true if Locale was delegated to that portlet
   */
  public boolean isLocaleSupported(String locale);

  /**
   * Query to know if the portlet was delegated with that MimeType.
   * @return true if MimeType was delegated to that portlet
   */
  public boolean isMimeTypeSupported(String mimeType);

  /**
   * Returns information about the user associated to this Request
   * @return UserAuthn
   */
  public String getUserAuthentication();
}

package com.ibm.sdcommons.net.http;

import java.net.URI;
import java.util.EventListener;
import java.util.List;

/**
 *
 * This interface may be implemented and added to either HttpClient or HttpClientArguments.
 * The implementing instance is notified when following events take place
 * <ul>
 * <li>cookie is added</li>
 * <li>cookie is removed</li>
 * <li>a cookie is about to replace another cookie (they are identical hence can't be added together)</li>
 * </ul>
 * 
 *
 */
public interface HttpClientCookieListener extends EventListener {
  /**
   * Handles cookie addition.
   * 
   * @param u URI the cookie belongs to
   * @param cookie cookie to be added
   */
  void cookieAdded(URI u, HttpCookie cookie);
  
  /**
   * Handles cookie removal.
   * 
   * @param u URI the cookie belongs to
   * @param cookie cookie to be removed
   */
  void cookieRemoved(URI u, HttpCookie cookie);
  
  /**
   * Handles cookie collision
   * @param u URI the cookies belong to
   * @param currentCookie original cookie
   * @param newCookie new cookie intended to replace the original one
   */
  void cookieReplaced(URI u, HttpCookie currentCookie, HttpCookie newCookie);
  
  /**
   * This can be used to inject any additional foreign cookies 
   * which belong to the given URI.
   * 
   * @param uri
   * @param cl
   */
  void contributeCookies(URI uri, List cl);
}

package com.ibm.jsw.taglib;

import javax.servlet.http.HttpSession;

/**
 * The default object cache: the entries are attributes of the HTTP session.
 */
public class HttpSessionObjectCache implements ObjectCache {

  private final HttpSession session;

  public HttpSessionObjectCache(HttpSession session) {
    this.session = session;
  }

  public Object getAttribute(String name) {
    return session.getAttribute(name);
  }

  public void setAttribute(String name, Object value) {
    session.setAttribute(name, value);
  }

  public void removeAttribute(String name) {
    session.removeAttribute(name);
  }
}

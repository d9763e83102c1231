package com.ibm.wps.datastore.outbound;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Collection;

/**
 * Cookie rule owned by one outbound policy, which is referenced by ID. It holds several cookie
 * names and transformations, plus a scope and a handling mode from the enums below.
 */
public interface OutboundCookieRuleDefinition extends ManagedPolicy, Resource
{
  /**
   * Constants representing the cookie scope.
   */
  public static enum CookieScope
  {
    /**
     * A cookie scoped APPLICATION is shared by all portlets in the
     * application.
     * 
     */
    APPLICATION,

    /**
     * A cookie scoped SYSTEM will be available for all users of the system.
     * 
     */
    SYSTEM,

    /**
     * A cookie scoped USER will be available only for the specific user.
     * 
     */
    USER,
  }

  /**
   * Constants representing the direction of this cookie.
   */
  public static enum Direction
  {

    /**
     * Indicates the cookies are sent both ways.
     * 
     */
    BOTH,
    /**
     * Indicates these cookies are sent from end-point to the portal.
     * 
     */
    IN,
    /**
     * Indicates these cookies are sent from the portal to the end-point.
     * 
     */
    OUT,
  }

  /**
   * Constants representing the cookie handling
   */
  public static enum CookieHandling
  {
    /**
     * Cookies will be blocked.
     * 
     */
    BLOCK,

    /**
     * Cookies will be routed unmodified.
     */
    PASSTHRU,

    /**
     * Cookies will be wrapped.
     * 
     */
    WRAP,

    /**
     * Cookies will be stored persistently.
     * 
     */
    STORE_PERSIST,

    /**
     * Cookies will be stored in the session.
     * 
     */
    STORE_SESSION,

    /**
     * Cookies will be stored only for this request's execution.
     * 
     */
    STORE_REQUEST,

  }

  public abstract String getName();

  public abstract ObjectID getOutboundPolicyDefinitionID();

  public abstract void setOutboundPolicyDefinitionID(ObjectID objectid);

  /**
   * Paired with removeCookieName and the plural getter: a rule holds several cookie names, each
   * handled one at a time.
   */
  public abstract void setCookieName(String s);

  public abstract void removeCookieName(String s);

  public abstract Collection<String> getCookieNames();

  public abstract CookieScope getScope();

  public abstract void setScope(CookieScope cookiescope);

  public abstract void setHandling(CookieHandling cookiehandling);

  public abstract CookieHandling getHandling();

  public abstract Collection<String> getTransformations();

  /**
   * Paired with removeTransformation and the plural getter, like the cookie names.
   */
  public abstract void setTransformation(String s);

  public abstract void removeTransformation(String s);
}

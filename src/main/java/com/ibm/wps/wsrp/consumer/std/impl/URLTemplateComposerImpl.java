/*
 * Produces WSRP URL templates: strings framed by wsrp_rewrite markers whose parameters are
 * name={name} placeholders to be filled in later. Each public create method fixes which parameters
 * its URL type carries and passes the four caller flags through to createTemplate. Each secure
 * variant differs from its plain one only by adding wsrp-secureURL. Default templates leave the
 * URL type itself as a placeholder and include every state, resource and rewrite parameter. The
 * single shared instance holds one URLGenerator, which is set through setURLGenerator and used
 * only for the namespace prefix.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.wsrp.consumer.URLGenerator;
import com.ibm.wps.wsrp.consumer.URLTemplateComposer;

/**
 * This is an implementation of URLTemplateComposer
 */
public class URLTemplateComposerImpl implements URLTemplateComposer
{
  private static final String COPYRIGHT="Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
    
  /**
   * Synchronized, so concurrent first calls still create only one instance; that instance and its
   * generator field are shared by every caller.
   */
  public static synchronized URLTemplateComposer getInstance()
  {
    if (instance == null)
    {
      instance = new URLTemplateComposerImpl();
    }
    return instance;
  }

  private URLTemplateComposerImpl()
  {
    // private constructor
  }

  /**
   * Replaces the generator for every user of the shared instance; getNamespacePrefix depends on it
   * having been set.
   */
  public void setURLGenerator(URLGenerator urlGenerator)
  {
    this.urlGenerator = urlGenerator;
  }

  /**
   * Blocking action templates carry navigational and interaction state, mode and window state, but
   * no resource URL or rewrite flag.
   */
  public String createBlockingActionTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate("blockingAction", // urlType
                          true, // includeNavigationalState
                          true, // includeInteractionState
                          true, // includePortletMode
                          true, // includeWindowState
                          false, // includeFragmentID
                          false, // includeSecureURL
                          false, // includeResourceURL
                          false, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  /**
   * Same parameters as createBlockingActionTemplate, plus a wsrp-secureURL placeholder after the
   * window state.
   */
  public String createSecureBlockingActionTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate("blockingAction", // urlType
                          true, // includeNavigationalState
                          true, // includeInteractionState
                          true, // includePortletMode
                          true, // includeWindowState
                          false, // includeFragmentID
                          true, // includeSecureURL
                          false, // includeResourceURL
                          false, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  /**
   * Render templates carry navigational state, mode and window state but no interaction state.
   */
  public String createRenderTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate("render", // urlType
                          true, // includeNavigationalState
                          false, // includeInteractionState
                          true, // includePortletMode
                          true, // includeWindowState
                          false, // includeFragmentID
                          false, // includeSecureURL
                          false, // includeResourceURL
                          false, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  /**
   * Same parameters as createRenderTemplate, plus the wsrp-secureURL placeholder.
   */
  public String createSecureRenderTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate("render", // urlType
                          true, // includeNavigationalState
                          false, // includeInteractionState
                          true, // includePortletMode
                          true, // includeWindowState
                          false, // includeFragmentID
                          true, // includeSecureURL
                          false, // includeResourceURL
                          false, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  /**
   * Resource templates carry no state, only the resource URL and rewrite flag; with all caller
   * flags false this gives
   * "wsrp_rewrite?wsrp-urlType=resource&amp;wsrp-url={wsrp-url}&amp;wsrp-requiresRewrite={wsrp-requiresRewrite}/wsrp_rewrite".
   */
  public String createResourceTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate("resource", // urlType
                          false, // includeNavigationalState
                          false, // includeInteractionState
                          false, // includePortletMode
                          false, // includeWindowState
                          false, // includeFragmentID
                          false, // includeSecureURL
                          true, // includeResourceURL
                          true, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  /**
   * Same as createResourceTemplate, with wsrp-secureURL={wsrp-secureURL} placed before wsrp-url.
   */
  public String createSecureResourceTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate("resource", // urlType
                          false, // includeNavigationalState
                          false, // includeInteractionState
                          false, // includePortletMode
                          false, // includeWindowState
                          false, // includeFragmentID
                          true, // includeSecureURL
                          true, // includeResourceURL
                          true, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  /**
   * With urlType null the template begins with wsrp-urlType={wsrp-urlType}, so one template can
   * serve any type; it includes every parameter except the fragment ID and the secure flag.
   */
  public String createDefaultTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate(null, // urlType
                          true, // includeNavigationalState
                          true, // includeInteractionState
                          true, // includePortletMode
                          true, // includeWindowState
                          false, // includeFragmentID
                          false, // includeSecureURL
                          true, // includeResourceURL
                          true, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  /**
   * Like createDefaultTemplate with the secure flag added, so only the fragment ID is left out.
   */
  public String createSecureDefaultTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID)
  {
    return createTemplate(null, // urlType
                          true, // includeNavigationalState
                          true, // includeInteractionState
                          true, // includePortletMode
                          true, // includeWindowState
                          false, // includeFragmentID
                          true, // includeSecureURL
                          true, // includeResourceURL
                          true, // requiresRewriting
                          includePortletHandle,
                          includeUserContextKey,
                          includePortletInstanceKey,
                          includeSessionID);
  }

  public String getNamespacePrefix()
  {
    // Throws NullPointerException if setURLGenerator was never called on the shared instance.
    return this.urlGenerator.getNamespacedToken("");
  }

  /**
   * Parameters are appended in a fixed order. No caller in this class asks for a fragment ID. For
   * example, createRenderTemplate(false, false, false, true) gives
   * "wsrp_rewrite?wsrp-urlType=render&amp;wsrp-navigationalState={wsrp-navigationalState}&amp;wsrp-mode={wsrp-mode}&amp;wsrp-windowState={wsrp-windowState}&amp;wsrp-sessionID={wsrp-sessionID}/wsrp_rewrite".
   */
  private String createTemplate(String urlType, // An actual value, or null if it is to be a placeholder
                                boolean includeNavigationalState, boolean includeInteractionState, boolean includePortletMode, boolean includeWindowState, boolean includeFragmentID,
                                boolean includeSecureURL, boolean includeResourceURL, boolean requiresRewriting, boolean includePortletHandle, boolean includeUserContextKey,
                                boolean includePortletInstanceKey, boolean includeSessionID)
  {
    StringBuffer template = new StringBuffer();

    template.append("wsrp_rewrite");
    template.append("?");
    
    // The URL type always comes first, so it never takes a separator. Every later parameter is
    // preceded by the escaped ampersand "&amp;".
    if (urlType != null)
    {
      template.append("wsrp-urlType");
      template.append("=");
      template.append(urlType);
    }
    else
    {
      template.append(getParamPlaceholder("wsrp-urlType"));
    }

    // State parameters follow in a fixed order: navigational, interaction, mode, window state,
    // then fragment ID, secure flag, resource URL and rewrite flag.
    if (includeNavigationalState)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-navigationalState"));
    }

    if (includeInteractionState)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-interactionState"));
    }

    if (includePortletMode)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-mode"));
    }

    if (includeWindowState)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-windowState"));
    }

    if (includeFragmentID)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-fragmentID"));
    }

    if (includeSecureURL)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-secureURL"));
    }

    if (includeResourceURL)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-url"));
    }

    if (requiresRewriting)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-requiresRewrite"));
    }

    // The four caller-controlled parameters come last, in this order: portlet handle, user context
    // key, portlet instance key, session ID.
    if (includePortletHandle)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-portletHandle"));
    }

    if (includeUserContextKey)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-userContextKey"));
    }

    if (includePortletInstanceKey)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-portletInstanceKey"));
    }

    if (includeSessionID)
    {
      template.append("&amp;");
      template.append(getParamPlaceholder("wsrp-sessionID"));
    }

    // Closing marker; together with the opening "wsrp_rewrite?" it bounds the whole template.
    template.append("/wsrp_rewrite");

    return template.toString();
  }

  /**
   * Builds one name={name} pair; for example, "wsrp-mode" gives "wsrp-mode={wsrp-mode}", the form
   * that prepareURL in URLGeneratorImpl skips as unfilled for mode, window state and the secure
   * flag.
   */
  private String getParamPlaceholder(String param)
  {
    StringBuffer result = new StringBuffer(param);
    result.append("=");
    result.append("{");
    result.append(param);
    result.append("}");

    return result.toString();
  }

  /**
   * Created by getInstance on first use.
   */
  private static URLTemplateComposer instance = null;

  /**
   * Null until setURLGenerator is called.
   */
  private URLGenerator urlGenerator = null;
}

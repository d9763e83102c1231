package com.ibm.wps.wsrp.consumer;

/**
 * This interface defines a set of method to generate a set of WSRP URL.
 * Called from a URL Generator 
 */
public interface URLTemplateComposer
{
  // Copyright
  public static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " + 
  "5724-E76 and 5724-E77, " + 
  "(C) Copyright IBM Corp. 2001, 2003 - " + 
  "All Rights reserved. US Government Users " +
  "Restricted Rights " +
  "- " + 
  "Use, duplication or disclosure restricted " + 
  "by " + "GSA ADP Schedule Contract with " +
  "IBM Corp.";

  
/**
 * Create a blocking action (aka "do" url) template
 * 
 * The parameters passed indicate the params to be included in the template 
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a URL for blocking action 
 */
public String createBlockingActionTemplate( boolean bNavState,
                                            boolean bMode,
                                            boolean bWinState,
                                            boolean bSessionId );
/**
 * Create  a secure blocking action (aka "do" url) template
 * 
 * This is the same as the createBlockingActionTemplate method  
 * Except that this method creates a SSL url if possible.
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a SSL URL for blocking action 
 */
public String createSecureBlockingActionTemplate( boolean bNavState,
                                            boolean bMode,
                                            boolean bWinState,
                                            boolean bSessionId );
                                            		
/**
 * Create a render Template (for html)
 * 
 * The parameters passed indicate the params to be included in the template 
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a Render Template 
 */
public String createRenderTemplate( boolean bNavState,
                                    boolean bMode,
                                    boolean bWinState,
                                    boolean bSessionId );
                                  
/**
 * Create a Secure render Template
 *
 * Same as createRenderTemplate except that it create a secure URL if possible 
 * The parameters passed indicate the params to be included in the template 
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a secure Render Template 
 */
public String createSecureRenderTemplate( boolean bNavState,
                                    boolean bMode,
                                    boolean bWinState,
                                    boolean bSessionId );
                                  
/**
 * Create resource template (css, image)
 * 
 * The parameters passed indicate the params to be included in the template 
 *
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a Resource Template 
 */
public String createResourceTemplate( boolean bNavState,
                                  boolean bMode,
                                  boolean bWinState,
                                  boolean bSessionId );

/**
 * Create secure resource template (css, image)
 * 
 * Same as the above call but creates a Secure url if possible.
 *
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a Resource Template 
 */public String createSecureResourceTemplate( boolean bNavState,
                                  boolean bMode,
                                  boolean bWinState,
                                  boolean bSessionId );

/**
 * Create "default" template 
 * 
 * The parameters passed indicate the params to be included in the template 
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a default Template 
 */
public String createDefaultTemplate( boolean bNavState,
                                  boolean bMode,
                                  boolean bWinState,
                                  boolean bSessionId );

/**
 * Create "Secure default" template 
 * 
 * Same as createDefaultTemplate except that it creates a Secure url if possible 
 * The parameters passed indicate the params to be included in
 * the template 
 *
 * @param bNavState whether to create a navigational state parameter
 * @param bMode whether to create a mode parameter
 * @param bWinState whether to create a window state parameter
 * @param bSessionId whether to create a session id parameter
 * @return a default Secure Template 
 */
public String createSecureDefaultTemplate( boolean bNavState,
                                  boolean bMode,
                                  boolean bWinState,
                                  boolean bSessionId );

/**
 * get the namespace prefix used by WPS
 *
 * @return the name space prefix
 */                                  
public String getNamespacePrefix( );                              
/**
 * set the UrlGenerator for this class
 *
 * @param urlGenerator The UrlGenerator to use
 */
public void setURLGenerator( URLGenerator urlGenerator );
  
}

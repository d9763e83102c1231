package com.ibm.portal.engine;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;

import java.util.Locale;

/**
 * Interface for objects that hold context for rendering of a given component 
 * with a specific view.  
 */
public interface ComponentViewContext {

  String COPYRIGHT =
  "Licensed Materials - Property of Acme Portal Works, 5724-E76 and "
  + "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights "
  + "reserved. US Government Users Restricted Rights - Use, "
  + "duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with Acme Portal Works.";


  /**
   * Return the client that is linked to the current user agent.
   * @return The desired client, never <code>null</code>. 
   * @throws ModelException If the client could not be retrieved from persistence.
   */
  public Client getClient() throws ModelException;

  /**
   * Returns the locale that is associated with the page. 
   * <p>
   * The page's locale determines the resource bundle that is used when
   * retrieving localized strings. 
   * </p>
   * <p>
   * The locale should '''not''' (!) be used to determine page layout, formatting
   * and other means of user interface rendering (user locale). Instead, the client 
   * has to be used for that purpose whenever possible.
   * </p>
   * @return The page's locale or <code>null</code> if none should be used. 
   * @throws ModelException In case of an error. 
   */
  public Locale getLocale() throws ModelException;

  /**
   * Return the markup that was most recently added to the response. 
   * <p>
   * The markup that was set earlier (or requested by the portal engine) may have 
   * been overridden by the portlet itself, e.g. by addressing a different resource   
   * in its response or changing the content type.  
   * </p>
   * @return The markup to use for rendering of content in this interface part.
   * @throws ModelException In case of an error. 
   */
  public Markup getMarkup() throws ModelException;

}

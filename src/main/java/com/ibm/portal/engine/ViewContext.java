package com.ibm.portal.engine;

import com.ibm.portal.content.CompositionModel;

import javax.servlet.ServletContext;

/**
 * Interface for objects that hold context for rendering a page with respect
 * to the page's type URI.  
 */
public interface ViewContext extends ComponentViewContext {

  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and "
    + "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights "
    + "reserved. US Government Users Restricted Rights - Use, "
    + "duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Portal Works.";


  /**
   * Returns the context for the Web application that the view instance
   * will be rendered in.
   * 
   * @return ServletContext This instance's web application's context.
   */
  public ServletContext getServletContext();

  /**
   * Return the composition mode where the view instance will be rendered in, or
   * <code>null</code> if no there is composition context.<br/>
   * If this method does not return <code>null</code> the view instance should
   * use the composition context as the source of view related informations (for 
   * example the page markup that shall be used for rendering via 
   * {@link ComponentViewContext#getMarkup()}).
   * <p>
   * A <code>null</code> value will occur i.e. during rendering of a page inside
   * a PagePort.
   * </p>
   * @return The composition model for this view instance where informations can 
   *   be retrieved from, or <code>null</code>.
   */
  public CompositionModel getCompositionModel();

}

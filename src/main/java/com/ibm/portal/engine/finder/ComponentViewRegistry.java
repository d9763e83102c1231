package com.ibm.portal.engine.finder;

import com.ibm.portal.ModelException;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.wps.services.view.ViewRegistrationException;

import javax.servlet.ServletContext;

/**
 * Registry for component view instances. 
 */
public interface ComponentViewRegistry {

  /**
   * The five-argument add registers a view under a context, a uri and a type; the three-argument
   * add registers it by uri alone. The provider may be null in both. get accepts a null type and
   * returns null when nothing matches, so callers need a fallback. Registration failures surface
   * as ViewRegistrationException, while lookups throw ModelException. The servlet context is the
   * registry's scope: views are registered at that level and looked up there.
   */
  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and "
    + "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights "
    + "reserved. US Government Users Restricted Rights - Use, "
    + "duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Portal Works.";


  /**
   * Add a component view instance.
   * This method is used by a tag handler to automatically register
   * any view instance for a page.
   *
   * @param context The view context for that the view will be registered
   * @param uri The the uri fo the view for that the view will be registered
   * @param type The the type of view for that the view will be registered
   * @param view The component view instance that is used
   * @param provider Provider of the view instance. May be <code>null</code>.
   * @throws ViewRegistrationException In case an error occurred during registration
   */
  public void add(ComponentViewContext context, String uri, String type, ComponentView view, ComponentViewProvider provider) 
  throws ViewRegistrationException;
  
  /**
   * Add a page view instance. 
   * This method is used by a tag handler to automatically register
   * any view instance for a page.  
   * 
   * @param uri The the uri of view proper that the view will be registered for
   * @param view The component view instance that is used
   * @param provider Provider of the view instance. May be <code>null</code>.  
   * @throws ViewRegistrationException In case an error occurred during registration
   */
  public void add(String uri, ComponentView view, ComponentViewProvider provider) throws ViewRegistrationException;

  /**
   * Returns the servlet context that is associated with the registry.
   * The servlet context of the registry is equivalent to the registry's 
   * scope and defines at what level it is registered and being
   * looked up for page view instances.
   * 
   * @return The servlet context, never <code>null</code>.
   */
  public ServletContext getServletContext();

  /**
   * Retrieve the view instance that is registered for the given type URI
   * or well-known object ID. 
   * 
   * @param context The view context to query
   * @param name The name or the URI of the view proper to be used
   * @param type The view type to query, or <code>null</code>. 
   * @return The page view instance if available, otherwise <code>null</code>.
   * @throws ModelException In case of an error
   */
  public ComponentView get(ComponentViewContext context, String name, String type) throws ModelException;

}

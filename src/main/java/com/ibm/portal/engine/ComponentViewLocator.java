package com.ibm.portal.engine;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.RenderAspect;

/**
 * Locator interface for context and component-specific bindings between components 
 * and existing views.  
 */
public interface ComponentViewLocator extends Locator {

  /**
   * findByComponent may return null when no view is bound to the component, so every caller needs
   * a no-view path before rendering. This constant is inlined at compile time into classes that
   * read it.
   */
  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and "
    + "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights "
    + "reserved. US Government Users Restricted Rights - Use, "
    + "duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Portal Works.";
  
  /**
   * Finds the view to use for rendering of the given component.  
   * 
   * @param content The content entry to find a view for. 
   * @return The view that shall be used to render the given entry, or 
   *   <code>null</code> if none could be found. 
   * @throws ModelException in case of an error
   */
  public ComponentView findByComponent(RenderAspect content)
      throws ModelException;

}

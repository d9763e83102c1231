/*
 * Renders a skin by resolving the request's skin template name to a concrete template and
 * including it through the dispatcher. render is final and places the lookup and include between
 * doPreRender and doPostRender, which do nothing here and are the points subclasses override. All
 * inputs to the lookup come from the RunData of the current request.
 */
package com.ibm.wps.engine.templates.skins;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.finder.Finder;

/**
 * The default skin template.
 */
public class Default extends SkinTemplate 
{
  private static final String COPYRIGHT =
     "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Looks up the Class once through loadClass and caches it in defaultClass; because that field
   * has no initializer of its own, the value stored here is not reset when its declaration is
   * reached during class initialization.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.engine.templates.skins.Default.defaultClass == null ? (com.ibm.wps.engine.templates.skins.Default.defaultClass = loadClass("com.ibm.wps.engine.templates.skins.Default")) : com.ibm.wps.engine.templates.skins.Default.defaultClass);

  static Class defaultClass;

 /**
  * Render the contents of the component.
  *
  * @param rundata The RunData object for the request
  * @exception Exception if pre-rendering, finding or including the template fails
  */

  protected final void render (RunData rundata) throws Exception {
    
    try {
        // Runs inside the try so that doPostRender still runs if this hook throws, and also when
        // no skin template is set and nothing is included.
        doPreRender( rundata );
      
        // Find the skin template that does the render for us
      
        if ( rundata.getSkinTemplate() != null ) {
            String template = Finder.findSkinTemplate(
                                        rundata.getContext(),
                                        rundata.getClient(),
                                        rundata.getLocale(),
                                        rundata.getSkin(),
                                        rundata.getSkinTemplate());

            if ( logger.isLogging(110) ) {
                logger.text(110, "render", "Passing request on to " + template );
            }
    
            // Include the template via the dispatcher
            Dispatcher.include( rundata, template );
        }
    }
    finally {
        doPostRender( rundata ); 
    } 
  }

  protected void doPreRender( RunData rundata ) throws Exception {
    
  }

  protected void doPostRender( RunData rundata ) throws Exception {
    
  }

   /**
    * Turns a missing class into NoClassDefFoundError, an unchecked error, so the static logger
    * initializer can call it without handling a checked exception.
    */
   static Class loadClass(String className) {
        try { return Class.forName(className); }
        catch( ClassNotFoundException x ) { throw new NoClassDefFoundError(x.getMessage()); }
        }

}

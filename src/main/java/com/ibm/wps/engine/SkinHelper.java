package com.ibm.wps.engine;

import com.ibm.portal.admin.Skin;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import javax.servlet.ServletRequest;

/**
 * A helper class to acess the Skin object of the request.
 */
public class SkinHelper
{
   private final static String COPYRIGHT =
   "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
   "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or disclosure restricted " +
   "by GSA ADP Schedule Contract with Examplesoft Corp.";

   /*** FIELDS ***/

   private static final RuntimeModelFactory cRuntimeModelFactory = ((ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true)).getRuntimeModelFactory();
   private static final Logger cLogger = LogManager.getLogManager().getLogger(SkinHelper.class);
   private static final SkinHelper cInstance = new SkinHelper();

   /**
    * This is the request attribute key, so the skin lasts only for one request.
    */
   private static final String SKIN = "com.ibm.wps.engine.SkinHelperInfo";

   /*** PRIVATE CONSTRUCTORS ***/

   private SkinHelper() {}

   /*** SINGLETON ACCESSOR ***/
   /**
    * @return this objects singleton instance
    */
   public final static SkinHelper getInstance()
   {
      // Static fields are initialised in order, so the logger and factory exist before the
      // instance does.
      return cInstance;
   }

   /**
    * Returns <code>Skin</code> configuration associated with the request.
    * May return null if no skin was set.
    * @param pRequest
    * @return skin associated with the request.
    */
   public Skin getSkin(ServletRequest pRequest)
   {
      // Returns null if no skin was set. A different object stored under this key causes a
      // ClassCastException.
      return (Skin)pRequest.getAttribute(SKIN);
   }

   /**
    * Sets the <code>Skin</code> for the pRequest object.
    *
    * @param pRequest
    * @param pSkin
    */
   public void setSkin(ServletRequest pRequest, Skin pSkin)
   {
      // Under the servlet API, a null skin removes the attribute.
      pRequest.setAttribute(SKIN, pSkin);
   }
}

/*
 * Adjusts the URL state before the tags2 URL tag builds its URL. If the state already names a
 * screen template, that template is replaced by "Home", and the parent's prepareState then runs on
 * the changed state.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;

public class UrlTag extends com.ibm.wps.engine.tags2.UrlTag {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Sample Vendor.";
    
   protected void prepareState( StateHolderController urlState, StateManager stateAccessorFactory ) throws StateException{
      ScreenTemplateAccessorFactory screenFactory = (ScreenTemplateAccessorFactory) stateAccessorFactory.getAccessorFactory( ScreenTemplateAccessorFactory.class);
      ScreenTemplateAccessorController screenTemplateAccessorController = screenFactory.getScreenTemplateAccessorController(urlState);
      String identifier = screenTemplateAccessorController.getScreenTemplate();
      // A state with no screen template is left as it is; only an existing one is overwritten.
      if(identifier != null){
          screenTemplateAccessorController.setScreenTemplate("Home");
      }
      // Delegation comes last so the parent prepares the URL from the state already modified here.
      super.prepareState(urlState, stateAccessorFactory);
   }
}

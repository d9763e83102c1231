/*
 * Models a group of controls that belong to a page. Membership is decided on each call by taking
 * the content node currently selected in the held request, loading its layout and scanning the
 * controls on it. The group's identity is the page selection passed to the constructor.
 */
package com.ibm.wps.engine.phases.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutModel;
import com.ibm.wps.engine.phases.WPPhaseUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.keymanager.Group;

import java.io.Serializable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * The Page-based ControlGroup.
 */
public class PageGroupImpl implements Group, Serializable {
    /**
     * Logging and tracing instances
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PageGroupImpl.class);

     /**
      * Returned as the group's identity; contains does not read it.
      */
     protected final ObjectID iSelection;
     /**
      * Kept so that each contains call can read the current selection and layout again from it.
      */
     protected final HttpServletRequest iRequest;

    /**
     * Constructor
     * @param    aSelection the page model selected
     */
    public PageGroupImpl(ObjectID aSelection, HttpServletRequest aRequest) throws ModelException {
        iRequest = aRequest;
        iSelection = aSelection;
    }

    /**
     * Returns true at the first control whose equals matches the given ID. It returns false if no
     * control matches, the page has no controls, or the model lookup throws.
     */
    public boolean contains(ObjectID aControlId) {
        try {
            //Find the page model from the state
            final LayoutModel layout  = WPPhaseUtils.getSelectedLayoutModel(iRequest, WPPhaseUtils.getSelectedContentNode(iRequest));
            //For each control on that page     
            Iterator l = WPPhaseUtils.collectControlsOnPage(iRequest, layout).iterator();
            while(l.hasNext()) {
                final Identifiable layoutCtrl = (Identifiable)l.next();
                if (layoutCtrl.equals(aControlId)){ 
                    return true;
                }
            }
        } catch (ModelException me) { 
            //State cannot be found for the current portal site selection
            LOGGER.message(112, "PageGroupImpl.contains()", StateHandlingMessages.FWST_PHASE_EXECUTION_EXCEPTION_1, new Object[]{aControlId}, me);
        }
        // Reached both when nothing matched and after a logged ModelException, so callers cannot
        // tell the two cases apart.
        return false;
    }
    
    /**
     * Returns the selection given to the constructor.
     */
    public ObjectID getObjectID() {
        return iSelection;
    }

}

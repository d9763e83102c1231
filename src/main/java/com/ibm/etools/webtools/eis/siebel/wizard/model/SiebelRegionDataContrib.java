/*
 * Adds Siebel-specific region data: a stored view mode, a mapping from the region action to the
 * Siebel mediator action, a data-list test on the model id, and a Siebel SDO tools factory.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;

public class SiebelRegionDataContrib extends RegionDataContrib {

    private String viewMode;

    /**
     * Gets the view mode.
     * 
     */
    public String getViewMode() {
        return this.viewMode;
    }

    /**
     * Sets the view mode.
     * 
     */
    public void setViewMode(String aViewMode) {
        this.viewMode = aViewMode;
    }

    /**
     * Translates the action defined in the RegionData to the Siebel mediator action.
     * 
     * @return int
     */
    public int getTranslatedAction() {
        // Starts at 0, so any action other than 2, 3 or 4 translates to 0.
        int rc = 0;
        short action = getAction();

        // Each handled value shifts down by one: 2 gives 1, 3 gives 2, 4 gives 3.
        switch (action) {
            case 2 : {
                rc = 1;
                break;
            }

            case 3 : {
                rc = 2;
                break;
            }

            case 4 : {
                rc = 3;
                break;
            }
        }

        return rc;
    }
    
    public boolean isForDataList() {
        boolean rc = true ;
        // Only the exact id "SiebelDataObjectCreationModel" returns false; any other id, including
        // an unknown one, counts as a data list.
        if (regiondata.getModelId().equals("SiebelDataObjectCreationModel")) {
          rc = false;
        }
        return rc;
    }

    public EISSDOToolsFactory createEISSDOToolsFactory() {
        // A new factory is created on every call; nothing is cached.
        return new SiebelSDOToolsFactory();
    }

}

package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;

/**
 * Creates the wps EAR project of the v5.1 test server and imports the v5.1 portal EAR into it.
 */
public class WPSProjectCreationOperation extends com.ibm.etools.portal.server.tools.v5.WPSProjectCreationOperation {

    public WPSProjectCreationOperation(EARProjectCreationDataModel model) {
        super(model);
    }

    protected String getPortalVersion() {
        return "5.1.0.0";
    }
}

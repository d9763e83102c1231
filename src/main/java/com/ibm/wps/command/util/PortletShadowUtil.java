/*
 * Looks up the model factory service and asks its runtime model factory for the content tree model
 * in live isolation mode for the given context. It casts the result to a runtime content model and
 * holds no state, so each call repeats the service lookup.
 */
package com.ibm.wps.command.util;

import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

public class PortletShadowUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static RuntimeContentModel loadLiveContentModel(ModelContext aContext)
            throws Exception {
        ModelFactoryService modelFactoryService = (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true);
        // The trailing null argument is passed through as given, and any exception from the lookup
        // or the factory propagates to the caller.
        return  (RuntimeContentModel) modelFactoryService.getRuntimeModelFactory().getRuntimeTreeModel(ModelType.CONTENT, IsolationMode.LIVE, aContext, null);
    }
}

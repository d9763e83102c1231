package com.ibm.wps.model.pvc;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.pvc.impl.UnifiedNavigationModelImpl;

import javax.servlet.ServletRequest;

/**
 * <p>
 * This utility class provides a PVC navigation model to the current servlet
 * context.
 * </p>
 */
public class UnifiedNavigationModelUtil {

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Descriptor string for the logger to be used in class
     */
    private static final Logger LOG = LogManager.getLogManager().getLogger(UnifiedNavigationModelUtil.class);

    /** The attribute name */
    private static final String ATTRIBUTE_UNIFIED_MODEL_UTIL = "com.ibm.wps.model.pvc.UnifiedModelUtil";

    /** The unified model */
    private final NavigationModel unifiedModel;

    /**
     * <p>
     * This method provides access to the instance of this utility 
     * class for the current servlet request.  If the instance does not exist 
     * for the current request then a new instance will be created and 
     * cached locally as a request attribute.  Subsequent calls to this method
     * will return the cached utility class.
     * </p>
     * 
     * @param request usually <i>the</i> portal request
     * @return utility class that provides the unified navigation model
     * @throws ModelException if the underlying models cannot be retrieved
     */
    public static UnifiedNavigationModelUtil from(final ServletRequest request) throws ModelException {
        
        if (LOG.isLogging(111)) {
            LOG.entry(111, "from");
        }
        // Check to see if a model util has already been created and cached.
        UnifiedNavigationModelUtil unifiedModelUtil = 
                (UnifiedNavigationModelUtil) request.getAttribute(ATTRIBUTE_UNIFIED_MODEL_UTIL);

        // One util is cached per request under this attribute. Later calls in the same request
        // return the same instance and its unified model.
        if (unifiedModelUtil == null) {
            // No cached model util was found so create one and cache it as a request attribute
            unifiedModelUtil = new UnifiedNavigationModelUtil(request);
            // This line is reached only if construction succeeded. If the constructor throws
            // ModelException, nothing is cached, so a later call in the same request tries again.
            request.setAttribute(ATTRIBUTE_UNIFIED_MODEL_UTIL, unifiedModelUtil);
        }

        if (LOG.isLogging(111)) {
            LOG.exit(111, "from");
        }
        return unifiedModelUtil;
    }

    /**
     * <p>
     * Protected constructor use static "from" method to create an instance.
     * </p>
     * 
     * @param request HTTP Request
     * @exception ModelException if the navigation or content model cannot be retrieved
     */

    protected UnifiedNavigationModelUtil(final ServletRequest request) throws ModelException {
        // Both source models come from the request's ModelUtil. A failure in either propagates as
        // ModelException, and no util is created.
        final ModelUtil modelUtil = ModelUtil.from(request);
        final NavigationModel sourceModel = modelUtil.getNavigationModel();
        final ContentModel contentModel = modelUtil.getContentModel();
        
        // The unified model is built once per util instance from the navigation and content models
        // obtained above.
        unifiedModel = new UnifiedNavigationModelImpl(sourceModel, contentModel);
    }

    /**
     * <p>
     * This method provides access to the navigation model for the current
     * servlet context.
     * </p>
     * 
     * @return navigation model for this servlet request
     */
    public NavigationModel getNavigationModel() throws ModelException {
        // Always returns the same object that the constructor built, so repeated calls within a
        // request do not rebuild the model.
        return unifiedModel;
    }
}

package com.ibm.wps.dynamicui.strategies;

import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.dynamicui.DynamicUIManagementException;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * <p>
 * Strategy interface that controls the insert operation.
 * </p>
 * 
 * <p>
 * This interface defines how to lookup the container node to add to.
 * </p>
 */
public interface AddPortletStrategy extends Strategy {

    /**
     * These key strings are only declared here; implementations of this interface decide how they
     * are read.
     */
    public static final String INSERT_CONTAINER_FLAG = "wps.dynamicui.launcharea";
    public static final String SHARED_PAGE_FLAG = "wps.dynamicui.shared";
    
    /**
     * Returns the layout node that a new portlet is added into.
     */
    public LayoutNode getContainer(RuntimeLayoutModel layoutModel, RuntimeContext runtimeContext) 
        throws DynamicUIManagementException;
    
}

package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.Identifiable;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException;

import java.util.Map;

/**
 * <p/>
 * Accessor interface for accessing PortletTarget instances.
 * </p>
 *
 */
public interface PortletTargetAccessor extends Identifiable, Accessor {

    /** The target type of a target that names none: a render request, whose type is not written. */
    public static final TargetType DEFAULT_TARGET_TYPE = TargetType.PORTLET_RENDER;

    /**
     * Get the dispatcher object to perform an action and/or render on the portlet.
     *
     * @return Dispatcher instance.
     * @throws PortletTargetAccessorException Exception thrown if the dispatcher cannot be provided.
     */
    public EngineCommand getDispatcher() throws PortletTargetAccessorException;

    /**
     * Returns the id of the portlet action.
     *
     * @return Action ID instance.
     */
    public String getActionId();

    /**
     * Returns true if there's an action pending to be performed on the portlet, false if this purpose
     * is just for a rendering.
     *
     * @return Action flag.
     */
    public boolean isAction();

    /**
     * Returns the desired portlet's target type.
     *
     * @return TargetType object.
     */
    public TargetType getTargetType();

    /**
     * Returns the request parameters associated with the target.
     *
     * @return Parameters associated with the target.
     */
    public Map<String, String[]> getParameters();

    /**
     * Returns the resource id of the portlet resource request.
     *
     * @return Resource ID instance.
     */
    public String getResourceID();

    /**
     * Returns the cacheability of the portlet resource request.
     *
     * @return Resource cacheability instance.
     */
    public String getResourceCacheability();
}

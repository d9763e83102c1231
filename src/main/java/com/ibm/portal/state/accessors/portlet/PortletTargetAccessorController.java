package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.portlet.exceptions.CannotSetTargetException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides access to the target of a portlet, as typed by {@link TargetType}.
 *
 * This class extends {@link Accessor}.
 */
public interface PortletTargetAccessorController extends Accessor {


    /**
     * Returns the input parameters.
     *
     * @return the input parameters
     */
    Map<String,String[]> getParameters();

	/**
	 * Set the resource ID for the targeted Portlet.
	 */
	void setResourceID(String portletID);

	/**
	 * <p>
	 * <code>setResourceCacheability</code> sets the cacheability of the resource.
	 *
	 * @param cacheability
	 */
	void setResourceCacheability(String cacheability);

	/**
	 * sets the action target.
	 *
     * @param targetObjectId target object id
     */
	void setActionTarget(ObjectID targetObjectId);

	/**
	 * sets the render target.
	 *
     * @param targetObjectId target object id
     */
	void setRenderTarget(ObjectID targetObjectId);

	/**
	 * sets the action target.
	 *
	 * @param uniqueName unique name of the target
     *
     * @throws MissingUniqueNameException
     *             if the given target has no unique name
     * @throws UnknownUniqueNameException
     *             if no target is found with the given name
     */
	void setActionTarget(String uniqueName) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * sets the render target.
	 *
	 * @param uniqueName unique name of the target
     * @throws MissingUniqueNameException
     *             if the given target has no unique name
     * @throws UnknownUniqueNameException
     *             if no target is found with the given name
     */
	void setRenderTarget(String uniqueName) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * sets the target of the given type.
	 *
	 * @param type target type
     * @param targetId target object id
	 */
	void setTarget(TargetType type, ObjectID targetId);

	/**
	 * sets the target of the given type.
	 *
	 * @param type target type
	 * @param targetUniqName unique name of the target
     * @throws MissingUniqueNameException
     *             if the given target has no unique name
     * @throws UnknownUniqueNameException
     *             if no target is found with the given name
	 */
	void setTarget(TargetType type, String targetUniqName) throws MissingUniqueNameException, UnknownUniqueNameException;

    /**
     * Sets the action target for the given request.
     *
     * @param request
     *            the current request
     * @param targetObjId
     *            target object id
     * @throws CannotSetTargetException
     *             if target cannot be changed.
     */
    void setActionTarget(HttpServletRequest request, ObjectID targetObjId) throws CannotSetTargetException;

    /**
     * Sets the action target for the given request.
     *
     * @param request
     *            the current request
     * @param targetName
     *            unique name of the target
     * @throws MissingUniqueNameException
     *             if the given target has no unique name
     * @throws UnknownUniqueNameException
     *             if no target is found with the given name
     * @throws CannotSetTargetException
     *             if target cannot be changed.
     */
    void setActionTarget(HttpServletRequest request, String targetName) throws MissingUniqueNameException, UnknownUniqueNameException, CannotSetTargetException;

}

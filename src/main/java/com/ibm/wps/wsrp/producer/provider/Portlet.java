package com.ibm.wps.wsrp.producer.provider;

import com.ibm.portal.ObjectID;

/**
 * <p>
 * Describes a portlet instance
 * </p>
 */
public interface Portlet extends Cloneable {
    /**
     * <p>
     * the portlet handle which uniquely identifies the portlet instance
     * </p>
     *
     * @return the portlet handle
     */
    public String getPortletHandle();

    /**
     * <p>
     * get the object id of the portlet instance
     * </p>
     *
     * @return the object id of the portlet instance
     */
    public ObjectID getPortletHandleObjectID();

    /**
     * <p>
     * get the portlet descriptor handle
     * </p>
     *
     * @return the portlet descriptor handle
     */
    public String getPortletDescriptorHandle();

    /**
     * <p>
     * get the portlet descriptor object id
     * </p>
     *
     * @return the portlet descriptor object id
     */
    public ObjectID getPortletDescriptorHandleObjectID();

    /**
     * <p>
     * the application handle which specifies which application this portlet instance belongs to
     * </p>
     *
     * @return the application handle
     */
    public String getApplicationHandle();

    /**
     * <p>
     * if the portlet instance is cloned, this method will return its producer offered portlet instance handle,
     * otherwise null is returned
     * </p>
     *
     * @return the producer offered portlet instance handle
     */
    public String getProducerOfferedPortletHandle();

    /**
     * <p>
     * a boolean flag indicating whether it is a cloned portlet instance.
     * </p>
     *
     * @return true if it is a cloned portlet instance, otherwise false
     */
    public boolean isClone();
}

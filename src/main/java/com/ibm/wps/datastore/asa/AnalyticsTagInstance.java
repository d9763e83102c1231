package com.ibm.wps.datastore.asa;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/** 
 * AnalyticsTagInstance represents a tag resource from the Analytics Tag Service.
 * It consists of a name, a value and an owner id.
 */
public interface AnalyticsTagInstance extends Resource 
{
    /**
     * Returns {@link String} with name of the tag.
     * @return {@link String} name of the tag.
     */
    String getName();

    /**
     * Returns {@link String} with value of the tag.
     * @return {@link String} value of the tag.
     */
    String getValue();

    /**
     * Returns {@link ObjectID} of the owner of the tag.
     * @return {@link ObjectID} owner of the tag.
     */
    ObjectID getOwnerID();

    /**
     * Sets owner of the tag.
     * @param ownerID {@link ObjectID} of the tag owner.
     */
    void setOwnerID(ObjectID ownerID);

    /**
     * Set the name of an analytics tag instance.
     *
     * @param name the name of the tag.
     */
    void setName(String name);

    /**
     * Set the value of the analytics tag instance.
     *
     * @param value the value of the tag.
     */
    void setValue(String value);
}

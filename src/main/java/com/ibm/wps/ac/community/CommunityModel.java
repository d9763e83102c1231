package com.ibm.wps.ac.community;

import com.ibm.portal.ObjectID;
import com.ibm.portal.community.exception.CommunityException;
import com.ibm.wps.ac.community.model.Community;

/**
 * Functions to model and create communities
 */
public interface CommunityModel {
    /**
     * Creates a model of the community containing statically defined
     * domain roles and default resources
     * @param communityID the ID of the community which should be modeled
     * @return model of the community which can be used to create an
     * community afterwards
     */
    public Community getCommunityModel(ObjectID communityID) throws CommunityException;
    
    /**
     * Creates a new community from a model, all domain context and global community
     * role privileges will get created
     * @param communityModel model of community to be created.
     * @throws CommunityException if unexpected exception occurs.
     */
    public void createCommunityFromModel(Community communityModel) throws CommunityException;
    
    /**
     * Creates an empty data object which can be used to create a community. Further
     * the community ID of the object will be set up for the passed oID.
     * @param oID the ID under which the community should be created.
     * @return the community data object.
     */
    public Community createCommunityDataObject(ObjectID oID);
    
}

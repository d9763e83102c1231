package com.ibm.wps.auth.sua;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;

import java.util.List;

/**
 * Reads the configured authentication levels and the level that a resource requires.
 */
public interface SUALocator {

    public AuthLevelConfig getAuthLevelByName(String name) throws SUAAdminException;

    public AuthLevelConfig getAuthLevelByObjectID(ObjectID authLevelID) throws SUAAdminException;

    public AuthLevelConfig getAuthLevelByResource(ObjectID resourceID) throws SUAAdminException;

    /**
     * @return the AuthLevelConfig objects of all configured levels, ordered by strength
     */
    public List getAllAuthLevels() throws SUAAdminException;
}

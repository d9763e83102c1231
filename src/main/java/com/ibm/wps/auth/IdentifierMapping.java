package com.ibm.wps.auth;

import javax.ccpp.Profile;

/**
 * Maps a client's device profile to the identifier under which its authentication command is
 * registered (AuthenticationCommandFactory asks IdentifierMappingFactory's instance, the
 * MarkupIdentifierMapping, for it).
 */
public interface IdentifierMapping {

    /**
     * @param profile the client's profile.
     * @return the identifier, or null where the profile gives none.
     * @throws IdentifierMappingException if the profile cannot be mapped.
     */
    public String getIdentifierMapping(Profile profile) throws IdentifierMappingException;
}

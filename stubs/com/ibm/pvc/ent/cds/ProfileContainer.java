// Stand-in for the sync server's profile container: the members the sync portlets call.
package com.ibm.pvc.ent.cds;

public interface ProfileContainer
{
    ProfileID[] getProfileIDs(ProfileContext context) throws ProfileException;

    Profile getProfile(ProfileID id) throws ProfileException;

    Profile createProfile(ProfileContext context) throws ProfileException;

    void deleteProfile(ProfileID id) throws ProfileException;
}

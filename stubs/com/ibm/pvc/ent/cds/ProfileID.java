// Stand-in for the id of a profile of the sync server.
package com.ibm.pvc.ent.cds;

public class ProfileID
{
    private final String description;

    public ProfileID(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }
}

// Stand-in for a profile of the sync server: its settings by name.
package com.ibm.pvc.ent.cds;

import java.util.HashMap;

public class Profile extends HashMap
{
    /** Writes the profile back to the sync server; none is installed here, so there is none. */
    public void save() throws ProfileException
    {
        throw new ProfileException("no sync server is installed");
    }
}

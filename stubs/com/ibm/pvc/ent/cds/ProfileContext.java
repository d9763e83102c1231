// Stand-in for the sync server's profile context: a sync user and the qualifiers that narrow
// the profiles asked for.
package com.ibm.pvc.ent.cds;

import com.ibm.pvc.ent.cds.sync.SyncUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileContext
{
    private final SyncUser user;
    private final List qualifiers = new ArrayList();
    private final Map parameters = new HashMap();

    public ProfileContext(SyncUser user)
    {
        this.user = user;
    }

    public ProfileContext addQualifier(String qualifier)
    {
        qualifiers.add(qualifier);
        return this;
    }

    /** A setting of the profile that is created in this context. */
    public void addParameter(String name, String value)
    {
        parameters.put(name, value);
    }
}

/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The server's access control: the rights
 * each user holds on a resource (by its guid) and system wide, and the groups within a group,
 * kept in memory per server.
 */
package com.ibm.pcm.apis.commands;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.response.Response;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ACLCommands {

    /** Server URL, resource guid and user to the rights bits. */
    static final Map RESOURCE_RIGHTS = new HashMap();

    /** Server URL, user and system permission held. */
    static final Set SYSTEM_RIGHTS = new HashSet();

    /** Server URL and group to its subgroups. */
    static final Map SUBGROUPS = new HashMap();

    private final AuthoringEnvironment env;

    public ACLCommands(AuthoringEnvironment env) {
        this.env = env;
    }

    /** Gives the environment's user the rights on a resource, as the server does for a creator. */
    static void grant(AuthoringEnvironment env, String guid, int rights) {
        synchronized (RESOURCE_RIGHTS) {
            RESOURCE_RIGHTS.put(key(env, guid + "/" + env.getUserId()), new Integer(rights));
        }
    }

    public boolean systemAuthority(int permission, Response response) {
        synchronized (SYSTEM_RIGHTS) {
            return SYSTEM_RIGHTS.contains(key(env, env.getUserId() + "/" + permission));
        }
    }

    public int verifyAuthority(int mask, String guid, Response response) {
        synchronized (RESOURCE_RIGHTS) {
            Integer rights = (Integer) RESOURCE_RIGHTS.get(key(env, guid + "/" + env.getUserId()));
            return rights == null ? 0 : rights.intValue() & mask;
        }
    }

    public Hashtable massVerifyAuthority(int mask, String[] guids, Response response) {
        Hashtable result = new Hashtable();
        for (int i = 0; i < guids.length; i++) {
            result.put(guids[i], Integer.toString(verifyAuthority(mask, guids[i], response)));
        }
        return result;
    }

    public List getSubgroups(String parentGroup, Response response) {
        synchronized (SUBGROUPS) {
            List groups = (List) SUBGROUPS.get(key(env, parentGroup));
            return groups == null ? new Vector() : new Vector(groups);
        }
    }

    private static String key(AuthoringEnvironment env, String name) {
        return env.getAuthoringServerURL() + " " + name;
    }
}

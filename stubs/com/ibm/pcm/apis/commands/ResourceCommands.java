/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. Locks of the server's resources of one
 * resource class: a locked resource names its user in "lockedBy".
 */
package com.ibm.pcm.apis.commands;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.response.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResourceCommands extends BaseResourceCommands {

    public ResourceCommands(AuthoringEnvironment env, String resourceClass) {
        super(env);
    }

    /** Locks the resources for the user; one locked by another user is refused. */
    public void lock(String[] ids, Response response) {
        setLock(ids, env.getUserId(), response);
    }

    /** Unlocks the resources the user locked. */
    public void unlock(String[] ids, Response response) {
        setLock(ids, null, response);
    }

    private void setLock(String[] ids, String user, Response response) {
        for (int i = 0; i < ids.length; i++) {
            Entry entry = (Entry) store().get(ids[i]);
            String owner = entry == null ? null : entry.info.getProperty("lockedBy");
            if (entry == null) {
                response.setErrorMessage("Resource not found: " + ids[i]);
            } else if (owner != null && !owner.equals(env.getUserId())) {
                response.setErrorMessage("Resource locked by " + owner + ": " + ids[i]);
            } else {
                entry.info.setProperty("lockedBy", user);
            }
        }
    }

    /** The files the user has locked. */
    public Enumeration getDocumentLockList(Response response) {
        List result = new ArrayList();
        for (Iterator i = store().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Entry entry = (Entry) e.getValue();
            if (env.getUserId().equals(entry.info.getProperty("lockedBy"))) {
                result.add(copy((String) e.getKey(), entry.info));
            }
        }
        return Collections.enumeration(result);
    }
}

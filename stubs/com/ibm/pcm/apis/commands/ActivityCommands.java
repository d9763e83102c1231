/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The server's workflow, kept in memory:
 * a started job is one activity that its starter or a step owner claims, works on and finishes
 * (accept, reject, complete or cancel). No process managers are installed on it.
 */
package com.ibm.pcm.apis.commands;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.response.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Holds the workflow in a static map from job name to a single activity, shared by every instance
 * in the JVM and not kept per server URL, rather than on the server the client API sends its
 * commands to. It ignores priority, project id, owners, comments, the state and details arguments
 * of findActivity and the all flag. workonActivity and leaveActivity change nothing. finish
 * removes the activity, so any later call on it reports "Activity not found".
 */
public class ActivityCommands {

    /** Job name to its open activity. */
    private static final Map ACTIVITIES = new LinkedHashMap();

    private final AuthoringEnvironment env;

    public ActivityCommands(AuthoringEnvironment env) {
        this.env = env;
    }

    /** The message key of a process or activity name. */
    public static String getMessageKey(String name) {
        return name + ".text";
    }

    public Enumeration listProcessManagers(Response response) {
        return Collections.enumeration(Collections.EMPTY_LIST);
    }

    public void startProcess(String process, String jobName, String subject, String priority,
                             String projectId, Properties variables, Properties owners,
                             Response response) {
        InfoObject activity = new InfoObject(jobName);
        activity.setProperty("jobName", jobName);
        activity.setProperty("process", process);
        activity.setProperty("subject", subject);
        activity.setProperty("originator", env.getUserId());
        activity.setProperty("isClaimed", "false");
        activity.setProperty("owner", "");
        activity.setSubProperties("appVars", variables == null ? new Properties() : variables);
        synchronized (ACTIVITIES) {
            ACTIVITIES.put(jobName, activity);
        }
    }

    /** The open activity of a job, or null. */
    public InfoObject findActivity(int state, String jobName, boolean details, Response response) {
        synchronized (ACTIVITIES) {
            return (InfoObject) ACTIVITIES.get(jobName);
        }
    }

    /** The open activities the user started (state 3) or may work on (any other state). */
    public Enumeration listActivities(int state, boolean details, boolean all, Response response) {
        List result = new ArrayList();
        synchronized (ACTIVITIES) {
            for (Iterator i = ACTIVITIES.values().iterator(); i.hasNext();) {
                InfoObject activity = (InfoObject) i.next();
                String owner = activity.getProperty("owner");
                if (state == 3 ? env.getUserId().equals(activity.getProperty("originator"))
                               : owner.length() == 0 || owner.equals(env.getUserId())) {
                    result.add(activity);
                }
            }
        }
        return Collections.enumeration(result);
    }

    public void claimActivity(InfoObject activity, String comments, Response response) {
        if (open(activity, response)) {
            activity.setProperty("isClaimed", "true");
            activity.setProperty("owner", env.getUserId());
        }
    }

    public void unclaimActivity(InfoObject activity, String comments, Response response) {
        if (open(activity, response)) {
            activity.setProperty("isClaimed", "false");
            activity.setProperty("owner", "");
        }
    }

    public void workonActivity(InfoObject activity, String comments, Response response) {
        open(activity, response);
    }

    public void leaveActivity(Response response) {
    }

    public void setWorkflowVariables(InfoObject activity, Properties variables, Response response) {
        if (open(activity, response)) {
            activity.getSubProperties("appVars").putAll(variables);
        }
    }

    public void acceptActivity(InfoObject activity, String comments, Response response) {
        finish(activity, "accepted", response);
    }

    public void rejectActivity(InfoObject activity, String comments, Response response) {
        finish(activity, "rejected", response);
    }

    public void completeActivity(InfoObject activity, String comments, Response response) {
        finish(activity, "completed", response);
    }

    public void cancelProcess(InfoObject activity, Response response) {
        finish(activity, "cancelled", response);
    }

    private void finish(InfoObject activity, String outcome, Response response) {
        if (open(activity, response)) {
            activity.setProperty("state", outcome);
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity.getProperty("jobName"));
            }
        }
    }

    private boolean open(InfoObject activity, Response response) {
        synchronized (ACTIVITIES) {
            if (activity == null || !ACTIVITIES.containsKey(activity.getProperty("jobName"))) {
                response.setErrorMessage("Activity not found");
                return false;
            }
            return true;
        }
    }
}

/*
 * Keeps each user's subscriptions as Properties that map a resource's WPCPGuid to an encoded path,
 * and turns them into recently changed documents. subscribe and unsubscribe write the same entry
 * to both the caller's Properties and a static per-user cache. getDocuments decodes each value
 * back into a single-document lookup or a folder listing, then filters the results by
 * lastModified.
 */
package com.ibm.wps.pdmapi;

import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * The user's subscriptions to folders and documents, whose recent changes the portlet lists as
 * updates. The list maps a resource's WPCPGuid to "folder?" for a folder and "??document" for a
 * document, and is cached per user until logout.
 */
public class SubscriptionUtility {

    /** User to the user's subscriptions. */
    private static final Map CACHE = new HashMap();

    /**
     * Returns the same Properties instance for a user on every call and creates an empty one on
     * first use, so subscribe and unsubscribe change the shared cached list in place.
     */
    public static Properties getCachedList(PDMEnvironment pe) {
        // Holding the lock across get and put stops two threads from creating two separate lists
        // for one user.
        synchronized (CACHE) {
            String user = pe.getAuthorEnv().getUserId();
            Properties list = (Properties) CACHE.get(user);
            if (list == null) {
                CACHE.put(user, list = new Properties());
            }
            return list;
        }
    }

    /**
     * After this, the user's next getCachedList call starts from an empty list.
     */
    public static void purgeCachedList(String user) {
        synchronized (CACHE) {
            CACHE.remove(user);
        }
    }

    public static void subscribe(PDMEnvironment pe, ResourceInfo ri, Properties subscriptions, ResponseAdapter ra) {
        // For example, path "/docs/" and id "x" give "/docs/x".
        String id = ri.getProperty("path") + ri.getId();
        // A folder is stored as "/docs/x/?" and a document as "??/docs/x"; getDocuments relies on
        // exactly these two forms.
        String value = isFolder(pe, id) ? id + "/?" : "??" + id;
        // The same key and value go into both maps, so the caller's list and the cached list stay
        // alike.
        subscriptions.setProperty(ri.getProperty("WPCPGuid"), value);
        getCachedList(pe).setProperty(ri.getProperty("WPCPGuid"), value);
    }

    public static void unsubscribe(PDMEnvironment pe, ResourceInfo ri, Properties subscriptions, ResponseAdapter ra) {
        subscriptions.remove(ri.getProperty("WPCPGuid"));
        getCachedList(pe).remove(ri.getProperty("WPCPGuid"));
    }

    /**
     * The path counts as a folder whenever getFolderInfo returns non-null for it.
     */
    private static boolean isFolder(PDMEnvironment pe, String id) {
        return new FileCommands(pe.getAuthorEnv()).getFolderInfo(id) != null;
    }

    /**
     * The subscribed documents and the documents of the subscribed folders changed within the
     * environment's number of days.
     */
    public static Enumeration getDocuments(PDMEnvironment pe, Properties subscriptions, ResponseAdapter ra) {
        // The cutoff is the day count times 86,400,000 ms before now, so 7 days is 604,800,000 ms;
        // the 24L keeps the product in long arithmetic.
        long since = System.currentTimeMillis() - pe.getSubNumDays() * 24L * 60 * 60 * 1000;
        FileCommands cmd = new FileCommands(pe.getAuthorEnv());
        Vector documents = new Vector();
        for (Iterator i = subscriptions.values().iterator(); i.hasNext();) {
            String value = (String) i.next();
            Vector found = new Vector();
            // A document value has its "??" stripped and is looked up; a null result is skipped.
            if (value.startsWith("??")) {
                ResourceInfo ri = cmd.getResourceInfo(value.substring(2));
                if (ri != null) {
                    found.add(ri);
                }
            } else {
                // A folder value is cut at its first '?', so "/docs/x/?" becomes "/docs/x/", and
                // that folder's files are listed.
                for (Enumeration e = cmd.getFileListFromPath(value.substring(0, value.indexOf('?')), ra); e.hasMoreElements();) {
                    found.add(e.nextElement());
                }
            }
            for (Iterator f = found.iterator(); f.hasNext();) {
                ResourceInfo ri = (ResourceInfo) f.next();
                // Only resources changed at or after the cutoff are kept; a missing or non-numeric
                // lastModified makes parseLong throw, which ends the whole call.
                if (Long.parseLong(ri.getProperty("lastModified")) >= since) {
                    documents.add(ri);
                }
            }
        }
        // Nothing is deduplicated: a document reached both directly and through its folder appears
        // once for each subscription.
        return documents.elements();
    }
}

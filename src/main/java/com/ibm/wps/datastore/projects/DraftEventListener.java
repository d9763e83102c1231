package com.ibm.wps.datastore.projects;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.EventListener;
import java.util.Map;

/**
 * Each draft callback receives a map from mode to the object IDs affected in that mode.
 * projectPublished carries no data.
 */
public interface DraftEventListener extends EventListener {
    
    final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Vendor Inc. 2001, 2011 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Signals that drafts have been modified.
     * @param nodeToState Object IDs of the modified resources along with their
     * respective modify mode
     */
    void draftsModified(Map<ModifyMode, Collection<ObjectID>> nodeToState);

    /**
     * Signals that drafts have been published.
     * @param nodeToState Object IDs of the published resources along with their
     * respective publish mode
     */
    void draftsPublished(Map<PublishMode, Collection<ObjectID>> nodeToState);
    
    /**
     * Notifies of the publish out of the source project
     */
    void projectPublished();
    
    /**
     * Keys of the map passed to draftsPublished.
     */
    public static enum PublishMode { CREATE, MODIFY, DELETE };

    /**
     * Keys of the map passed to draftsModified. These constants are distinct from PublishMode even
     * where names match.
     */
    public static enum ModifyMode { CREATE, UNDELETE, DESTROY} ;


}

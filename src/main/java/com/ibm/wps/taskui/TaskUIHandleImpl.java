/*
 * Holds the pair of IDs that identify a transient task page: the extension point it belongs to and
 * the page itself. The manager's closeDynamicUI reads both getters and passes the values to page
 * deletion. The values are fixed at construction, since the class has no setters.
 */
package com.ibm.wps.taskui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.taskui.TaskUIHandle;

public class TaskUIHandleImpl
implements TaskUIHandle
{
    /** Holds copyright statement. */
    private static final String         COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2007 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication " //$NON-NLS-1$
            + "or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "Example Vendor."; //$NON-NLS-1$

    private ObjectID                    extensionPointID = null;
    private ObjectID                    transientPageID = null;

    /**
     * Constructor for TaskUIHandleImpl
     */
    public TaskUIHandleImpl(ObjectID extensionPointID,
                            ObjectID transientPageID)
    {
        // Neither argument is checked, so null values are stored and later passed on as given.
        this.extensionPointID = extensionPointID;
        this.transientPageID = transientPageID;
    }

    /**
     * @return Returns the extensionPointID.
     */
    public ObjectID getExtensionPointID()
    {
        return this.extensionPointID;
    }
    
    /**
     * @return Returns the transientPageID.
     */
    public ObjectID getTransientPageID()
    {
        return this.transientPageID;
    }
}

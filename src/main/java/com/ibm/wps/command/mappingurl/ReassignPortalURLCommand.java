package com.ibm.wps.command.mappingurl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.ContextImpl;

/**
 * Command will reassign the portal URL to the specified URLMappingContext.
 * It first runs an UnassignPortalURLCommand on the context and then an
 * AssignPortalURLCommand with the new portal URL.
 */
public class ReassignPortalURLCommand extends AbstractMappingURLCommand {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Same cached Class lookup as in the other mapping URL commands; reassignPortalURLCommandClass
     * has no initializer, so the value set here is kept.
     */
    private static Logger logger = LogManager.getLogManager().
            getLogger(ReassignPortalURLCommand.reassignPortalURLCommandClass == null
                    ? (reassignPortalURLCommandClass = classForName(
                            "com.ibm.wps.command.mappingurl." +
                            "ReassignPortalURLCommand"))
                    : ReassignPortalURLCommand.reassignPortalURLCommandClass);

    private String iCompoundName = null;
    private ObjectID iLookupRootID = null;
    /**
     * Required; this is the portal URL handed to the assign step.
     */
    private PortalURL iPortalURL = null;    
    private ObjectID iContextID = null;
    /**
     * Optional; it is passed to the assign step only when non-null.
     */
    private ObjectID iPortalURLCreateID = null;
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the context's ObjectID.
     *
     * @param aContextID The id of the context that is to be reassigned a URL
     */
    public void setContextID(ObjectID aContextID) {
        iContextID = aContextID;
    }
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the compound name.
     *
     * @param aCompoundName The Compound name
     */
    public void setCompoundName(String aCompoundName) {
        iCompoundName = aCompoundName;
    }
    
    /**
     * Setter for the PortalURL creation ID.<br>
     * If set, it is passed on to the assign command.
     * 
     * @param objectID Object ID of newly created PortalURL to assign.
     */
    public void setPortalURLCreationID (ObjectID objectID) {
    	iPortalURLCreateID = objectID;
    }
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the portal URL object.
     *
     * @param aPortalURL The portalURL object that will be reassigned to the
     *                   context.
     */
    public void setPortalURL(PortalURL aPortalURL) {
        iPortalURL = aPortalURL;
    }
    
    // ----------------------------------------------------------------------
    /**
     * Setter for the lookup root.
     *
     * @param aContextID The start context. 
     */
    public void setLookupRootID(ObjectID aContextID) {
        iLookupRootID = aContextID;
    }

    // ----------------------------------------------------------------------
    /**
     * Setter for the lookup root.
     *
     * @param aContext The start context.
     */
    public void setLookupRoot(Context aContext) {
        // Only ContextImpl instances are accepted; any other Context implementation fails here
        // with a ClassCastException.
        iLookupRootID = ((ContextImpl)aContext).getObjectID();
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // Besides the user and one way of naming the context, iPortalURL is also required.
        return iUser != null && iPortalURL != null
                && ((iCompoundName != null && iLookupRootID != null)
                        || (iContextID != null));
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset() {
        // All fields of this command are cleared, including the optional creation ID; the user is
        // left as it is.
        iCompoundName = null;
        iLookupRootID = null;
        iPortalURL = null;
        iContextID = null;
        iPortalURLCreateID = null;
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute() throws CommandException {
  
        if(!isReadyToCallExecute()) {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_PARAMETER);
        }

        // 1. unassign any old resource of the object that are to be reassigned;
        UnassignPortalURLCommand unassignCommand = new UnassignPortalURLCommand();
        // Both sub-commands get the same user and the same context identification, so they act on
        // the same context. Access checks are left to them; this command performs none itself.
        unassignCommand.setUser(iUser);

        // As in the other commands, iContextID takes precedence over the compound name when both
        // are set.
        if (iContextID == null) {
            unassignCommand.setLookupRootID(iLookupRootID);
            unassignCommand.setCompoundName(iCompoundName);
        } else {
            unassignCommand.setContextID(iContextID);
        }
        
        // The unassign step runs to completion first. An exception from it propagates, and the
        // assign step never starts. Nothing here restores the old portal URL if the assign step
        // fails afterwards.
        unassignCommand.execute();
        
        // 2. Assign the new PortalURL
        AssignPortalURLCommand assignCommand = new AssignPortalURLCommand();

        if (iContextID == null) {
            assignCommand.setLookupRootID(iLookupRootID);
            assignCommand.setCompoundName(iCompoundName);
        } else {
            assignCommand.setContextID(iContextID);
        }
        
        if (iPortalURLCreateID != null) {
        	assignCommand.setPortalURLCreationID(iPortalURLCreateID);
        }
        
        // setting user
        assignCommand.setUser(iUser);
        // set portal URL
        assignCommand.setPortalURL(iPortalURL);
        // execute
        assignCommand.execute();
    }


    /**
     * Method for obtaining Class object for classes in package.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Cached class object of this command, used to obtain the logger.
     */
    static Class reassignPortalURLCommandClass;
}

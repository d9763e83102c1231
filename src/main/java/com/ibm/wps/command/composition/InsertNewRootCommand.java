package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

/**
 * This class is a Command representing the Insert (new) Root action for
 * composition models.<br>
 * <br>
 * 
 * @see AbstractCompositionCommand
 * @see CommandMessages
 */
public class InsertNewRootCommand extends AbstractCompositionCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted " +
                                            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Vendor.";

    // Component class which creates a new root
    private Class iClass = null;

    // the unique name given to the newly created container
    private String iUniqueName = null;

    // Logger instance
    private static final Logger logger = LogManager.getLogManager().getLogger( InsertNewRootCommand.class );

    
    /**
     * Checks if this task contains all necessary parameters in order to execute.
     * 
     * @return boolean true if the command is ready to execute, false otherwise.
     */
    public boolean isReadyToCallExecute() {                                        

        // Adds no checks of its own. The unique name is optional, so readiness depends only on the
        // superclass parameters.
        return super.isReadyToCallExecute();
    }

    /**
     * Sets the unique name of component.
     * 
     * @param aName unique name
     */
    public void setUniqueName( String aName ) {

        iUniqueName = aName;
    }

    /**
     * Resets the state of the command to the state when constructed.
     */
    public void reset() {

        super.reset();
    }

    /**
     * Wraps the aggregation root's first child in a new UnlayeredContainer, so the tree becomes
     * root, then the new container, then the old child. Write access is secured through a shadow
     * or a layer before that. On success commandStatus is 1.
     */
    public void execute() throws CommandException {

        if ( logger.isLogging(111) ) {
            logger.entry( 111, "execute" );
            super.traceCommandUsage("UniqueName: '" + iUniqueName + "'");
        }

        if ( isReadyToCallExecute() == false ) {

            throwMissingParameterException( CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] { "InsertNewRootCommand.execute" });

        }

        super.execute();

        // The built layout holds a page's top components without a parent (the composition adds
        // the root container above them): the first of them gets the new container as its parent.
        ComponentInstance oldRootChild = null;
        try {
            for ( Iterator it = getComponentInstanceHome().findByPageInstance( iPageInstance ).iterator(); it.hasNext() && oldRootChild == null; ) {
                ComponentInstance ci = (ComponentInstance) it.next();
                if ( ci.getParentObjectID() == null ) {
                    oldRootChild = ci;
                }
            }
        } catch ( Exception exc ) {
            throwCommandFailedException( FrameworkCommandMessages.BACKEND_1, new Object[] { "InsertNewRootCommand.execute" }, exc );
        }
        if ( oldRootChild == null ) {
            throwCommandFailedException( FrameworkCommandMessages.CPSNORT_2, new Object[] { "InsertNewRootCommand.execute", ObjectIDUtils.dump(iCompositionKey) } );
        }
        ObjectID acid = getACID( oldRootChild );

        // The user needs either personalize or modify permission on the old child.
        if ( !hasPersonalizePermission( acid ) && !hasModifyPermission( acid ) ) {
            throwMissingAccessRightsException( 
                FrameworkCommandMessages.INRNACC_3, 
                new Object[] { "InsertNewRootCommand.execute", "EDIT", ((Principal)getUser()).getId() } );
        }
        if ( !hasModifyPermission( getInstanceRootACID( oldRootChild ) ) && !isComponentModifiable( oldRootChild.getObjectID() ) ) {
            throwMissingAccessRightsException( FrameworkCommandMessages.INRNSPC_1, new Object[] { "InsertNewRootCommand.execute" } );
        }

        // Without modify permission the change goes to a shadow of the old child on a new layer of
        // the page; a child of another composition always gets a shadow.
        if ( !hasModifyPermission( acid ) ) {
            createLayer();
            oldRootChild = createShadow( oldRootChild, iPageInstance );
        } else if ( !iPageInstance.getObjectID().equals( acid ) ) {
            oldRootChild = createShadow( oldRootChild, iPageInstance );
        }

        insertNewParent( oldRootChild );
        commandStatus = 1;

        if ( logger.isLogging(111) ) {
            logger.exit( 111, "InsertNewRootCommand.execute" );
        }
    }

    /**
     * Inserts a new UnlayeredContainer between the page's root and <code>newChild</code>: the new
     * container takes the child's place at the top of the page, and <code>newChild</code> becomes
     * its child.
     * @param  newChild  The component which is moved under the new container.
     * */
    private void insertNewParent(ComponentInstance newChild) throws CommandException {
        try {
            if ( logger.isLogging(111) ) {
                logger.entry(111, "InsertNewRootCommand.insertNewParent", new Object[] { iPageInstance, newChild });
            }

            ComponentInstance instance = getComponentInstanceHome().create( iPageInstance, "UnlayeredContainer" );
            // The new container takes the orientation opposite to its child's.
            instance.setOrientation( new Character( new Character('H').equals( newChild.getOrientation() ) ? 'V' : 'H' ) );
            instance.setOrdinal( -1 );
            // Stored first; the unique name below is bound to this instance's object ID.
            instance.store();

            // give instance unique name if provided
            if (iUniqueName != null) {
                IdentificationMgr.getIdentification().setUniqueName(instance.getObjectID(), iUniqueName);
            }
            listener.created( getUser(), instance.getObjectID() );

            // The moved child is saved with ordinal 100 under its new parent.
            newChild.setParent( instance );
            newChild.setOrdinal( 100 );
            newChild.store();
            listener.modified(getUser(), newChild.getObjectID());
            triggerPageModified();

            if ( logger.isLogging(111) ) {
                logger.exit( 111, "InsertNewRootCommand.insertNewParent" );
            }

        } catch (DuplicateNameException e) {
            // A taken unique name is reported as a parameter error. This handler comes before the
            // general one because it is more specific.
            throwParameterException( CommandMessages.UNIQUENAME_ALREADY_EXISTS_2, new Object[] { "InsertNewRootCommand.insertNewParent", iUniqueName }, e );
        } catch (Exception exc) {
            // Any other failure, including store errors, is reported as a backend failure.
            throwCommandFailedException( FrameworkCommandMessages.BACKEND_1, new Object[] { "InsertNewRootCommand.insertNewParent" }, exc );
        }
    }
}

package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.MultiEntryContainer;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.ComponentRegistry;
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
    private static final Logger logger = LogManager.getLogManager().getLogger( ((InsertNewRootCommand.insertNewRootCommandClass == null) ? (insertNewRootCommandClass = classForName("com.ibm.wps.command.composition.InsertNewRootCommand")) : InsertNewRootCommand.insertNewRootCommandClass) );

    
    /**
     * Checks if this task contains all necessary parameters in order to execute.
     * 
     * @return boolean true if the command is ready to execute, false otherwise.
     */
    public boolean isReadyToCallExecute() {                                        

        // Adds no checks of its own. The unique name is optional, so readiness depends only on the
        // superclass parameters.
        boolean superValue = super.isReadyToCallExecute();

        return superValue;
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

        Composition composition = iCompositionMap.get( iCompositionKey );

        if ( composition == null ) {

            throwCommandFailedException( FrameworkCommandMessages.CMENTRY_2, new Object[] { "InsertNewRootCommand.execute", ObjectIDUtils.dump(iCompositionKey) } );

        }

        // Only the first child of the root is used. A null root or a root with no children leaves
        // oldRootChild null and fails below.
        Container root = (Container)composition.getAggregationRoot( AdminContext.getInstance() );
        Component oldRootChild = null;
        if (root != null && root.children().hasNext()) {
        	oldRootChild = (Component) root.children().next();
        }
        
        if ( oldRootChild == null ) {

            throwCommandFailedException( FrameworkCommandMessages.CPSNORT_2, new Object[] { "InsertNewRootCommand.execute", ObjectIDUtils.dump(iCompositionKey) } );
        }



        /*
		 * 1. If the user can modify the old root child but it belongs to a
		 * different composition, a shadow (copy) of it is created in this
		 * composition.
		 * 2. If the user cannot modify the old root child, a shadow is
		 * always created; a layer is created first when the child belongs
		 * to this composition or the composition itself is not modifiable.
		 */

        boolean createShadow = false;
        boolean createLayer = false;

        // The user needs either personalize or modify permission on the old child. Lacking both
        // ends the command here.
        if ( !oldRootChild.hasPersonalizePermission() && !oldRootChild.hasModifyPermission() ) {

            throwMissingAccessRightsException( 
                FrameworkCommandMessages.INRNACC_3, 
                new Object[] { "InsertNewRootCommand.execute", "EDIT", ((Principal)getUser()).getId() } );
        }

        if ( !oldRootChild.hasInstanceRootModifyPermission() && !oldRootChild.getModifiableFlag() ) {

            throwMissingAccessRightsException( FrameworkCommandMessages.INRNSPC_1, new Object[] { "InsertNewRootCommand.execute" } );
        }

        // With modify permission, a shadow is made only when the child lives in another
        // composition. Without it, a shadow is always made. A layer is added first when the child
        // is local or the composition itself is not modifiable.
        if ( !oldRootChild.hasModifyPermission() ) {
            if ( oldRootChild.getComposition().equals( composition ) ) {

            	// old child belongs to this composition
                createShadow = true;
                createLayer = true;

            }
            else {

            	// old child belongs to another composition
                if ( !composition.hasModifyPermission() ) {

                    createLayer = true;
                }
                createShadow = true;

            }
        }
        else { 

        	// old child is modifiable

            if ( !composition.equals( oldRootChild.getComposition() ) ) {

                createShadow = true;

            }
        }

        if ( createShadow ) {
        	// The layer is created before the shadow so that the shadow lands in the layered
        	// composition.
        	if ( createLayer ) {
        		
        		// createLayer returns a different composition. The child and root references still
        		// point into the old one, so both are fetched again by ID.
        		composition = createLayer(composition);
                // look up the corresponding components in the layered composition
        		oldRootChild = (Container)composition.getComponent( oldRootChild.getID() );
        		root = (Container)composition.getComponent( root.getID() );
        	}
        	createShadow(oldRootChild, composition);
        }


        // The Class is loaded once and cached in the static field; later calls reuse it.
        iClass = ((unlayeredContainerClass == null) ? (unlayeredContainerClass = classForName("com.ibm.wps.composition.elements.UnlayeredContainer")) : unlayeredContainerClass);                        

        // The registry descriptor is matched by class name, ignoring case. Having none is a
        // parameter error.
        ComponentDescriptor descriptor = findComponentDescriptor( iClass.getName() );

        if ( descriptor == null ) {

            throwParameterException( FrameworkCommandMessages.INRNCPD_2, new Object[] { "InsertNewRootCommand.execute", iClass.getName() } );
        }

        insertNewParent( composition, descriptor, oldRootChild, root);

        commandStatus = 1;

        if ( logger.isLogging(111) ) {
            logger.exit( 111, "InsertNewRootCommand.execute" );
        }
    }

    /**
     * Inserts a new container between <code>newRoot</code> and <code>newChild</code>
     * in the Composition composition. The new container replaces <code>newChild</code>
     * under <code>newRoot</code>, and <code>newChild</code> becomes the child of the new container.
     * @param  composition Composition into which the new container is inserted.
     * @param  descriptor ComponentDescriptor from which the component we are creating is built.
     * @param  newChild  The Component which is moved under the new container.
     * @param  newRoot  The aggregation root which becomes the parent of the new container.
     * */
    private void insertNewParent(Composition composition, ComponentDescriptor descriptor, Component newChild, Container newRoot) throws CommandException {

        try {
            if ( logger.isLogging(111) ) {
                logger.entry(111, "InsertNewRootCommand.insertNewParent", new Object[] { composition, descriptor, newChild, newRoot });
            }

            // Requires a public no-argument constructor, and the class must be a
            // MultiEntryContainer.
            MultiEntryContainer newComponent = (MultiEntryContainer)iClass.newInstance();

            ComponentInstance instance = new ComponentInstance(composition.getInstance(), descriptor);
            // Stored first; the unique name below is bound to this instance's object ID.
            instance.store();

            // give instance unique name if provided
            if (iUniqueName != null) {
                IdentificationMgr.getIdentification().setUniqueName(instance.getObjectID(), iUniqueName);
            }

            newComponent.init(instance, descriptor);
            newComponent.setComposition(composition);
            // The new container takes the orientation opposite to its child's.
            newComponent.setOrientation(newChild.getOrientation().opposite());
            newComponent.add(newChild);

            // The child is removed from the root and the new container is added in its place, so
            // the root keeps a single child.
            newRoot.remove(newChild.getID());
            newRoot.add(newComponent);

            // Only the first character of the orientation's string form is persisted.
            newComponent.getInstance().setOrientation( new Character(newComponent.getOrientation().toString().charAt(0)) );
            newComponent.getInstance().setOrdinal(new Integer(-1));
            newComponent.getInstance().store();

            newChild.getInstance().setParent(newComponent.getInstance());
            // The new container is saved with ordinal -1. The moved child is saved with ordinal
            // 100 under its new parent.
            newChild.getInstance().setOrdinal(new Integer(100));
            newChild.getInstance().store();

            listener.modified(getUser(), newChild.getObjectID());
            composition.addComponent(newComponent);
            // Rebuilt after the new component is registered so the composition reflects the
            // changed tree.
            composition.rebuild();

            if ( logger.isLogging(111) ) {
                logger.exit( 111, "InsertNewRootCommand.insertNewParent" );
            }
        } catch (DuplicateNameException e) {
            // A taken unique name is reported as a parameter error. This handler comes before the
            // general one because it is more specific.
            throwParameterException( CommandMessages.UNIQUENAME_ALREADY_EXISTS_2, new Object[] { "InsertNewRootCommand.insertNewParent", iUniqueName }, e );
        } catch (Exception exc) {
            // Any other failure, including instantiation or store errors, is reported as a backend
            // failure.
            throwCommandFailedException( FrameworkCommandMessages.BACKEND_1, new Object[] { "InsertNewRootCommand.insertNewParent" }, exc );
        }

    }


    /**
     * Returns the component descriptor whose class name matches to a parameter.
     * @param aClassName
     */
    private ComponentDescriptor findComponentDescriptor(String aClassName) {

        if ( logger.isLogging(111) ) {
            logger.entry( 111, "InsertNewRootCommand.findComponentDescriptor", aClassName );
        }

        ComponentDescriptor result = null;

        // Linear scan of all registry entries. The first match wins and null means none was found.
        Iterator it = ComponentRegistry.getEntries(); 

        while ( it.hasNext() ) {

            ComponentDescriptor comp = (ComponentDescriptor) it.next();

            if ( comp.getClassName().equalsIgnoreCase(aClassName) ) {

                result = comp;
                break;
            }
        }

        if ( logger.isLogging(111) ) {
            logger.exit( 111, "InsertNewRootCommand.findComponentDescriptor", result );
        }

        return result;
    }

    /** cached class objects, loaded on first use */
    static Class insertNewRootCommandClass;
    static Class unlayeredContainerClass;

    /**
     * Performs the actual loading of the class.<br>
     * 
     * @param className The name of the class to load.
     * @return Class the loaded class.
     * @exception NoClassDefFoundError Unable to load the class.
     */
    static Class classForName(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turned into an Error so that callers, including static field initializers, need not
            // handle a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

package com.ibm.wps.command;

import com.ibm.portal.ObjectID;

/**
 * Defines an interface for commands that can create a <code>Component</code> object. Components
 * can be hierarchies of <code>Composition</code> model objects and <code>ModelObject</code>
 * objects. This interface allows access to the <code>Component</code> object.
 *
 */
public interface ComponentCreationCommand extends Command {
	/**
	 * Fields declared in an interface are implicitly public, static and final. Implementations
	 * also take on the full Command contract. Callers may ask for the ID before
	 * execute runs, so they must handle IllegalStateException when the command cannot know it
	 * in advance.
	 */
	static final String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * This method returns the <code>ObjectID</code> of the object created by this command. If
	 * the command has not been executed, then this will be the object key of the object that will
	 * be created when this command is executed. Creation commands that require that an
	 * object key be specified in advance should throw an <code>IllegalStateException</code> if
	 * this method is called before the command has been executed.
	 *
	 * @return The <code>ObjectID</code> of the object to be created by this command if
	 * 			known beforehand.
	 * @throws IllegalStateException If the result of the command is an object of <code>ObjectID
	 * 			</code> of the object to be created by this command is not known.
	 */
	public ObjectID getComponentID();
}

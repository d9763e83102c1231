/*
 * Wraps one composition-creation command and forwards the scripting interface's setters to it. On
 * the way, it converts ObjectIDs to ObjectKeys and a type string to a content node type. It also
 * tracks whether the caller supplied a unique name. If not, execute gives the new object the local
 * form of its id as a unique name after the command succeeds. reset clears both the wrapped
 * command and that flag, so the adapter can be reused for another creation.
 */
package com.ibm.wps.scripting.cmdadapter.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Adapter class to the commands defined in the command interface package.
 */

public final class CreateCompositionCommandAdapter implements CreateCompositionCommand {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * True once setUniqueName has been called since construction or the last reset; execute uses
	 * it to decide whether to assign a unique name itself.
	 */
	private boolean iSetUniqueName=false;
	com.ibm.wps.command.composition.CreateCompositionCommand command;

	public CreateCompositionCommandAdapter () {
		this.command = new com.ibm.wps.command.composition.CreateCompositionCommand();
	}

	public void setUniqueName(String aName) {
		command.setUniqueName( aName );
		// Set after forwarding, so any explicit call, even one passing null, suppresses the
		// automatic naming in execute.
		iSetUniqueName=true;
	}

	public void setContentParent( ObjectID oid ) {
		command.setContentParent(ObjectKey.getObjectKey(oid));
	}

	public void setDerivationParent(ObjectID oid) {
		command.setDerivationParent(ObjectKey.getObjectKey(oid));
	}

	public ObjectID getDerivationParentID() {
		// Returned straight from the command, which already yields an ObjectID, so no key
		// conversion is needed.
		return command.getDerivationParentID();
	}

	public ObjectID getResult() {
		return  command.getResult().getObjectID();
	}

	/**
	 * Exact matches against the interface constants choose PAGE, EXTERNALURL or INTERNALURL. Any
	 * other string, such as an unrecognized type name, becomes LABEL. A null argument throws from
	 * equals.
	 */
	public void setType( String aType ) {
		ContentNodeType cType;
	    if ( aType.equals( TYPE_COMPOSITION ) )  {
			cType = ContentNodeType.PAGE;
		} else if ( aType.equals( TYPE_EXTERNALURL ) ) {
			cType = ContentNodeType.EXTERNALURL;
		} else if ( aType.equals( TYPE_INTERNALURL ) ) {
			cType = ContentNodeType.INTERNALURL;
		} else {
			cType = ContentNodeType.LABEL;
		}
		command.setType( cType );
	}

	public void setExternalURL( String aMarkup, String anExternalURL ) {
		command.setExternalURL( aMarkup, anExternalURL );
	}

	public void setInternalURL(String aMarkup, String anInternalURL) {
		command.setInternalURL( aMarkup, anInternalURL );
	}

	public void setShared(boolean aShared) {
		command.setShared( aShared );
	}

	public void setPrivate(boolean aPrivate) {
	   command.setPrivate( aPrivate );
	}

	public void setMarkups(Set aMarkups) {
		command.setMarkups( aMarkups );
	}

	public void setParameter(String aName, String aValue) {
		command.setParameter( aName, aValue );
	}

	public void setParameters(Map aParameters) {
		command.setParameters( aParameters );
	}

	public void setTitle(Locale aLocale, String aTitle) {
		command.setTitle( aLocale, aTitle );
	}
	public void setDescription(Locale aLocale, String aDescription) {
		command.setDescription( aLocale, aDescription );
	}

	public void setLocale( Locale aLocale ) {
		command.setLocale( aLocale );
	}

	public void setUser(User aUser) {
		command.setUser( aUser );
	}
	
	public void setModelContext( ModelContext aModelContext ) {
		command.setModelContext( aModelContext );
	}
	
	public void execute() throws CommandException {
		// Runs first. If it throws, the automatic naming below is skipped and the exception
		// reaches the caller.
		command.execute();		
		// without an explicit unique name, use the local form of the new object id
		if (!iSetUniqueName) {
           	// Any failure in this block is printed and swallowed, including a failed cast to
           	// ObjectIDImpl or the identification service refusing the name. After a successful
           	// creation, execute therefore still returns normally.
           	try {
           	    ObjectID oid=command.getResult().getObjectID();
				// The capacity of 10 is only a sizing hint; the buffer grows if writeLocal appends
				// more.
				StringBuffer sb=new StringBuffer(10);
				((ObjectIDImpl)oid).writeLocal( sb );
				// The name is registered through the identification service after creation rather
				// than through the wrapped command, because the id only exists once execute has
				// run.
				IdentificationMgr.getIdentification().setUniqueName(oid,sb.toString());
				
			} catch (Exception e) {
			    e.printStackTrace();
			}
        }
	}

	public int getExecuteStatus() {
		return command.getExecuteStatus();
	}

	public boolean isReadyToCallExecute() {
		return command.isReadyToCallExecute();
	}

	public void reset() {
		command.reset();
		// Clearing the flag makes the next execute name its result automatically unless
		// setUniqueName is called again.
		iSetUniqueName=false;
	}
}

/*
 * Adapts an existing add-portlet-list command to a scripting interface that uses plain ObjectIDs.
 * The composition and component setters wrap each ObjectID as an ObjectKey before passing it to
 * the superclass. The execute, readiness and reset methods delegate unchanged. After execute, the
 * two getters each return the first entry of a superclass list: one list holds new portlet
 * instance IDs, the other new component instance IDs.
 */
package com.ibm.wps.scripting.cmdimpl.composition;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.AddPortletListCommand;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdifce.composition.AddPortletToCompositionCommand;

import java.util.Iterator;

public class AddPortletToCompositionCommandImpl extends AddPortletListCommand implements AddPortletToCompositionCommand{

    public final static String COPYRIGHT =
				  "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44, " +
				  "(C) Copyright ExampleCo Corp. 2001, 2005 - All Rights reserved. " +
				  "US Government Users Restricted Rights - Use, duplication or disclosure " +
				  "restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
	
	/**
	 * Maps the scripting setter name onto the superclass's portlet definition setter.
	 */
	public void setPortletDescriptorID(ObjectID portletID){
		super.setPortletDefinitionOID(portletID);
	}
	
	public ObjectID getNewPortletInstID(){
		 ObjectID oid = null;
		 Iterator iter = getNewPortletInstOIDList().iterator();
		 // If the list has no entries the result stays null, and any entries after the first are
		 // ignored.
		 if(iter.hasNext()){
			oid = (ObjectID)iter.next(); 
		 }
		 return oid;
	}	
		
	public void execute() throws CommandException{
		super.execute();
	}
	
	public boolean isReadyToCallExecute(){
		return super.isReadyToCallExecute();
	}
	
	public void reset(){
		super.reset();
	}
	
	public void setComponent(ObjectID oid){
		super.setComponent(ObjectKey.getObjectKey(oid));
	}
	
	public void setComposition(ObjectID oid){
		super.setComposition(ObjectKey.getObjectKey(oid));
	}
	
	public void setModelContext(ModelContext aModelContext) {
		super.setModelContext(aModelContext);
	}
	
	public ObjectID getNewControlID(){
		 ObjectID oid = null;
		 Iterator iter = getNewCompInstOIDList().iterator();
		 // Same first-entry rule as getNewPortletInstID: null when the list is empty.
		 if(iter.hasNext()){
			oid = (ObjectID)iter.next(); 
		 }
		 return oid;
	}
}

/*
 * Fetches the group attribute definitions from the PUMA service and trims the set down to those
 * usable in a text search. A definition stays only if its metadata datatype is exactly "STRING"
 * and its description does not contain the HIDE_NAME marker. The others are removed through the
 * iterator, from the same set that is stored in attributeDefinitions. A caller must be set before
 * execute, and reset clears both the caller and the result while keeping the service.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

import java.util.Map;

/**
* Command for getting the group attribute definitions ...
* 
*/
public class GetSearchableGroupAttributesCommand extends AbstractCommand {
	
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "  
	+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
	+"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Method GetSearchableGroupAttributesCommand.
	 */
	public GetSearchableGroupAttributesCommand() {
		super();
		this.pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
	}

	PumaService pumaService = null;
	
    /**
     * Marker text looked for anywhere inside an attribute's description metadata. Its presence
     * hides a string attribute that would otherwise be searchable.
     */
    private static final String HIDE_NAME = "[wps:hide]";
	
	private User caller = null;
	
	private AttributeDefinitionSet attributeDefinitions;

	/**
	 * re-implementation of AbstractCommand.execute()
	 * @throws CommandException 
	 */
	public void execute()
		throws CommandException {
		if (isReadyToCallExecute() == false){
			throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1 ,  new Object[]{"GetSearchableGroupAttributesCommand.execute"});
		}
		try {
			this.attributeDefinitions = this.pumaService.getGroupAttributeDefinitions();
			// Filter out the non string based values ...
            for( AttributeDefinitionIterator i = this.attributeDefinitions.iterator(); i.hasNext();) {
                AttributeDefinition ad = i.next();                
                Map map = ad.getMetaData();
                String type = (String) map.get("datatype");
                // The match is exact and case-sensitive, so a datatype of "INTEGER", a datatype of
                // "string" and a missing datatype entry all fall to the else branch and are
                // removed.
                if ( type != null && type.equals("STRING") ) {                    
                    String description = (String) map.get("description");
                    // For example, a STRING attribute described as "Internal [wps:hide]" is
                    // removed, while one with no description at all is kept.
                    if ( description != null && description.indexOf(HIDE_NAME) != -1) {
                        i.remove();
                    } 
                } else {
                    i.remove();
                }
			}
		}
		catch(WpsException we) {
			throwCommandFailedException(we);
		}
		
		this.commandStatus = 1;
	}

	/**
	 * re-implementation of AbstractCommand.isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		// Only the caller is required; without it, execute takes the missing-parameter path before
		// contacting the service.
		if (this.caller == null) {
			return false; 
		}
		return true;
	}

	/**
	 * We are not resetting the PumaService.
	 * @see com.ibm.wps.command.AbstractCommand#reset()
	 */
	public void reset() {
		super.reset();
		this.attributeDefinitions = null; 
		this.caller = null; 
	}

	/** get the attribut set result */
	public AttributeDefinitionSet getAttributeDefinitions() {
		return this.attributeDefinitions;
	}

	
	/** Set the user doing the calling ... */
	public void setCaller(User aUser) {
		this.caller = aUser;
	}

}

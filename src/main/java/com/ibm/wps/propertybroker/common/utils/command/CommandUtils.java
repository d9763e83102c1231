/*
 * Static helpers that build portal commands for property broker data, fill them with ids, stubs
 * and the acting user, and run each one through the single private executeCommand. The data
 * covered is portlet property sets, portlet action sets, wires, page/action associations and
 * portlet lookup. Every public method first checks its required arguments and, when one is
 * missing, returns an empty array, null or nothing without running a command. Property and action
 * methods accept a null user by suspending the command's access check, while wire, portlet and
 * page-association methods require a user. executeCommand can wrap each single run in its own
 * transaction and turns every failure into a CommandException; query methods read their result
 * from the command's getters only after it has run.
 */
package com.ibm.wps.propertybroker.common.utils.command;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.CreatePortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.CreatePortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.action.DeletePortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.DeletePortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.command.propertybroker.action.QueryPortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.QueryPortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.action.UpdatePortletActionSetCommand;
import com.ibm.wps.command.propertybroker.action.UpdatePortletPropertySetCommand;
import com.ibm.wps.command.propertybroker.pageassociation.CreatePageActionAssociationsCommand;
import com.ibm.wps.command.propertybroker.pageassociation.DeletePageActionAssociationsCommand;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationSettings;
import com.ibm.wps.command.propertybroker.pageassociation.PageActionAssociationStub;
import com.ibm.wps.command.propertybroker.pageassociation.QueryPageActionAssociationsCommand;
import com.ibm.wps.command.propertybroker.pageassociation.UpdatePageActionAssociationsCommand;
import com.ibm.wps.command.propertybroker.wire.CreateWiresCommand;
import com.ibm.wps.command.propertybroker.wire.DeleteWiresCommand;
import com.ibm.wps.command.propertybroker.wire.QueryWiresCommand;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.ac.ACUtils;

import java.util.LinkedList;

/**
 * Stateless holder of static methods; nothing here is kept between calls except the logger, and
 * each method builds a fresh command object.
 */
public class CommandUtils {
	
	/**
	 * Shared by all methods. The entry, exit and text trace calls are guarded by isLogging(111),
	 * so their argument arrays and strings are built only when that level is enabled.
	 */
	private static Logger log = LogManager.getLogManager().getLogger(CommandUtils.class);
	
	/**
	 * Reads the property set of one portlet definition. A null portletDefId returns an empty array
	 * without running a command, while a null user only switches off the command's access check.
	 * The array is taken from getProperties after execution and returned as the command gives it,
	 * so it may be null; the trace line counts a null result as 0.
	 */
	public static PropertyStub[] queryProperties(User user, ObjectID portletDefId, boolean useTransaction)
	throws CommandException {
		if(log.isLogging(111)) log.entry(111, "queryProperties", new Object[] {user, portletDefId, ""+useTransaction});
		if(portletDefId == null) {
			if(log.isLogging(111)) log.text(111,"queryProperties","One or more required parameters is null");
			return new PropertyStub[0];
		}
		QueryPortletPropertySetCommand qcommand = new QueryPortletPropertySetCommand();
        qcommand.setCpid(portletDefId);
        // With no user there is nobody to authorize, so the access check is suspended instead of
        // failing; the null user is still handed to executeCommand, which passes it on to the
        // transaction it opens.
        if (user == null) qcommand.suspendACCheck(true);
        else qcommand.setUser(user);
        
        
        // Any failure, including a command that is not ready, surfaces as CommandException from
        // here, so the getter below is reached only after a normal run.
        executeCommand(user,qcommand,useTransaction);
        
        PropertyStub[] properties =  qcommand.getProperties();
        
        if(log.isLogging(111)) {
	        log.text(111, "queryProperties", "No. of properties returned: " + (properties == null ? 0 : properties.length));
			log.exit(111, "queryProperties");
        }
        return properties;
	}
	/**
	 * Creates the given property stubs. portletDefId is required and traced but is not passed to
	 * the command; only the stub array is. A null id or a null array returns silently with nothing
	 * created, while an empty array still runs the command.
	 */
	public static void storeProperties(User user, ObjectID portletDefId, PropertyStub[] properties, boolean useTransaction)
	throws CommandException {
		if(log.isLogging(111)) log.entry(111, "storeProperties", new Object[] {user, portletDefId, properties, ""+useTransaction});
		if(portletDefId == null || properties == null) {
            if(log.isLogging(111)) log.text(111, "storeProperties", "One or more required parameters is null");
            return;
        }
        CreatePortletPropertySetCommand ccommand = new CreatePortletPropertySetCommand();
        
        ccommand.setProperties(properties);
		
		// Same rule as in every property and action method: a null user suspends the access check,
		// otherwise the user is set for authorization.
		if (user == null) ccommand.suspendACCheck(true);
		else ccommand.setUser(user);
        
        executeCommand(user,ccommand,useTransaction);
        if(log.isLogging(111)) {
	        log.exit(111, "storeProperties");
	    }
	}
	/**
	 * Same flow as storeProperties, but runs the update command on the given stubs; the null
	 * checks, the unused-by-command portletDefId and the user handling are identical.
	 */
	public static void updateProperties(User user, ObjectID portletDefId, PropertyStub[] properties, boolean useTransaction)
	throws CommandException {
		if(log.isLogging(111)) log.entry(111, "updateProperties", new Object[] {user, portletDefId, properties, ""+useTransaction});
		if(portletDefId == null || properties == null) {
            if(log.isLogging(111)) log.text(111, "updateProperties", "One or more required parameters is null");
            return;
        }
        UpdatePortletPropertySetCommand ucommand = new UpdatePortletPropertySetCommand();
        
        ucommand.setProperties(properties);
		
		if (user == null) ucommand.suspendACCheck(true);
		else ucommand.setUser(user);
        
        executeCommand(user,ucommand,useTransaction);
        
        if(log.isLogging(111)) {
	        log.exit(111, "updateProperties");
	    }
	}
	/**
	 * Deletes the whole property set of one portlet definition, selected only by its id; a null id
	 * returns without running anything.
	 */
	public static void removeProperties(User user, ObjectID portletDefId, boolean useTransaction)
	throws CommandException {
		if(log.isLogging(111)) log.entry(111, "removeProperties", new Object[] {user, portletDefId, ""+useTransaction});
		if(portletDefId == null) {
            if(log.isLogging(111)) log.text(111, "removeProperties", "One or more required parameters is null");
            return;
        }
        
        DeletePortletPropertySetCommand dcommand = new DeletePortletPropertySetCommand();
        dcommand.setCpid(portletDefId);
        if (user == null) dcommand.suspendACCheck(true);
        else dcommand.setUser(user);
        
        executeCommand(user,dcommand,useTransaction);
        if(log.isLogging(111)) {
	        log.exit(111, "deleteProperties");
	    }
	}
	
	/**
	 * Remove certain properties from a portlet
	 * @param user user to authorize on
	 * @param portletDefId portletDef id from which to delete properties
	 * @param propertyNames properties to delete. If null/empty, all properties
	 * will be deleted.
	 * @param useTransaction true if the operation is to be run in a transaction
	 * @throws CommandException if anything goes wrong when running the command
	 */
	public static void removeProperties(User user, ObjectID portletDefId,String[] propertyNames, boolean useTransaction)
	throws CommandException {
		// Only the id is required here; the names array may be null or empty, which decides
		// between the two branches below.
		if(log.isLogging(111)) log.entry(111, "removeProperties", new Object[] {user, portletDefId, ""+useTransaction});
		if(portletDefId == null) {
            if(log.isLogging(111)) log.text(111, "removeProperties", "One or more required parameters is null");
            return;
        }
        
        DeletePortletPropertySetCommand dcommand = new DeletePortletPropertySetCommand();
        dcommand.setCpid(portletDefId);
        if (user == null) dcommand.suspendACCheck(true);
        else dcommand.setUser(user);
        
        // With names, one command object is reused: each name is set in turn and the command is
        // run once per name, so each run gets its own transaction when useTransaction is true. For
        // names {a, b}, a failure while deleting b throws after the deletion of a has already been
        // committed.
        if(propertyNames != null && propertyNames.length > 0){
        	
	    	for (int i=0;i<propertyNames.length;i++) {
	    	    dcommand.setPropertyName(propertyNames[i]);
		        executeCommand(user,dcommand,useTransaction);
	    	}
 	    }else{
 	    	
	        // With a null or empty names array the command runs once with only the id set, the
	        // case the javadoc describes as deleting all properties.
	        executeCommand(user,dcommand,useTransaction);
 	    }
        
        if(log.isLogging(111)) {
	        log.exit(111, "deleteProperties");
	    }
	}
	/**
	 * Reads the action set of one portlet definition, mirroring queryProperties: a null id gives
	 * an empty array, a null user suspends the access check, and the result of getActions may be
	 * null.
	 */
	public static ActionStub[] queryActions(User user, 
	ObjectID portletDefId, 
	boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryActions", new Object[] {user, portletDefId, ""+useTransaction});
		if(portletDefId == null) {
            if(log.isLogging(111)) log.text(111, "queryActions", "A required parameter is null");
            return new ActionStub[0];
        }
        QueryPortletActionSetCommand qcommand = new QueryPortletActionSetCommand();
        qcommand.setCpid(portletDefId);
        if (user == null) qcommand.suspendACCheck(true);
        else qcommand.setUser(user);
        
        executeCommand(user,qcommand,useTransaction);
        
        ActionStub[] actions = qcommand.getActions();
        
        if(log.isLogging(111)) {
	        log.text(111, "queryActions", "No. of actions returned: " + (actions == null ? 0 : actions.length));
        
			log.exit(111, "queryActions");
        }
        return actions;
	}
	/**
	 * Creates the given action stubs. As with properties, portletDefId only gates the call and
	 * appears in the trace; the command receives just the stub array, and an empty array still
	 * runs it.
	 */
	public static void storeActions(User user, 
	ObjectID portletDefId, 
	ActionStub[] actions, 
	boolean useTransaction)
	throws CommandException {
		if(log.isLogging(111)) log.entry(111, "storeActions", new Object[] {user, portletDefId, actions, ""+useTransaction});
		if(portletDefId == null || actions == null) {
            if(log.isLogging(111)) log.text(111, "storeActions", "One or more required parameters are null");
            return;
        }
        CreatePortletActionSetCommand ccommand = new CreatePortletActionSetCommand();
        
        ccommand.setActions(actions); 
        
		if (user == null) ccommand.suspendACCheck(true);
		else ccommand.setUser(user);
        
        executeCommand(user,ccommand,useTransaction);
        
        if(log.isLogging(111)) {
	        log.exit(111, "storeActions");
	    }
	}
	/**
	 * Same flow as storeActions but runs the update command; both the id and the stub array must
	 * be non-null or the method returns without doing anything.
	 */
	public static void updateActions(User user, ObjectID portletDefId, ActionStub[] actions, boolean useTransaction)
	throws CommandException {
		if(log.isLogging(111)) log.entry(111, "updateActions", new Object[] {user, portletDefId, actions, ""+useTransaction});
		if(portletDefId == null || actions == null) {
            if(log.isLogging(111)) log.text(111, "updateActions", "One or more required parameters is null");
            return;
        }
        UpdatePortletActionSetCommand ccommand = new UpdatePortletActionSetCommand();
        
        ccommand.setActions(actions); 
        
		if (user == null) ccommand.suspendACCheck(true);
		else ccommand.setUser(user);
        
        executeCommand(user,ccommand,useTransaction);
        
        if(log.isLogging(111)) {
	        log.exit(111, "updateActions");
	    }
	}
	/**
	 * Deletes the whole action set of one portlet definition, selected only by its id.
	 */
	public static void removeActions(User user, ObjectID portletDefId, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "removeActions", new Object[] {user, portletDefId, ""+useTransaction});
		
		if(portletDefId == null) {
            if(log.isLogging(111)) log.text(111, "removeActions", "One or more required parameters are null");
            return;
        }
        
        DeletePortletActionSetCommand dcommand = new DeletePortletActionSetCommand();
        dcommand.setCpid(portletDefId);
        if (user == null) dcommand.suspendACCheck(true);
        else dcommand.setUser(user);
        
        executeCommand(user,dcommand,useTransaction);
        if(log.isLogging(111)) {
	        log.exit(111, "removeActions");
	    }
	}
	
	/**
	 * Remove certain actions from a portlet
	 * @param user user to authorize on
	 * @param portletDefId portletDef id from which to delete acts
	 * @param actionNames action names to delete. If null/empty, nothing
	 * will be deleted.
	 * @param useTransaction true if the operation is to be run in a transaction
	 * @throws CommandException if anything goes wrong when running the command
	 */
	public static void removeActions(User user, ObjectID portletDefId, String[] actionNames, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "removeActions", new Object[] {user, portletDefId, ""+useTransaction});
		
		// Unlike the property variant, a null or empty names array deletes nothing and runs no
		// command, matching the javadoc above.
		if(portletDefId == null || actionNames == null || actionNames.length == 0) {
            if(log.isLogging(111)) log.text(111, "removeActions", "One or more required parameters are null");
            return;
        }
        
        DeletePortletActionSetCommand dcommand = new DeletePortletActionSetCommand();
        dcommand.setCpid(portletDefId);
        if (user == null) dcommand.suspendACCheck(true);
        else dcommand.setUser(user);
        // Every name is handed to setActionName on the same command before it is executed a single
        // time, so the command runs once with whatever those calls left set, not once per name.
        for(int ctr=0;ctr<actionNames.length;ctr++){
            dcommand.setActionName(actionNames[ctr]);
        }
        executeCommand(user,dcommand,useTransaction);
        if(log.isLogging(111)) {
	        log.exit(111, "removeActions");
	    }
	}

	
	
	/**
	 * Finds the wires stored under wireUserId, authorizing as user. The two ids need not match:
	 * the owner id can be the user's own id or a shared id such as the one the all-users methods
	 * use. Both are required; a missing one gives an empty array.
	 */
	public static WireStub[] queryWiresForUser(User user, ObjectID wireUserId, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryWiresForUser", new Object[] {user, wireUserId, ""+useTransaction});
		if(wireUserId == null || user == null) {
            if(log.isLogging(111)) log.text(111, "queryWiresForUser", "One or more required parameters is null");
            return new WireStub[0];
        }
        QueryWiresCommand qcommand = new QueryWiresCommand();
        qcommand.setUser(user);
        qcommand.setWireUserId(wireUserId);
        
        
        // The wires are read from getWires only after this returns normally.
        executeCommand(user,qcommand,useTransaction);
        
        
        WireStub[] wires = qcommand.getWires();
        if(log.isLogging(111)) {
	        log.text(111, "queryWiresForUser", "No. of wires returned: " + wires.length);
        
			log.exit(111, "queryWiresForUser");
        }
        return wires;
	}

	/**
	 * Adds the wire's GUID as a filter so the query aims at one wire, yet still returns an array,
	 * which holds no entries or several depending on what the command finds. All three ids are
	 * required.
	 */
	public static WireStub[] queryWireForUser(User user, ObjectID wireUserId, ObjectID wireId, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryWireForUser", new Object[] {user, wireUserId, wireId, ""+useTransaction});
		if(wireUserId == null || user == null || wireId == null) {
            if(log.isLogging(111)) log.text(111, "queryWireForUser", "One or more required parameters is null");
            return new WireStub[0];
        }
        QueryWiresCommand qcommand = new QueryWiresCommand();
        qcommand.setUser(user);
        qcommand.setWireUserId(wireUserId);
        qcommand.setGuid(wireId);
        
        executeCommand(user,qcommand,useTransaction);
        
        
        WireStub[] wires = qcommand.getWires();
        if(log.isLogging(111)) {
	        log.text(111, "queryWireForUser", "No. of wires returned: " + wires.length);
        
			log.exit(111, "queryWireForUser");
        }
        return wires;
	}	
    
/**
     * Returns the wires for specified user on the specified page
     * @param user user to authorize on
     * @return An array containing the wires for the specified user and page
     * @param wireUserId wire's associated user id
     * @param sourcePageId wire's associated page id
     * @throws CommandException
     */
    public static WireStub[] queryWiresForUser(User user, ObjectID wireUserId, ObjectID sourcePageId, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryWiresForUser", new Object[] {user, wireUserId, sourcePageId, ""+useTransaction});
	
		if(user == null || wireUserId == null || sourcePageId == null) {
            if(log.isLogging(111)) log.text(111, "queryWiresForUser", "One or more required parameters is null");
            return new WireStub[0];
        }
        QueryWiresCommand qcommand = new QueryWiresCommand();
        qcommand.setUser(user);
        // The page is passed as the composition object, narrowing the same query as the
        // two-argument variant to wires on that page.
        qcommand.setCompositionObjectId(sourcePageId);
        qcommand.setWireUserId(wireUserId);

        
        executeCommand(user,qcommand,useTransaction);
        
        
        WireStub[] wires = qcommand.getWires();
        if(log.isLogging(111)) {
	        log.text(111, "queryWiresForUser", "No. of wires returned: " + wires.length);
        
			log.exit(111, "queryWiresForUser");
        }
        return wires;
	} 	

	/**
	 * Wires meant for every user are looked up under the anonymous user id from ACUtils, the same
	 * owner id createWiresForAllUsers and deleteWiresForAllUsers write and remove them under. The
	 * user argument is used only for authorization and the transaction.
	 */
	public static WireStub[] queryWiresForAllUsers(User user, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryWiresForAllUsers", new Object[] {user, ""+useTransaction});
		
		if(user == null) {
            if(log.isLogging(111)) log.text(111, "queryWiresForAllUsers", "One or more required parameters is null");
            return new WireStub[0];
        }
        QueryWiresCommand qcommand = new QueryWiresCommand();
        qcommand.setUser(user);
        // The owner id comes from ACUtils on every call, not from the user argument.
        qcommand.setWireUserId(ACUtils.getAnonUserId());

        
        executeCommand(user,qcommand,useTransaction);
               
        
        WireStub[] wires = qcommand.getWires();
        if(log.isLogging(111)) {
	        log.text(111, "queryWiresForAllUsers", "No. of wires returned: " + (wires == null ? 0 : wires.length));
        
			log.exit(111, "queryWiresForAllUsers");
        }
        return wires;
	}
	
	/**
     * Returns all the wires on a page for ALL users
     * @param user user to authorize on
     * @return An array containing the wires for all users on the specified page
     * @param sourcePageId wire's associated page id
     * @throws CommandException
     */
	public static WireStub[] queryWiresForAllUsers(User user, ObjectID sourcePageId, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryWiresForAllUsers", new Object[] {user, sourcePageId, ""+useTransaction});
	
		if(user == null || sourcePageId == null) {
            if(log.isLogging(111)) log.text(111, "queryWiresForAllUsers", "One or more required parameters is null");
            return new WireStub[0];
        }
        QueryWiresCommand qcommand = new QueryWiresCommand();
        qcommand.setUser(user);
        // Same anonymous owner id as queryWiresForAllUsers, with the page set as composition
        // object, so only all-user wires on that page are returned.
        qcommand.setWireUserId(ACUtils.getAnonUserId());
        qcommand.setCompositionObjectId(sourcePageId);
        
        
        executeCommand(user,qcommand,useTransaction);
        
        
        WireStub[] wires = qcommand.getWires();
        if(log.isLogging(111)) {
	        log.text(111, "queryWiresForAllUsers", "No. of wires returned: " + (wires == null ? 0 : wires.length));
        
			log.exit(111, "queryWiresForAllUsers");
        }
        return wires;
	} 	

	/**
	 * Uses the authenticated-users id from ACUtils as wire owner. No create or delete method in
	 * this class writes under that id, so wires found here are stored by other code.
	 */
	public static WireStub[] queryWiresForAllAuthUsers(User user, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryWiresForAllAuthUsers", new Object[] {user, ""+useTransaction});
		
		if(user == null) {
            if(log.isLogging(111)) log.text(111, "queryWiresForAllAuthUsers", "One or more required parameters is null");
            return new WireStub[0];
        }
        QueryWiresCommand qcommand = new QueryWiresCommand();
        qcommand.setUser(user);
        qcommand.setWireUserId(ACUtils.getAuthUsersId());

        
        executeCommand(user,qcommand,useTransaction);
        
        
        WireStub[] wires = qcommand.getWires();
        if(log.isLogging(111)) {
	        log.text(111, "queryWiresForAllAuthUsers", "No. of wires returned: " + (wires == null ? 0 : wires.length));
        
			log.exit(111, "queryWiresForAllAuthUsers");
        }
        return wires;
	}
	
    /**
     * Returns the wires for all authenticated users on the specified page
     * @param user user to authorize on
     * @return An array containing the wires for all authenticated users on the specified page
     * @param sourcePageId wire's associated page id
     * @throws CommandException
     */
    public static WireStub[] queryWiresForAllAuthUsers(User user, ObjectID sourcePageId, boolean useTransaction)
	throws CommandException
	{
		if(log.isLogging(111)) log.entry(111, "queryWiresForAllAuthUsers", new Object[] {user, sourcePageId, ""+useTransaction});
	
		if(user == null || sourcePageId == null) {
            if(log.isLogging(111)) log.text(111, "queryWiresForAllAuthUsers", "One or more required parameters is null");
            return new WireStub[0];
        }
        QueryWiresCommand qcommand = new QueryWiresCommand();
        qcommand.setUser(user);
        // Owner id and page filter combined, as in the page variant of queryWiresForAllUsers.
        qcommand.setWireUserId(ACUtils.getAuthUsersId());
        qcommand.setCompositionObjectId(sourcePageId);

        
        executeCommand(user,qcommand,useTransaction);
        
        
        WireStub[] wires = qcommand.getWires();
        if(log.isLogging(111)) {
	        log.text(111, "queryWiresForAllAuthUsers", "No. of wires returned: " + (wires == null ? 0 : wires.length));
        
			log.exit(111, "queryWiresForAllAuthUsers");
        }
        return wires;
	} 	

    	/**
     * Create the wires defined by the specified wire stubs and associate them
     * with the id of the specified user
     * @param user wire's associated user 
     * @throws CommandException
     */
    public static void createWiresForUser(User user, WireStub[] wires, boolean useTransaction)
	throws CommandException
	{
		// The flag is logged with Boolean.toString here and in the other wire writers, while the
		// other methods use string concatenation; both give the same text.
		if(log.isLogging(111)) log.entry(111, "createWiresForUser", new Object[] {user, wires, Boolean.toString(useTransaction)});
	
		// Null user or null wire array returns without creating anything; an empty wire array
		// still runs the command.
		if(user == null  || wires == null) {
            if(log.isLogging(111)) log.text(111, "createWiresForUser", "One or more required parameters is null");
            return;
        }
        CreateWiresCommand ccommand = new CreateWiresCommand();
        
        ccommand.setWires(wires); 
        // The owner id is taken from the user, so the same user both authorizes and owns the new
        // wires; queryWiresForUser called with user.getObjectID() as wireUserId reads them back.
        ccommand.setWireUserId(user.getObjectID()); 
        ccommand.setUser(user);
        executeCommand(user,ccommand,useTransaction);
          
        if(log.isLogging(111)) {
	        log.exit(111, "createWiresForUser");
	    }
	}
    
    /**
     * Create the wires defined by the specified wire stubs and associate them with
     * all user ids 
     * @param user wire's associated user 
	 * @throws CommandException
     */
    public static void createWiresForAllUsers(User user, WireStub[] wires, boolean useTransaction)
	throws CommandException 
	{
		if(log.isLogging(111)) log.entry(111, "createWiresForAllUsers", new Object[] {user, wires, Boolean.toString(useTransaction)});
	
		if(user == null  || wires == null) {
            if(log.isLogging(111)) log.text(111, "createWiresForAllUsers", "One or more required parameters is null");
            return;
        }
        CreateWiresCommand ccommand = new CreateWiresCommand();
        
        ccommand.setWires(wires); 
        // Stored under the anonymous user id, the id that queryWiresForAllUsers searches, so wires
        // created here show up in that query rather than in the per-user one.
        ccommand.setWireUserId(ACUtils.getAnonUserId());
        ccommand.setUser(user);
      
        
        executeCommand(user, ccommand, useTransaction);

          
        if(log.isLogging(111)) {
	        log.exit(111, "createWiresForAllUsers");
	    }
	}	

    
	
	/**
     * Deletes all wires defined by the specified wire stubs that are associated with the id of the specified user
     * @param user wire's associated user 
     * @throws CommandException
     */
    public static void deleteWiresForUser(User user, WireStub[] wires, boolean useTransaction)
	throws CommandException 
	{
		if(log.isLogging(111)) log.entry(111, "deleteWiresForUser", new Object[] {user, wires, Boolean.toString(useTransaction)});
	
		if(user == null  || wires == null) {
            if(log.isLogging(111)) log.text(111, "deleteWiresForUser", "One or more required parameters is null");
            return;
        }
        DeleteWiresCommand dcommand = new DeleteWiresCommand();
        
        dcommand.setWires(wires);
        // The wires are matched under the user's own id, the same id createWiresForUser stores
        // them under, so this removes only that user's copies.
        dcommand.setWireUserId(user.getObjectID()); 
        dcommand.setUser(user);
        
        
        executeCommand(user, dcommand,useTransaction);
                
        if(log.isLogging(111)) {
	        log.exit(111, "deleteWiresForUser");
	    }
	}

    /**
     * Delete all wires defined by the specified wire stubs that are associated with all PUMA user ids 
     * @param user wire's associated user 
	 * @throws CommandException
     */
    public static void deleteWiresForAllUsers(User user, WireStub[] wires, boolean useTransaction) throws CommandException 
	{
		if(log.isLogging(111)) log.entry(111, "deleteWiresForAllUsers", new Object[] {user, wires, Boolean.toString(useTransaction)});
	
		if(user == null || wires == null) {
            if(log.isLogging(111)) log.text(111, "deleteWiresForAllUsers", "One or more required parameters is null");
            return;
        }
        DeleteWiresCommand dcommand = new DeleteWiresCommand();
        
        dcommand.setWires(wires);   
        // Uses the same anonymous owner id as createWiresForAllUsers, so this removes wires
        // created there, not per-user wires.
        dcommand.setWireUserId(ACUtils.getAnonUserId());
        dcommand.setUser(user);


        executeCommand(user,dcommand,useTransaction);
        
        if(log.isLogging(111)) {
	        log.exit(111, "deleteWiresForAllUsers");
	    }
	}
    
    
    /**
     * Looks up one portlet definition. Unlike the array queries, a missing user or id yields null
     * rather than an empty value, and a null user is not allowed here, so callers must check for
     * null either way.
     */
    public static PortletStub queryPortlet(User user, ObjectID portletDefId, boolean useTransaction) throws CommandException
    {
		if(log.isLogging(111)) log.entry(111, "queryPortlet", new Object[] {user, portletDefId, ""+useTransaction});
		if(user == null || portletDefId == null) {
            if(log.isLogging(111)) log.text(111, "queryPortlet", "One or more required parameters is null");
            return null;
        }

        QueryPortletCommand qcommand = new QueryPortletCommand();
		qcommand.setUser(user);
        // The command is addressed by key, so the ObjectID is converted with
        // ObjectKey.getObjectKey first.
        qcommand.setPortletKey(ObjectKey.getObjectKey(portletDefId));
        
        executeCommand(user,qcommand,useTransaction);
        
        PortletStub portlet = qcommand.getPortletStub();
		if(log.isLogging(111)) log.exit(111, "queryPortlet", portlet);
		return portlet;
    }

    /**
     * Creates page/action associations from the settings array. Both arguments are required; an
     * empty array still runs the command. The user is always set, never replaced by a suspended
     * access check.
     */
    public static void storePageActionAssociations(User user, PageActionAssociationSettings[] settings, boolean useTransaction)
      throws CommandException {
      if(log.isLogging(111)) log.entry(111, "storePageActionAssociations", new Object[] {user, settings, ""+useTransaction});
      if(user == null || settings == null) {
          if(log.isLogging(111)) log.text(111, "storePageActionAssociations", "One or more required parameters are null");
          return;
      }
      CreatePageActionAssociationsCommand ccommand = new CreatePageActionAssociationsCommand();
      ccommand.setUser(user);
      ccommand.setPageActionAssociations(settings);
      executeCommand(user,ccommand,useTransaction);
      if(log.isLogging(111)) {
        log.exit(111, "storePageActionAssociations");
      }
    }


    /**
     * Same flow as storePageActionAssociations but runs the update command on the given settings.
     */
    public static void updatePageActionAssociations(User user, PageActionAssociationSettings[] settings, boolean useTransaction)
      throws CommandException {
      if(log.isLogging(111)) log.entry(111, "updatePageActionAssociations", new Object[] {user, settings, ""+useTransaction});
      if(user == null || settings == null) {
          if(log.isLogging(111)) log.text(111, "updatePageActionAssociations", "One or more required parameters is null");
          return;
      }
      UpdatePageActionAssociationsCommand ccommand = new UpdatePageActionAssociationsCommand();
      ccommand.setUser(user);
      ccommand.setPageActionAssociations(settings);
      executeCommand(user,ccommand,useTransaction);
      if(log.isLogging(111)) {
        log.exit(111, "updatePageActionAssociations");
      }
    }
    
    /**
     * Deletes page/action associations
     * @param user user to authorize on
     * @param pageId id of page to delete associations for
     * @param actionId id of action to delete associations for
     * @param useTransaction true if the operation is to be run in a transaction
     * @throws CommandException if anything goes wrong when running the command
     */
    public static void removePageActionAssociations(User user, ObjectID pageId, ObjectID actionId, boolean useTransaction)
    throws CommandException
    {
      if(log.isLogging(111)) log.entry(111, "removePageActionAssociations", new Object[] {user, pageId, actionId, ""+useTransaction});
      // All three are required here, so a call can only remove associations for one specific page
      // and action pair.
      if(user == null || pageId == null || actionId == null) {
          if(log.isLogging(111)) log.text(111, "removePageActionAssociations", "One or more required parameters are null");
          return;
      }
      DeletePageActionAssociationsCommand dcommand = new DeletePageActionAssociationsCommand();
      dcommand.setUser(user);
      dcommand.setActionId(actionId);
      dcommand.setPageId(pageId);
     
      executeCommand(user,dcommand,useTransaction);
      if(log.isLogging(111)) {
        log.exit(111, "removePageActionAssociations");
       }
    }
 
    

   /**
    * Only the user is checked; pageId and actionId are passed to the command even when null,
    * leaving it to the command how a missing id narrows the query. The result of
    * getPageActionAssociations may be null.
    */
   public static PageActionAssociationStub[] queryPageActionAssociations(User user,ObjectID pageId,ObjectID actionId,boolean useTransaction) throws CommandException {
       if(log.isLogging(111)) {
            log.entry(111, "queryPageActionAssociations", new Object[] {user, pageId, actionId, ""+useTransaction});
        }
       if(user == null) {
            if(log.isLogging(111)) log.text(111, "queryPageActionAssociations", "A required parameter is null");
            return new PageActionAssociationStub[0];
       }
       QueryPageActionAssociationsCommand qcommand = new QueryPageActionAssociationsCommand();
       qcommand.setUser(user);
       qcommand.setActionId(actionId);
       qcommand.setPageId(pageId);
       executeCommand(user,qcommand,useTransaction);
       PageActionAssociationStub[] actions = qcommand.getPageActionAssociations();
       if(log.isLogging(111)) {
            log.text(111, "queryPageActionAssociations", "No. of actions returned: " + (actions == null ? 0 : actions.length));
            log.exit(111, "queryPageActionAssociations");
       }
       return actions;               
    }
    
    /**
     * Looks up page/action associations by their unique ids instead of by page and action. Only
     * the user is required.
     */
    public static PageActionAssociationStub[] queryPageActionAssociations(User user, ObjectID[] uniqueIds, boolean useTransaction) throws CommandException
    {
        if(log.isLogging(111)) {
            log.entry(111, "queryPageActionAssociations", new Object[] {user, uniqueIds, ""+useTransaction});
        }
        if(user == null) {
            if(log.isLogging(111)) log.text(111, "queryPageActionAssociations", "A required parameter is null");
            return new PageActionAssociationStub[0];
        }
        
        QueryPageActionAssociationsCommand qcommand = new QueryPageActionAssociationsCommand();
        qcommand.setUser(user);
        // The ids are copied one by one into a LinkedList for setGuids; a null array leaves the
        // list empty and the command is still executed with it.
        LinkedList objectIdCollection = new LinkedList();
        if(uniqueIds != null){
            for (int i=0;i<uniqueIds.length;i++) {
                objectIdCollection.add(uniqueIds[i]);
            }
        }
        qcommand.setGuids(objectIdCollection);
        executeCommand(user,qcommand,useTransaction);
        
        PageActionAssociationStub[] actions = qcommand.getPageActionAssociations();
        if(log.isLogging(111)) {
            log.text(111, "queryPageActionAssociations", "No. of actions returned: " + (actions == null ? 0 : actions.length));
            log.exit(111, "queryPageActionAssociations");
        }
        return actions;               
    }
    
	/////////////////////////////
	// Utility methods   
	////////////////////////////
	
    // execute the specified command.
    // if useTransaction is true, a new transaction is started before the command runs,
    // committed when it succeeds and rolled back when it fails.
    // otherwise the command runs without any transaction handling here.
    private static void executeCommand(User user, Command command, boolean useTransaction)
    	throws CommandException
    {
        // trc stays null when useTransaction is false, and each later use of it is guarded by the
        // same flag, so it is never dereferenced in that case.
        TransactionControl trc = null;
        try
        {    
            if (useTransaction)
            {
                // A new TransactionControlImpl is made for the given user on each call, so nothing
                // is shared between calls; a caller that runs executeCommand several times, like
                // removeProperties with names, gets one transaction per run.
                trc = new TransactionControlImpl(user);
                trc.startTransaction();
            }
            // A command that reports it is not ready is refused before execute; the open
            // transaction is rolled back first so it is not left pending when the CommandException
            // leaves this method.
            if(!command.isReadyToCallExecute()){
                log.message(100,"executeCommand",PropertyBrokerMessages.COMMAND_NOT_READY_0);
                if (useTransaction)
                    trc.rollbackTransaction();
                throw new CommandException(PropertyBrokerMessages.COMMAND_NOT_READY_0, new Object[0]);
            }
            
            try {
                // The inner try covers execute only, so problems from starting or committing the
                // transaction are handled by the outer catches instead.
                command.execute();
            }
            catch(Exception e){
                // Any exception from execute, checked or unchecked, is traced with its stack, the
                // transaction rolled back, and the exception rethrown wrapped as the cause of a
                // CommandException.
                if(log.isLogging(111))log.text(111,"executeCommand","Exception thrown by command: ",e);
                if (useTransaction)
                    trc.rollbackTransaction();
                throw new CommandException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, new Object[0],e);
            }
            if (useTransaction)
            {
                // Commit happens only after execute returned normally; both failure paths above
                // leave this method before reaching it.
                trc.commitTransaction();
            }
        }
        catch(TransactionException te){
            // Transaction exceptions from the start, rollback or commit calls in the try block end
            // here and are wrapped with the same execution message as a failed command, keeping
            // the original as cause.
            throw new CommandException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, new Object[0],te);		
        }
        catch(TransactionRolledbackException te){
            throw new CommandException(PropertyBrokerMessages.COMMAND_EXECUTION_EXCEPTION_0, new Object[0],te);		
        }   
    }

}

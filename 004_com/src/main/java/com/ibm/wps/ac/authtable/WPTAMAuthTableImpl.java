package com.ibm.wps.ac.authtable;

import com.ibm.portal.WPAuthorizationTableExtended;
import com.ibm.websphere.security.SecurityProviderException;
import com.ibm.wps.ac.esm.ExternalAccessControlMessages;
import com.ibm.wps.ac.esm.TAMExternalAccessControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.tivoli.mts.PDAttrValue;
import com.tivoli.mts.PDAttrValues;
import com.tivoli.mts.PDAttrs;
import com.tivoli.mts.PDPermission;
import com.tivoli.mts.PDPrincipal;

import java.net.URL;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * An authorization table implementation that checks roles against
 * TAM protected object names built with TAMExternalAccessControlImpl.
 * 
 * @see com.ibm.portal.WPAuthorizationTableExtended
 * @see com.ibm.wps.ac.esm.TAMExternalAccessControlImpl
 */
public class WPTAMAuthTableImpl implements WPAuthorizationTableExtended
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government " +
		"Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Example Vendor Corp.";

	// Instance variables
	private String action = "T";
	/**
	 * This principal is built from contextURL and stands in for every principal without an id.
	 * isEveryoneGranted also uses it.
	 */
	private PDPrincipal anonymousPdPrin = null;
	private String order = null;
	private String pd_root = null;
	/**
	 * This default is replaced by the delimiter passed to the constructor.
	 */
	private char roleDelim = '_';
	private Logger logger = null;

	/**
	 * These are filled in by loadClass on first use and reused afterwards.
	 */
	static Class loggerClass;
	static Class pdPrincipalClass;
	
	//Constructor
	/**
	 * Creates the authorization table.
	 * 
	 * @param contextURL the URL used to create the anonymous TAM principal.
	 * @param sslPdroot the root of the TAM protected object space.
	 * @param sslOrder the order of the context elements in a protected object name.
	 * @param sslRoleDelimiter the delimiter used when forming protected object names.
	 */
	
	public WPTAMAuthTableImpl(URL contextURL, String sslPdroot, String sslOrder, char sslRoleDelimiter)
	{
		//Set the anonymous user up so that we can detect it during
		//checking for roles.
		anonymousPdPrin = new PDPrincipal(contextURL);

		// The order string uses 'c', 's' and 'a' for the context elements and 'r' for the role
		// position. getRoleFromPOS relies on this layout.
		order = sslOrder;
		pd_root = sslPdroot;

		roleDelim = sslRoleDelimiter;

		logger = LogManager.getLogManager().getLogger(loggerClass==null?(loggerClass=loadClass("com.ibm.wps.ac.authtable.WPTAMAuthTableImpl")):loggerClass);
		logger.message(
			102,
			"WPTAMMinderAuthTableImpl()",
			ExternalAccessControlMessages.AUTH_TABLE_INITIALIZATION_COMPLETE_1,
			new Object[] { getClass().getName()});
	}
  
	/**
	 * Checks an authorization entitlement to determine whether a role is granted
	 * for the principal in the given application context.
	 *
	 * @param context A HashMap containing the application context for the entitlement check
	 * @param principal The principal to be checked for the specified role
	 * @param role The role to be checked. The role may have been obtained from the getRoles method.
	 *
	 * @return boolean true if the role is granted, false otherwise
	 */
	public boolean isGrantedRole(HashMap context, String role, Principal principal) throws SecurityProviderException{
		if (logger.isLogging(111))
			logger.entry(102, "isGrantedRole()");
		boolean rc = false;

		PDPrincipal pdPrin = extractPDPrincipal(principal);
		String resource = formPOSFromContextandRole(context, role);

		// The permission needs the operations in action on the role's object name.
		PDPermission permission = new PDPermission(resource, action);
		if (pdPrin != null)
			rc = pdPrin.implies(permission);

		if (logger.isLogging(111))
			logger.exit(102, "isGrantedRole()",rc);
		return rc;
	}
    
	/**
	 * Checks an authorization entitlement to determine whether any
	 * role in a list of roles is granted for EVERYONE in the given application context.
	 *
	 * @param context A HashMap containing the application context for the entitlement check
	 * @param roles The roles to be checked. The roles may have been obtained from the getRoles method.
	 *
	 * @return boolean true if any role is granted, false otherwise
	 */
	public boolean isEveryoneGranted(HashMap context, String[] roles) throws SecurityProviderException{
		if (logger.isLogging(111))
			logger.entry(102, "isEveryOneGranted()");
		
		String resource = null;
		PDPermission permission = null;
		
		boolean rc = false;
		// Only the anonymous principal is checked. The loop stops at the first role granted, and
		// an empty array returns false.
		for(int i=0; i< roles.length;i++){
			resource = formPOSFromContextandRole(context, roles[i]);
			permission = new PDPermission(resource, action);
			if(anonymousPdPrin.implies(permission)){
				rc=true;
				logger.text(102, "isEveryoneGranted()","ANONYMOUS USER is granted role: "+resource+" in TAM");
				break;
			}
		}
		
		if (logger.isLogging(111))
			logger.exit(102, "isEveryoneGranted()", rc);
		return rc;
	}

	private PDPrincipal extractPDPrincipal(Principal user){
		if (logger.isLogging(111))
			logger.entry(102, "extractPDPrincipal()",user);
		PDPrincipal principal = null;
		if (user != null) {
			// Principals with no id count as anonymous and are checked as the anonymous TAM
			// principal built in the constructor. The cast requires a com.ibm.wps.puma.Principal.
			if (((com.ibm.wps.puma.Principal) user).getId() == null) {
				principal = anonymousPdPrin;
			} else {
				// Any principal with an id must also be a User, so that its JAAS Subject can
				// supply the TAM credential.
				Subject subject = ((User) user).getSubject();
				if (subject != null) {
					Set principalSet = subject.getPrincipals(pdPrincipalClass==null?(pdPrincipalClass=loadClass("com.tivoli.mts.PDPrincipal")):pdPrincipalClass);
					Iterator iter = principalSet.iterator();
					// If the Subject holds several PDPrincipals, the last one the iterator returns
					// is used. With none, or with a null Subject or null user, null is returned.
					while(iter.hasNext()){
						principal = (PDPrincipal)iter.next();
					}	
				}
			}
		}
		if (logger.isLogging(111))
			logger.exit(102, "extractPDPrincipal()", principal);

		return principal;		
	}

	/**
	 * Checks an authorization entitlement to determine whether any 
	 * role in a list of roles is granted for the user in the given application context.
	 *
	 * @param context A HashMap containing the application context for the entitlement check
	 * @param principal The principal to be checked for any role in a list of roles
	 * @param roles The roles to be checked. The roles may have been obtained from the getRoles method.
	 *
	 * @return boolean true if any role is granted, false otherwise
	 */
	public boolean isGrantedAnyRole(HashMap context, String[] roles, Principal principal) throws SecurityProviderException{
		if (logger.isLogging(111))
			logger.entry(102, "isGrantedAnyRole()");
		PDPrincipal pdPrin = null;
		pdPrin=extractPDPrincipal(principal);
		
		PDPermission permission = null;
		
		// Entitlements are fetched once, under the context-only object name (role null). Each
		// role's object name is then matched against that list, so TAM is called once rather than
		// once per role.
		ArrayList values = callGetEntitlements(formPOSFromContextandRole(context,null),pdPrin);

		boolean rc = false;
		for(int i=0; i< roles.length;i++){
			// An empty roles array returns false.
			if(values.contains(formPOSFromContextandRole(context,roles[i]))){
				rc=true;
				logger.text(102, "isGrantedAnyRole()",pdPrin+" is granted role: "+formPOSFromContextandRole(context,roles[i])+" in TAM");
				break;
			}
		}
		if (logger.isLogging(111))
			logger.exit(102, "isGrantedAnyRole()", rc);
		
		return rc;
	}
	
	/**
	 * Returns an array of roles for which the user is
	 * authorized in the given application context.
	 *
	 * @param context A HashMap containing the application context for the entitlement check
	 * @param principal The principal to be checked for entitled roles
	 *
	 * @return String[] The authorized roles in the application context
	 */
	public String[] getRoles(HashMap context, Principal principal) throws SecurityProviderException{
		if (logger.isLogging(111))
			logger.entry(102, "getRoles()",context+","+principal);
		
		ArrayList rolesToReturnList = new ArrayList();
		String[] rolesToReturn = null;
		PDPrincipal prin = extractPDPrincipal(principal);
		ArrayList values;
		
		
		String resource=null;
		String startingPoint=null;
	
		
		// CANDIDATE_ROLES limits the result to the listed roles. Without it, every entitled object
		// from the root down is mapped back to a role name.
		String[] rolesToCheck=(String[]) context.get("CANDIDATE_ROLES");
		if (logger.isLogging(112))
			logger.text(112, "getRoles()", "rolesToCheck="+rolesToCheck);
		
		if (prin != null){
			// The search starts at the root, so entitlements from the whole object space are
			// returned and then filtered by exact object name.
			startingPoint="/";
			values = callGetEntitlements(startingPoint,prin);
				
			if(values != null){
				if(rolesToCheck !=null && rolesToCheck.length >0){
					for (int i=0;i<rolesToCheck.length;i++){
						resource=formPOSFromContextandRole(context,rolesToCheck[i]);
						if (logger.isLogging(111))
							logger.text(111, "getRoles()", "resource to check for = "+resource);
						if(values.contains(resource)){
							rolesToReturnList.add(rolesToCheck[i]);
							if (logger.isLogging(111))
								logger.text(111, "getRoles()", "found "+resource);
						}
					}
					rolesToReturn=new String[rolesToReturnList.size()];
					for (int i=0;i<rolesToReturnList.size();i++){
						rolesToReturn[i]=(String) rolesToReturnList.get(i);
					}
				} else {
					// The entitled object names are copied to an array and then converted back to
					// role names with getRolesFromPOS.
					rolesToReturn= new String[values.size()];
					Iterator iter = values.iterator();
					for(int i=0; i< values.size(); i++){
						rolesToReturn[i]= (String)iter.next();
					}
					//Convert the entitled protected object names back to role names
					rolesToReturn=getRolesFromPOS(context,rolesToReturn);
				}
			} else {
				if (logger.isLogging(111))
					logger.text(111, "getRoles()", "values from entitlements is null");
				rolesToReturn = new String [0];
			}
		} else {
			if (logger.isLogging(111))
				logger.text(111, "getRoles()", "PDPrincipal is null");
			rolesToReturn = new String[0];
		}
		
		if (logger.isLogging(111))
			logger.exit(102, "getRoles()", rolesToReturn);
		
		return rolesToReturn;
	}
	/**
	 * Formulate the TAM POS for a particular role, given the application
	 * context in a HashMap and the role.
	 * 
	 * @param context A HashMap object containing parameters for application
	 *                context:
	 *                <ul>
	 *                	<li>APPLICATION_NAME</li>
	 *                	<li>CELL_NAME</li>
	 *                	<li>SERVER_NAME</li>
	 *               </ul>
	 * @param role The role name for which the TAM POS is to be formulated .
	 * 
	 * @return TAM POS representing the role in the given application context.
	 */
	public String formPOSFromContextandRole(HashMap context, String role){
		if (logger.isLogging(111))
			logger.entry(102, "formPOSFromContextandRole()");
			
		// This writes pd_root into the caller's map, and only when the key is absent, so a root
		// the caller supplies wins. A null context skips this step.
		if ((context != null) && (context.get("ctx_pd_root") == null))
			context.put("ctx_pd_root", pd_root);
		String returnIt = TAMExternalAccessControlImpl.roleNameToTAM(role,context,order,roleDelim);

		if (logger.isLogging(111))
			logger.exit(102, "formPOSFromContextandRole()", returnIt);
			
		return returnIt;
	}

	
	/**
	 * 
	 * @param startingPoint the protected object path to start the search from
	 * @param prin the principal whose entitlements are requested
	 * @return arraylist of policy object strings that this user is entitled to
	 */
	private ArrayList callGetEntitlements(String startingPoint,PDPrincipal prin){
		
		if (logger.isLogging(111))
			logger.entry(102, "callGetEntitlements()",prin);
		
		ArrayList valueslist=new ArrayList();
		if(prin !=null){
			// The query asks for objects under startingPoint on which prin holds the operations in
			// action.
			PDAttrs attrsIn = new PDAttrs(false);
			attrsIn.add("azn_ent_svc_pd_pobj_path", startingPoint);
			attrsIn.add("azn_ent_svc_pd_pobj_reqd_ops", action);
			PDAttrs attrsOut = null;
	
			if(logger.isLogging(111))
				logger.text(102, "callGetEntitlements()","setup PDAttrs");
			
			attrsOut = prin.getEntitlements("azn_ent_svc_pd_pobj",attrsIn);
			if(logger.isLogging(111))
				logger.text(102, "callGetEntitlements()","called getE - results: "+attrsOut);
			
			PDAttrValues values = attrsOut.get("azn_ent_svc_pd_pobj_matches");
			
			// A missing or empty match list yields an empty list. Null is never returned, and a
			// null prin also gives an empty list.
			if(values !=null && !values.isEmpty()){
				Iterator iter= values.iterator();
				while(iter.hasNext()){
					PDAttrValue thisValue = (PDAttrValue)iter.next();
					if(logger.isLogging(111))
						logger.text(102, "callGetEntitlements()","added value "+ thisValue.getValue());
					valueslist.add((String)thisValue.getValue());
				}
			}
		}
		if(logger.isLogging(111))
			logger.exit(102, "callGetEntitlements()",valueslist);
	
		return valueslist;
	}
	
	/**
	 * Obtain the role name from the TAM POS based on the application context
	 * propagated in the HashMap.
	 * 
	 * @param context A HashMap object containing parameters for application
	 *           context.
	 * @param pos The TAM POS for which the role name is to be obtained.
	 * 
	 * @return Role name corresponding to the given TAM POS.
	 */
	public String getRoleFromPOS(HashMap context, String pos){
		if (logger.isLogging(111))
			logger.entry(102, "getRoleFromPOS()",context+":"+pos);
		
		String returnIt = null;
		
		String appn = (String)context.get("APPLICATION_NAME");
		String celln = (String)context.get("CELL_NAME");
		String servern = (String)context.get("SERVER_NAME");
		String pdrootFromMap = (String)context.get("ctx_pd_root");
		// The leading character and the root segments are dropped. For example, with root "/root",
		// "/root/x/y" becomes "root/x/y" and then "/x/y".
		pos = pos.substring(1);
		if(logger.isLogging(112))
			logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);

		
		pos=pos.substring(pdrootFromMap.length() - 1);
		if(logger.isLogging(112))
			logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);

		// When none of the three names is in the map, everything after the first path segment is
		// returned unchanged.
		if(appn != null || servern != null || celln != null){
			char orderchar=' ';

			// Context elements listed before 'r' in order are stripped from the front, each as its
			// name plus one separator character. A cell name "c1" removes 3 characters. Elements
			// missing from the map are not stripped, so they must also be absent from pos.
			for(int i=0; i<order.indexOf("r");i++){
				orderchar = order.charAt(i);
				if(orderchar == 'c' && celln != null){
					pos=pos.substring(celln.length()+1);
					if(logger.isLogging(112))
						logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);
				} else if (orderchar == 's' && servern != null){
					pos=pos.substring(servern.length()+1);
					if(logger.isLogging(112))
						logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);
				} else if (orderchar == 'a' && appn != null){
					pos=pos.substring(appn.length()+1);
					if(logger.isLogging(112))
						logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);
				}
			}
			// Elements after 'r' are stripped from the end in the same way, last one first. If
			// order has no 'r', indexOf gives -1, so the first loop does nothing and this loop
			// strips every listed element from the end.
			for(int i=order.length()-1; i>order.indexOf("r");i--){
				int currentLength = pos.length();
				orderchar = order.charAt(i);
				if(orderchar == 'c' && celln != null){
					pos=pos.substring(0,currentLength-(celln.length()+1));
					if(logger.isLogging(112))
						logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);
				} else if (orderchar == 's' && servern != null){
					pos=pos.substring(0,currentLength-(servern.length()+1));
					if(logger.isLogging(112))
						logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);
				} else if (orderchar == 'a' && appn != null){
					pos=pos.substring(0,currentLength-(appn.length()+1));
					if(logger.isLogging(112))
						logger.text(112, "getRoleFromPOS()", "arg1 is now "+pos);
				}
			}
		}

		returnIt = pos;
		
		if (logger.isLogging(111))
			logger.exit(102, "getRoleFromPOS()", returnIt);
			
		return returnIt.toString();
	}
	
	/**
	 * Obtain an array of roles from an array of TAM POSs based on the 
	 * application context propagated in the HashMap
	 * 
	 * @param context A HashMap object containing parameters for application
	 *           context.
	 * @param inList An array of TAM POSs for which the role names are to be obtained.
	 * 
	 * @return An array of roles corresponding to the given array of TAM POSs.
	 */
	public String [] getRolesFromPOS(HashMap context, String [] inList){
		if (logger.isLogging(111))
			logger.entry(102, "getRolesFromPOS()");
		
		String [] returnList = new String [inList.length];
		for (int i = 0; i < inList.length; i++) {
			returnList[i] = getRoleFromPOS(context, inList[i]);
		}
		
		if (logger.isLogging(111))
			logger.exit(102, "getRolesFromPOS()", returnList);

		return returnList;
	}
	/**
	 * action is the TAM operation string used for every permission and entitlement query.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Changing action affects every later check made through this table.
	 */
	public void setAction(String action) {
		this.action = action;
	}
	
	/**
	 * A ClassNotFoundException is rethrown as NoClassDefFoundError, so a failed lazy lookup
	 * surfaces as an Error.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

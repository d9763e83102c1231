/*
 * Maps portal roles onto protected objects and ACLs in an external TAM policy store, and reads
 * them back. init checks the configuration; initTAM then builds a PD context, tests that it can
 * write, makes sure the action group, action and root object space exist, and sets up the auth
 * table. externalizeRole creates a protected object whose path comes from roleNameToTAM and, when
 * ACL creation is on, attaches a generated ACL named by roleNameToTAMACL and fills it through
 * addACPrincipalstoACL. internalizeRole turns the effective ACL, found by findAcl, into principals
 * and then calls deleteRole. Each PD call takes the shared message buffer from getPdMsgs, and PD
 * failures go through handlePDException.
 */
package com.ibm.wps.ac.esm;

import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.authtable.WPTAMAuthTableImpl;
import com.ibm.wps.ac.impl.ACPrincipalAllAuthenticatedImpl;
import com.ibm.wps.ac.impl.ACPrincipalAnonymousUserImpl;
import com.ibm.wps.ac.impl.ACPrincipalBaseImpl;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;
import com.tivoli.pd.jadmin.PDAcl;
import com.tivoli.pd.jadmin.PDAclEntry;
import com.tivoli.pd.jadmin.PDAclEntryAnyOther;
import com.tivoli.pd.jadmin.PDAclEntryGroup;
import com.tivoli.pd.jadmin.PDAclEntryUnAuth;
import com.tivoli.pd.jadmin.PDAclEntryUser;
import com.tivoli.pd.jadmin.PDAction;
import com.tivoli.pd.jadmin.PDActionGroup;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jadmin.PDGroup;
import com.tivoli.pd.jadmin.PDProtObject;
import com.tivoli.pd.jadmin.PDProtObjectSpace;
import com.tivoli.pd.jadmin.PDUser;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessage;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pd.jutil.PDRgyUserName;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletConfig;

/**
 * This class implements external access control using Tivoli Access Manager (TAM)
 * as the datastore.
 */
public class TAMExternalAccessControlImpl extends GenericExternalAccessControlImpl
{
    /** Holds value of property pdCtx. */
    private PDContext pdCtx = null;
    /**
     * One message buffer is handed to every PD call. getPdMsgs empties it first, so it only ever
     * holds the messages of the most recent call.
     */
    private PDMessages pdMsgs = new PDMessages();    
    
    /** property used in PDContext operations */
    private URL pdUrl = null;
    
    /** Namespace root property */
    private String pdRoot = null;
    
    /** Action group property */
    private String pdActionGroup = null;
    
    /** Action property */
    private String pdAction = null;
    
    /** property ACL creation */
    private boolean createAcl       = true;
    
    /**
     * init fills this lazily with this class on first use, then reuses it as the key for the
     * logger lookup.
     */
    static Class tamExternalAccessControlImplClass;
    
    /**
    * Externalizes the Role in the controlled datastore (TAM).
    * @param roleName A unique string representation of the role to be externalized.
    * @param mappedPrincipals The principals to add to the generated ACL.
    */
    public void externalizeRole(String roleName, Collection mappedPrincipals)
        throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.entry(111, "externalizeRole()", roleName);
        // convert roleName to PD Rgy paths and names
        String protObjectName = roleNameToTAM(roleName, getDefaultContextMap(), getOrder(), getRoleDelim());
        // The ACL name is derived apart from the object path. It uses only pdRoot and the modified
        // role name, and ignores the context map and the order string.
        String aclName = roleNameToTAMACL(roleName);
        try {
            // create a space under the root namespace for the objects
            PDProtObject.createProtObject(getPdCtx(), protObjectName, "WP role: " + roleName, true, null, null, getPdMsgs());
            if (logger.isLogging(110))
                logger.message(
                    110,
                    "externalizeRole()",
                    ExternalAccessControlMessages.CREATED_NAMESPACE_ENTRY_2,
                    new Object[] { protObjectName, roleName });
        } catch (PDException ex) {
            // If handlePDException tolerates the error, it returns normally and the method goes on
            // to the ACL step. Otherwise the ExternalAuthorizationException ends the method here.
            handlePDException(ex);
        }
        // This is skipped when externalaccesscontrol.createAcl was false in initTAM. The new
        // object then has no ACL of its own.
        if (isCreateAcl()) {
            try {
                PDAcl acl = new PDProtObject(getPdCtx(), protObjectName, null, null, getPdMsgs()).getAcl();
                // A new ACL is made only when the object has no ACL and none with the generated
                // name exists. Principals are added only on this path, so running it again for an
                // existing role leaves the ACL's members as they are.
                if (acl == null && !PDAcl.listAcls(getPdCtx(), getPdMsgs()).contains(aclName)) {
                    PDAcl.createAcl(getPdCtx(),
                        aclName,
                        "ACL for WP role" + roleName,
                        null,
                        null,
                        null,
                        null,
                        null,
                        getPdMsgs());
                    // createAcl has returned by this point, so the ACL exists under aclName.
                    // addACPrincipalstoACL can then reopen it by name and write entries into it.
                    PDProtObject.attachAcl(getPdCtx(), protObjectName, aclName, getPdMsgs());
                    addACPrincipalstoACL(aclName, mappedPrincipals);
                    if (logger.isLogging(112)) {
                        logger.text(112, "externalizeRole()", "Created and attached ACL: " + aclName + " to " + protObjectName);
                    }
                } else {
                    // This is logged at level 101 with no isLogging guard, so it appears even when
                    // tracing is off.
                    logger.message(
                        101,
                        "externalizeRole()",
                        ExternalAccessControlMessages.ALREADY_EXISTS_2,
                        new Object[] { aclName, protObjectName });
                }
            } catch (PDException ex) {
                handlePDException(ex);
            }
        }        
        if (logger.isLogging(111))
            logger.exit(111, "externalizeRole()");
    }
    
    /**
     * Writes one entry per mapped principal into the named ACL. Each entry grants the permission
     * string built from the action group followed by the action, e.g. "[WPS]" + "m" gives
     * "[WPS]m". A null collection writes nothing. Every element must be an ACPrincipalBaseImpl, or
     * the cast below throws. The anonymous user, all user groups and all authenticated users
     * become the wildcard unauth and any-other entries rather than named entries.
     */
    private void addACPrincipalstoACL(String aclName, Collection mappedPrincipals) throws ExternalAuthorizationException {
        if (logger.isLogging(111)) {
            logger.entry(111, "addACPrincipalstoACL()");
        }
        ACPrincipalBaseImpl prin = null;
        PDAclEntry aclEntry = null;
        ResourceType type = null;
        User pumaUser = null;
        Group pumagroup = null;
        PDAcl acl = null;
        if (mappedPrincipals != null) {
            // add principals to acl
            Iterator iter = mappedPrincipals.iterator();
            String prinName = null;
            try {
                // The ACL is opened once before the loop and the same PDAcl object is reused for
                // every principal.
                acl = new PDAcl(getPdCtx(), aclName, getPdMsgs());
            } catch (PDException ex) {
                handlePDException(ex);
            }
            while (iter.hasNext()) {
                prin = (ACPrincipalBaseImpl) iter.next();
                type = prin.getPrincipalType();
                prinName = prin.getName();
                if (logger.isLogging(110)) {
                    logger.text(110,
                        "externalizeRole()",
                        "Adding " + type + ":" + prinName + " to acl " + aclName);
                }
                // A principal whose type is neither USER nor USER_GROUP matches neither branch and
                // is skipped without any entry.
                if (type.equals(ResourceType.USER)) {
                    // The anonymous user is matched by object ID. It has no registry identity, so
                    // it is expressed through the unauthenticated entry.
                    if (prin.getObjectID().equals(ObjectIDConstants.ANONYMOUS_USER)) {
                        try {
                            aclEntry = new PDAclEntryUnAuth(getPdCtx(), getPdActionGroup() + getPdAction(), getPdMsgs());
                            acl.setPDAclEntryUnAuth(getPdCtx(), (PDAclEntryUnAuth) aclEntry, getPdMsgs());
                            // the anonymous user also gets the any-other entry
                            aclEntry = new PDAclEntryAnyOther(getPdCtx(), getPdActionGroup() + getPdAction(), getPdMsgs());
                            acl.setPDAclEntryAnyOther(getPdCtx(), (PDAclEntryAnyOther) aclEntry, getPdMsgs());
                        } catch (PDException e) {
                            handlePDException(e);
                        }
                    } else if (prin instanceof ACPumaPrincipal) { 
                    	try {
                            pumaUser = (User) getPumaPrincipal(prin);
                            // The registry name is assembled from the principal name plus the
                            // common and family names of the PUMA user. PDUser then looks up that
                            // identity in the TAM registry.
                            PDRgyUserName rgyUser = new PDRgyUserName(prinName, ((Principal) pumaUser).getCommonName(), pumaUser.getFamilyName());
                            PDUser pdUser = new PDUser(getPdCtx(), rgyUser, getPdMsgs());
                            if (logger.isLogging(112)) {
                                logger.text(112, "addACPrincipalsToACL()", "PDUser for prin: " + prinName + " is: " + pdUser.getId());
                            }
                            // A null or blank PD id means the user has no TAM registry entry. Such
                            // a user is skipped with a trace line rather than failing the whole
                            // role.
                            if (pdUser.getId() != null && pdUser.getId().trim().length() > 0) {
                                aclEntry = new PDAclEntryUser(getPdCtx(), pdUser.getId(), getPdActionGroup() + getPdAction(), getPdMsgs());
                                acl.setPDAclEntryUser(getPdCtx(), (PDAclEntryUser) aclEntry, getPdMsgs());
                            } else {
                                if (logger.isLogging(110)) {
                                    logger.text(112, "addACPrincipalsToACL()", "PDUser for prin: " + prinName + " is empty. Create or import the user into TAM");
                                } 
                            }
                    	} catch (PDException e) {
                            // Per-user PD failures never reach handlePDException. A user who
                            // cannot be resolved is only logged, and the loop moves on to the next
                            // principal.
                            if (logger.isLogging(110)) {
                                logger.text(110, "addACPrincipalsToACL()", "Ignoring PDException and continuing: " + e);
                            }                            
                        } catch (Exception e1) {
                            // other failures for this principal are logged and skipped
                            logger.text(100, "addACPrincipalsToACL()", "Error adding principal: " + prinName + " to acl " + aclName + ", continuing: " + e1);
                        }
                    }
                } else if (type.equals(ResourceType.USER_GROUP)) {
                    // Both pseudo-groups collapse onto the same any-other entry. If both are
                    // present, that entry is simply set twice with the same permission.
                    if (prin.getObjectID().equals(ObjectIDConstants.ALL_USER_GROUPS)
                        || prin.getObjectID().equals(ObjectIDConstants.ALL_AUTHENTICATED_USERS)) {
                        try {
                            aclEntry = new PDAclEntryAnyOther(getPdCtx(), getPdActionGroup() + getPdAction(), getPdMsgs());
                            acl.setPDAclEntryAnyOther(getPdCtx(), (PDAclEntryAnyOther) aclEntry, getPdMsgs());
                        } catch (PDException e) {
                            handlePDException(e);
                        }
                    } else {
                        // The PUMA lookup sits outside the try below. Only a PDException raised
                        // while building or setting the group entry is caught and ignored.
                        pumagroup = (Group) getPumaPrincipal(prin);
                        try {
                            // The entry is keyed by the PUMA group's name. A group entry is only
                            // meaningful when that name matches a TAM group.
                            aclEntry = new PDAclEntryGroup(getPdCtx(), pumagroup.getName(), getPdActionGroup() + getPdAction(), getPdMsgs());
                            acl.setPDAclEntryGroup(getPdCtx(), (PDAclEntryGroup) aclEntry, getPdMsgs());
                        } catch (PDException e) {
                            if (logger.isLogging(110)) {
                                logger.text(110, "addACPrincipalsToACL()", "Ignoring PDException and continuing: " + e);
                            }
                        }
                    }
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "addACPrincipalstoACL()", "OK");
        }
    }
    
    /**
    * Delete is used to internalize a role, or authorization record data, when it is no
    * longer required in the external authorization datastore (TAM).
    * @param roleName A unique string representation of the role to be deleted.
    */
    public void deleteRole(String roleName) throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.entry(111, "deleteRole()");
        // convert roleName to PD Rgy paths and names
        String protObjectName = roleNameToTAM(roleName, getDefaultContextMap(), getOrder(), getRoleDelim());
        // These names come from the same conversions externalizeRole uses, so they match the
        // object and ACL it created.
        String aclName = roleNameToTAMACL(roleName);
        try {
            // The object is deleted first. An intolerable error here ends the method before the
            // ACL step, so the ACL then stays.
            PDProtObject.deleteProtObject(getPdCtx(), protObjectName, getPdMsgs());
            if (isCreateAcl()) {
                // Only the ACL whose name is generated from this role is deleted. ACLs with other
                // names are left alone, and an absent ACL is logged instead of raised.
                if (PDAcl.listAcls(getPdCtx(), getPdMsgs()).contains(aclName)) {
                    PDAcl.deleteAcl(getPdCtx(), aclName, getPdMsgs());
                    logger.text(101, "deleteRole()", "deleting generated ACL: " + aclName);
                } else {
                    logger.text(101, "deleteRole()", "generated ACL: " + aclName + " does not exist");
                }
            }
        } catch (PDException ex) {
            handlePDException(ex);
        }
        if (logger.isLogging(111))
            logger.exit(111, "deleteRole()");
    }
    
    /**
    * This method is used to internalize authorization records from an external datastore that are 
    * related to a role. The role is deleted from the external datastore afterwards.
    * @param roleName A unique string representation of the role to be internalized.
    * @return A Collection of the principals that hold the configured permission on the role.
    */
    public Collection internalizeRole(String roleName) throws ExternalAuthorizationException {

        // Only return TAM user/group content with actions defined
        // get the ACL and have a look 

        if (logger.isLogging(111))
            logger.entry(111, "internalizeRole()");
        // Used below to turn TAM registry names back into portal principals.
        AccessControl ac = ACManager.getAccessControl();
        ArrayList returnList = new ArrayList();
        String protObjectName = roleNameToTAM(roleName, getDefaultContextMap(), getOrder(), getRoleDelim());
        String entryName = null;
        try {
            PDProtObject obj = new PDProtObject(getPdCtx(), protObjectName, null, null, getPdMsgs());
            // findAcl may return an ACL inherited from a parent object. Principals granted on a
            // parent below the root are then returned for this role too.
            PDAcl acl = findAcl(obj);
            if (acl != null) {
                HashMap map = null;
                PDAclEntry entry = null;
                // create principals for user, group, unauth and any-other entries.
                map = acl.getPDAclEntriesUser();
                // The user entries are keyed by name. Each key is resolved to a PDUser so its
                // registry name can be used in createPrincipal.
                Iterator keySetIter = map.keySet().iterator();
                PDUser thisPdUser = null;
                while (keySetIter.hasNext()) {
                    entryName = (String) keySetIter.next();
                    thisPdUser = new PDUser(getPdCtx(), entryName, getPdMsgs());
                    entry = (PDAclEntryUser) map.get(entryName);
                    // This is a substring test. An entry qualifies when its permission text
                    // contains the configured string, e.g. "[WPS]m", anywhere, whatever other
                    // actions it also holds.
                    if (entry.getPermission().indexOf(getPdActionGroup() + getPdAction()) > -1) {
                        // If createPrincipal throws AuthorizationDataException, the whole method
                        // stops. entryName keeps the key that failed, which is used in the log
                        // below.
                        returnList.add(ac.createPrincipal(thisPdUser.getRgyName(), ResourceType.USER));
                    }
                }
                logger.text(112, "internalizeRole()", "finished adding users to returnList. size=" + returnList.size());
                map.clear();
                map = acl.getPDAclEntriesGroup();
                keySetIter = map.keySet().iterator();
                PDGroup thisPdGroup = null;
                while (keySetIter.hasNext()) {
                    entryName = (String) keySetIter.next();
                    thisPdGroup = new PDGroup(getPdCtx(), entryName, getPdMsgs());
                    entry = (PDAclEntryGroup) map.get(entryName);
                    if (entry.getPermission().indexOf(getPdActionGroup() + getPdAction()) > -1) {

                        // Groups follow the same rule as users, converted by their registry name
                        // with the USER_GROUP type.
                        returnList.add(ac.createPrincipal(thisPdGroup.getRgyName(), ResourceType.USER_GROUP));
                    }
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "internalizeRole()", "finished adding groups to returnList. size=" + returnList.size());
                }

                // get unauthorized and add it if it exists and has our permissions.
                if (acl.getPDAclEntryUnAuth() != null) {
                    // An unauthenticated entry holding the permission adds the principal supplied
                    // by ACPrincipalAnonymousUserImpl.
                    PDAclEntryUnAuth unauthAcl = acl.getPDAclEntryUnAuth();
                    if (unauthAcl.getPermission().indexOf(getPdActionGroup() + getPdAction()) > -1) {

                        returnList.add(ACPrincipalAnonymousUserImpl.getACPrincipalAllAuthenticatedImpl());
                    }
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "internalizeRole()", "finished adding Unauthenticated to returnList. size=" + returnList.size());
                }
                // The any-other entry mirrors addACPrincipalstoACL, which writes it for all user
                // groups and all authenticated users. Here it is read back as the
                // all-authenticated principal.
                if (acl.getPDAclEntryAnyOther() != null) {
                    PDAclEntryAnyOther anyotherAcl = acl.getPDAclEntryAnyOther();
                    if (anyotherAcl.getPermission().indexOf(getPdActionGroup() + getPdAction()) > -1) {

                        returnList.add(ACPrincipalAllAuthenticatedImpl.getACPrincipalAllAuthenticatedImpl());
                    }
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "internalizeRole()", "finished adding any-other to returnList. size=" + returnList.size());
                }
            } else {
                // With no ACL on the object or any parent below the root, the list stays empty.
                // deleteRole still runs afterwards.
                if (logger.isLogging(110)) {
                    logger.text(110, "internalizeRole()", "ACL does not exist for POS entry: " + obj.getId());
                }
            }
            // Once all the user/group content is collected, initiate the removal of
            // the respective POS entries from TAM.
            deleteRole(roleName);
        } catch (PDException ex) {
            handlePDException(ex);
        } catch (AuthorizationDataException ex) {
            logger.text(100, "internalizeRole()", "error creating ACPrincipal for : " + entryName);
            // The caller receives a fixed message code. The failing entry name appears only in the
            // log.
            throw new ExternalAuthorizationException(new MessageCode("code", this.getClass().getName(), "key", null));
        }
        if (logger.isLogging(111))
            logger.exit(111, "internalizeRole()" + returnList.toString());
        return returnList;
    }
    
    /**
     * Builds the protected object path. The context map's ctx_pd_root comes first, then one
     * "/segment" for each order character: 'r' role, 'a' APPLICATION_NAME, 's' SERVER_NAME, 'c'
     * CELL_NAME. Other characters and null values add nothing. Example: root "/WP", order "ra",
     * modified role "R" and application "A" give "/WP/R/A". With no root and no matches the result
     * is "".
     */
    public static String roleNameToTAM(String roleName, HashMap context, String order, char roleDelim) {
        if (logger.isLogging(111))
            logger.entry(111, "roleNameToTAM()", roleName + "," + context + "," + order);
        String stToReturn = null;
        // The role name is run through modifyRoleName before any segment is built, the same step
        // roleNameToTAMACL takes, so the path and the ACL name come from one form.
        roleName = modifyRoleName(roleName, roleDelim);
        StringBuffer sbtoReturn = new StringBuffer();
        String appn = (String) context.get("APPLICATION_NAME");
        String celln = (String) context.get("CELL_NAME");
        String servern = (String) context.get("SERVER_NAME");
        String pd_root = (String) context.get("ctx_pd_root");
        if (pd_root != null) {
            sbtoReturn.append(pd_root);
        }
        // note: order string must be unique on each char
        for (int i = 0; i < order.length(); i++) {
            if (order.charAt(i) == 'r' && roleName != null)
                sbtoReturn.append("/" + roleName);
            else if (order.charAt(i) == 'a' && appn != null)
                sbtoReturn.append("/" + appn);
            else if (order.charAt(i) == 's' && servern != null)
                sbtoReturn.append("/" + servern);
            else if (order.charAt(i) == 'c' && celln != null)
                sbtoReturn.append("/" + celln);
        }
        stToReturn = sbtoReturn.toString();
        if (logger.isLogging(111))
            logger.exit(111, "roleNameToTAM()", stToReturn);
        return stToReturn;
    }
    
    /**
     * Builds the ACL name in order: pdRoot without its first character, then "_", then the
     * modified role name. After that '@', space, '.', '(' and ')' are each replaced by the context
     * delimiter. Example: root "/WP", modified role "a.b c" and delimiter '_' give "WP_a_b_c".
     * pdRoot must already be set by initTAM, or substring fails.
     */
    public String roleNameToTAMACL(String roleName) {
        if (logger.isLogging(111))
            logger.entry(111, "roleNameToTAMACL()", roleName);
        roleName = modifyRoleName(roleName, getRoleDelim());
        // substring(1) drops the leading '/' of the root path, e.g. "/WP" becomes "WP", because a
        // path separator is not wanted in an ACL name.
        String stToReturn = getPdRoot().substring(1) + "_" + roleName;
        stToReturn = stToReturn.replace('@', getContextDelim());
        stToReturn = stToReturn.replace(' ', getContextDelim());
        stToReturn = stToReturn.replace('.', getContextDelim());
        stToReturn = stToReturn.replace('(', getContextDelim());
        stToReturn = stToReturn.replace(')', getContextDelim());
        if (logger.isLogging(111))
            logger.exit(111, "roleNameToTAMACL()", stToReturn);
        return stToReturn;

    }
    
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {
        // The base class initializes first. The logger is replaced only after that call returns.
        super.init(aConfig, aProperties);
        
        // The class object is resolved once and cached in the static field, then used to fetch
        // this class's logger.
        logger = LogManager.getLogManager().getLogger((tamExternalAccessControlImplClass == null) 
                ? (tamExternalAccessControlImplClass = classForName("com.ibm.wps.ac.esm.TAMExternalAccessControlImpl")) 
                        : tamExternalAccessControlImplClass);
        if (logger.isLogging(111))
            logger.entry(111, "init()");     
        // These version strings appear in the log messages and in the application name that
        // PDAdmin.initialize registers in initTAM.
        setMAJORVERSION("5");
        setMINORVERSION("00");
        //properties required to be in ExternalAccessControlService.properties
        String[] requiredArgs = {"externalaccesscontrol.ready", "externalaccesscontrol.pdpw", "externalaccesscontrol.pduser", "externalaccesscontrol.pdurl"};
        logger.message(
            102,
            "init()",
            ExternalAccessControlMessages.INITIALIZATION_MESSAGE_3,
            new Object[] { "TAMExternalAccessControlImpl", getMAJORVERSION(), getMINORVERSION()});
        // All four keys must be present. If any is missing, TAM setup is skipped, pdCtx stays
        // null, and init still logs completion.
        boolean satisfiedProperties = passesPropertyVerification(requiredArgs, aProperties);
        if (satisfiedProperties) {
            // A missing or false ready flag stops startup with an exception, even when every
            // required key is present.
            if (!aProperties.getBoolean("externalaccesscontrol.ready", false)) {
                logger.message(100, "init()", ExternalAccessControlMessages.ESM_CONFIG_FILE_NOT_READY_1, new Object[] { "externalaccesscontrol.ready"});
                throw new Exception("externalaccesscontrol.ready must be set to true in ExternalAccessControlService.properties.");
            }
            initTAM(aProperties);
            if (logger.isLogging(110)) {
                logger.text(110, "init()", "initialized logging and properties");
            }

        }
        logger.message(
            102,
            "init()",
            ExternalAccessControlMessages.INITIALIZATION_COMPLETE_3,
            new Object[] { "TAMExternalAccessControlImpl", getMAJORVERSION(), getMINORVERSION()});
        if (logger.isLogging(111))
            logger.exit(111, "init()");
    }
    
    protected void initTAM(Properties aProperties) throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.entry(111, "initTAM()");
        try {            
            // The admin API must be initialized before any PDContext or admin call below. Its
            // failure aborts startup.
            PDAdmin.initialize("WebSphere Portal " + getMAJORVERSION() + "." + getMINORVERSION(), getPdMsgs());
        } catch (PDException ex) {
            logger.message(112, "initTAM()", ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[] { ex.toString()});
            throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[] { ex.toString()});
        }
        
        String pdUser = aProperties.getString("externalaccesscontrol.pduser").trim();
        // Create a pd context to access the protected object space
        setPdUrl(lookWhatIHaveToDoWithWPProperties(aProperties.getString("externalaccesscontrol.pdurl")).trim());
        // The stored password is decrypted first and then trimmed. Only the result goes into the
        // context, as a char array.
        String pd_pw = decryptWASPassword(aProperties.getString("externalaccesscontrol.pdpw")).trim();
        try {
            // The context is stored before testing because testTAMContext reads it through
            // getPdCtx, not through its parameter.
            setPdCtx(new PDContext(pdUser, pd_pw.toCharArray(), getPdUrl()));
        } catch (PDException e) {
            logger.message(100, "initTAM()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { e.toString()});
            logger.message(100, "initTAM()", ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1, new Object[] { pdUser});
            throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1, new Object[] { pdUser});
        }
        if (logger.isLogging(112))
            logger.entry(112, "initTAM()", "Successful formation of PDContext");
        // HERE IS WHERE WE TEST THE CONTEXT TO MAKE SURE IT WORKS
        boolean contextOk = false;
        try {
            // The probe either writes and removes a throwaway object space or throws. Any thrown
            // ExternalAuthorizationException routes startup to the context-error branch below.
            testTAMContext(getPdCtx());
            contextOk = true;
        } catch (ExternalAuthorizationException ex) {
            contextOk = false;
        }
        if (contextOk) {
            // Read the pd_root configuration.
            setPdRoot(aProperties.getString("externalaccesscontrol.pdroot", "/WP"));
            setPdAction(aProperties.getString("externalaccesscontrol.pdaction", "m"));
            setPdActionGroup(aProperties.getString("externalaccesscontrol.pdactiongroup", "[WPS]"));
            // This must follow the two setters above, because it reads both the action and the
            // action group.
            testTAMActions(getPdCtx());
            // set createAcl -- default is yes create acl.
            setCreateAcl(aProperties.getBoolean("externalaccesscontrol.createAcl", true));
            aProperties.getString("externalaccesscontrol.authTableClass", "com.ibm.wps.ac.WPTAMAuthTableImpl.class");
            // The auth table is built only after the root is known. It is given the same action
            // string that addACPrincipalstoACL writes into ACL entries.
            setAuthTable(new WPTAMAuthTableImpl(getPdUrl(), getPdRoot(), getOrder(), getRoleDelim()));
            ((WPTAMAuthTableImpl)getAuthTable()).setAction(getPdActionGroup() + getPdAction());
            // Create Root/namespace to store all the resources
            try {
                // The root object space is created only when it is absent, so restarting against a
                // populated store keeps it.
                ArrayList allObjectSpaces = PDProtObjectSpace.listProtObjectSpaces(getPdCtx(), getPdMsgs());
                if (!allObjectSpaces.contains(getPdRoot())) {
                    PDProtObjectSpace.createProtObjectSpace(getPdCtx(), getPdRoot(), "Portal Server 5", getPdMsgs());
                    if (logger.isLogging(110)) {
                        logger.message(110, "initTAM()", ExternalAccessControlMessages.CREATED_NAMESPACE_ENTRY_2, new Object[] {getPdRoot(), " root namespace "});
                    }
                } else {  //we already have root created 
                    if (logger.isLogging(110))
                        logger.text(110, "initTAM()", "found ObjectSpace: " + getPdRoot());
                }
            } catch (PDException ex) {
                // A tolerated PD error lets startup continue even if the root space was not
                // created.
                handlePDException(ex);
            }
            // create acl instances that exist outside of namespace fragments.
            externalizeExternalACLRole();
            if (logger.isLogging(111))
                logger.exit(111, "initTAM()");
        } else {
            // Reached only when the write test failed. Startup stops with the configured user
            // named in the error.
            logger.message(100, "initTAM()", ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1, new Object[] { pdUser});
            throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1, new Object[] { pdUser});
        }
    }
    
    /**
     * Ensures the configured action group exists, then the configured action inside it, creating
     * each one only if it is missing.
     */
    private void testTAMActions(PDContext ctx) throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.entry(111, "testTAMActions()");
        // Strips the brackets, e.g. "[WPS]" becomes "WPS", the name the action-group calls take.
        // The value must contain a ']' after any '[', or substring throws.
        String pdactionGroupWithoutBrackets = getPdActionGroup().substring(getPdActionGroup().indexOf('[') + 1, getPdActionGroup().lastIndexOf(']'));
        try {
            if (!PDActionGroup.listActionGroups(getPdCtx(), getPdMsgs()).contains(pdactionGroupWithoutBrackets)) {
                PDActionGroup.createActionGroup(getPdCtx(), pdactionGroupWithoutBrackets, getPdMsgs());
                if (logger.isLogging(110))
                    logger.message(
                        110,
                        "testTamActions()",
                        ExternalAccessControlMessages.ESM_CREATED_TOPOLOGY_ITEM_1,
                        new Object[] { "Action Group: " + pdactionGroupWithoutBrackets });
            }
            // The action is looked up within that group only. A same-named action elsewhere does
            // not count, and the action is created in this group.
            if (!PDAction.listActions(getPdCtx(), pdactionGroupWithoutBrackets, getPdMsgs()).contains(getPdAction())) {
                logger.message(100, "testTamActions()", ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { "Action: " + getPdAction()});
                PDAction.createAction(getPdCtx(), getPdAction(), "WP Membership Action", "Portal", pdactionGroupWithoutBrackets, getPdMsgs());
                if (logger.isLogging(110))
                    logger.message(110, "testTamActions()", ExternalAccessControlMessages.ESM_CREATED_TOPOLOGY_ITEM_1, new Object[] { "Action: " + getPdAction()});
            }
        } catch (PDException e) {
            handlePDException(e);
        }
        if (logger.isLogging(111))
            logger.exit(111, "testTAMActions()");
    }    
    
    /**
     * Checks that the context can write by creating and at once deleting an object space named
     * "/Test". Errors go through handlePDException, so a tolerated code counts as success.
     */
    private void testTAMContext(PDContext ctx) throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.entry(111, "testTAMContext()");
        try {
            PDProtObjectSpace.createProtObjectSpace(getPdCtx(), "/Test", "Context test for WP", getPdMsgs());
            PDProtObjectSpace.deleteProtObjectSpace(getPdCtx(), "/Test", getPdMsgs());
        } catch (PDException e) {
            handlePDException(e);
        }
        if (logger.isLogging(111))
            logger.exit(111, "testTAMContext()");
    }
    
    /**
     * Decides whether a PD error is fatal. It scans every message and suppresses the throw if any
     * one of them carries one of the three listed codes, even when the other messages differ. With
     * a null message list it always throws. When suppressed it returns normally, so the caller
     * carries on after its failed call.
     */
    private void handlePDException(PDException ex) throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.exit(111, "handlePDException()");
        // The following code scans the PDException's PDmessages for 'special'
        // cases that we don't want to throw an exception over. Any of these
        // errors are only logged at debug level.
        PDMessages messages = ex.getMessages();
        // The throw is assumed unless a tolerated code is found, so an exception with no messages
        // is always raised.
        boolean throwIt = true;
        PDMessage message = null;
        if (messages != null) {
            Iterator iter = messages.iterator();
            while (iter.hasNext()) {
                message = (PDMessage) iter.next();
                if (logger.isLogging(110)) {
                    logger.text(
                        110,
                        "handlePDException()",
                        "msg text is: " + message.getMsgText() + ", msg code is: " + message.getMsgCode());
                }
                if (message.getMsgCode() == 348131929) {
                    throwIt = false;
                } else if (message.getMsgCode() == 268808650) {
                    throwIt = false;
                } else if (message.getMsgCode() == 268808652) {
                    throwIt = false;
                }
            }
        } 
        if (throwIt) {
            logger.message(100, "handlePDException()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString()});
            throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString()});
        } else {
            if (logger.isLogging(111))
                logger.exit(111, "handlePDException()", "throw it = " + throwIt);
        }
    }
    
    /**
     * Walks up the path until an ACL is found. It takes the object's own ACL first; if there is
     * none, it cuts the path at the last '/' and recurses, returning null once the parent equals
     * pdRoot. Example: "/WP/R/A" with no ACLs goes to "/WP/R", whose parent "/WP" equals the root,
     * giving null. An ACL on the root object itself is therefore never returned.
     */
    private PDAcl findAcl(PDProtObject object) throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.entry(111, "findAcl()", object.toString());
        PDAcl acl = null;
        try {
            acl = object.getAcl();
            if (acl == null) {
                String fullObjectName = object.getId();
                // The cut keeps everything before the last '/', e.g. "/WP/R/A" becomes "/WP/R".
                String shortenedObjectName = fullObjectName.substring(0, fullObjectName.lastIndexOf("/"));
                if (shortenedObjectName != null && !shortenedObjectName.equals(getPdRoot())) {
                    acl = findAcl(new PDProtObject(getPdCtx(), shortenedObjectName, null, null, getPdMsgs()));
                } else
                    return null;
            }
        } catch (PDException ex) {
            // When a tolerated error is swallowed, acl keeps its value so far, which may be null,
            // and the method returns it.
            handlePDException(ex);
        }
        if (logger.isLogging(111) && acl != null) {
            try {
                // Reading the ACL id can itself fail. That failure is always raised, without
                // handlePDException's filtering.
                logger.exit(111, "findAcl()", acl.getId());
            } catch (PDException ex) {
                logger.message(100, "findAcl()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString()});
                throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString()});
            }
        }
        return acl;
    }
    
    /**
     * Every call empties the shared buffer before handing it out. Messages from a failed call must
     * therefore be read from the exception, as handlePDException does, not from this buffer.
     */
    public PDMessages getPdMsgs() {
        pdMsgs.clear();
        return pdMsgs;
    }
    
    public void destroy() throws ExternalAuthorizationException {
        if (logger.isLogging(111))
            logger.entry(111, "destroy()");
        try {
            // Shuts down the admin API that initTAM initialized. A tolerated error here is only
            // logged.
            PDAdmin.shutdown(getPdMsgs());
        } catch (PDException ex) {
            handlePDException(ex);
        }
        if (logger.isLogging(111))
            logger.entry(111, "destroy()");
    }
    
    /**
     * Getter for property pdCtx.
     * @return Value of property pdCtx.
     */
    public PDContext getPdCtx() {
        return pdCtx;
    }
    
    /**
     * Setter for property pdCtx.
     * @param pdCtx New value of property pdCtx.
     */
    public void setPdCtx(PDContext pdCtx) {
        this.pdCtx = pdCtx;
    }
    
    /**
     * Getter for property pdUrl.
     * @return Value of property pdUrl.
     */
    public URL getPdUrl() {
        return pdUrl;
    }
    
    /**
     * Setter for property pdUrl.
     * @param pdUrl New value of property pdUrl.
     */
    public void setPdUrl(String pdUrl) throws ExternalAuthorizationException {
        try {
            if (logger.isLogging(111))
                logger.entry(111, "setPdUrl()", pdUrl);
            // The URL is parsed first, so a malformed value goes to the catch below before any
            // file check.
            this.pdUrl = new URL(pdUrl);
            // The URL's path is treated as a local file path, e.g. "file:/opt/pd.conf" gives
            // "/opt/pd.conf".
            File pdFile = new File(this.getPdUrl().getFile());
            if (logger.isLogging(110))
                logger.text(110, "setPdUrl()", "Checking for file: " + pdFile.getAbsoluteFile());
            // A missing file raises an error even though pdUrl has already been assigned the
            // parsed URL.
            if (!pdFile.exists()) {
                logger.message(100, "setPdUrl()", ExternalAccessControlMessages.PD_CONFIG_FILE_DOES_NOT_EXIST_1, new Object[] { pdFile.getName()});
                throw new ExternalAuthorizationException(ExternalAccessControlMessages.PD_CONFIG_FILE_DOES_NOT_EXIST_1, new Object[] { pdFile.getName()});
            }
        } catch (MalformedURLException malex) {
            logger.message(100, "setPdUrl()", ExternalAccessControlMessages.ESM_CONFIG_FILE_1, new Object[] { malex.getMessage()});
            throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONFIG_FILE_1, new Object[] { malex.toString()});
        }
        if (logger.isLogging(111))
            logger.exit(111, "setPdUrl()", 0);
    }
    
    /**
     * Getter for property pdAction.
     * @return Value of property pdAction.
     */
    public String getPdAction() {
        return pdAction;
    }
   
    /**
     * Getter for property pdActionGroup.
     * @return Value of property pdActionGroup.
     */
    public String getPdActionGroup() {
        return pdActionGroup;
    }
  
    /**
     * Getter for property pdRoot.
     * @return Value of property pdRoot.
     */
    public String getPdRoot() {
        return pdRoot;
    }
        
    /**
     * Setter for property pdAction.
     * @param pdAction New value of property pdAction.
     */
    public void setPdAction(String pdAction) {
        this.pdAction = pdAction;
    }
     
    /**
     * Setter for property pdActionGroup.
     * @param pdActionGroup New value of property pdActionGroup.
     */
    public void setPdActionGroup(String pdActionGroup) {
        this.pdActionGroup = pdActionGroup;
    }
    
    /**
     * Setter for property pdRoot.
     * @param pdRoot New value of property pdRoot.
     */
    public void setPdRoot(String pdRoot) {
        // Keeps the field and the context map in step: roleNameToTAM reads the root only from the
        // map key "ctx_pd_root". Setting pdRoot any other way would leave object paths with the
        // old prefix.
        this.pdRoot = pdRoot;        
        getDefaultContextMap().put("ctx_pd_root", pdRoot);
    }
  
    
    /**
     * Getter for property createAcl.
     * @return Value of property createAcl.
     */
    public boolean isCreateAcl() {
        return createAcl;
    }
    
    /**
     * Setter for property createAcl.
     * @param createAcl New value of property createAcl.
     */
    public void setCreateAcl(boolean createAcl) {
        this.createAcl = createAcl;
    }  
    
	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}  
      
}

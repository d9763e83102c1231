package com.ibm.wps.pdmapi;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.commands.ACLCommands;
import com.ibm.pcm.apis.response.Response;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.URL;
import com.ibm.wcm.portal.search.results.SearchResult;
import com.ibm.wcm.portal.search.results.SearchResultLookup;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.shared.AdminUniqueNamesMappingService;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.CreateUrlCommand;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletRequest;

/**
 * This class has static methods to deal with ACL commands.
 * It also holds the permission and resource type constants used with ACLCommands.
 */
public final class ACLUtility {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77," +
            " (C) Copyright Example Vendor 2001, 2003 - All Rights reserved." +
            " US Government Users Restricted Rights - Use, duplication or" +
            " disclosure restricted by GSA ADP Schedule Contract with" +
            " Example Vendor.";

    /**
     * Resource permissions are bit flags that can be combined with OR. The granted set is stored
     * on a resource as a decimal string, e.g. VIEW | EDIT = 8 + 4 = 12, stored as "12".
     */
    public final static int NONE      = 0;
    public final static int ADDCHILD  = 1 << 0;
    public final static int DELETE    = 1 << 1;
    public final static int EDIT      = 1 << 2;
    public final static int VIEW      = 1 << 3;
    public final static int GRANTACCESS = 1 << 4;
    public final static int DELEGATE  = 1 << 5;
    public final static int LOCKOVERRIDE = 1 << 6;
    /**
     * ALL sets all seven bits: 1 + 2 + 4 + 8 + 16 + 32 + 64 = 127. It is used as the request mask,
     * so verifyAuthority reports every flag the user holds.
     */
    public final static int ALL = ADDCHILD | DELETE | EDIT |
                                  VIEW | GRANTACCESS | DELEGATE |
                                  LOCKOVERRIDE;

    /**
     * This is the property key under which the decimal permission string is stored on each
     * resource.
     */
    public final static String PERMISSIONS = "permissions";

    // ----- system priviledges
    public final static int OVERRIDE = 0;
    public final static int NOAUTHORITY = 1;
    public final static int RULECREATE = 2;
    public final static int RULEUPDATE = 3;
    public final static int RULEDELETE = 4;
    public final static int CAMPAIGNCREATE = 5;
    public final static int CAMPAIGNUPDATE = 6;
    public final static int CAMPAIGNDELETE = 7;
    public final static int PROJECTCREATE = 8;
    public final static int PROJECTUPDATE = 9;
    public final static int PROJECTDELETE = 10;
    public final static int USERSCREATE = 11;
    public final static int USERSUPDATE = 12;
    public final static int USERSDELETE = 13;
    public final static int SERVERSCREATE = 14;
    public final static int SERVERSUPDATE = 15;
    public final static int SERVERSDELETE = 16;
    public final static int SERVERSPUBLISH = 17;
    public final static int APPROVECONTENT = 18;
    public final static int APPROVEREQUEST = 41;
    public final static int SELECTPROCESS = 19;

    // -------- Content system priviledges
    public final static int CONTENTVIEW = 23;
    public final static int CONTENTCREATE = 24;
    public final static int CONTENTDELETE = 25;
    public final static int CONTENTUPDATE = 26;
    public final static int CONTENTCHECKLINKS = 42;
    public final static int CONTRIBUTIONTEMPLATESCREATE = 27;
    public final static int CONTRIBUTIONTEMPLATESDELETE = 28;
    public final static int CONTRIBUTIONTEMPLATESUPDATE = 29;
    public final static int SYNDICATEDCONTENTREFRESH = 30;
    public final static int SYNDICATEDCONTENTSUBSCRIBE = 31;
    public final static int SYNDICATEDCONTENTUNSUBSCRIBE = 32;
    public final static int GENERATIONTEMPLATESCREATE = 33;
    public final static int GENERATIONTEMPLATESDELETE = 34;
    public final static int GENERATIONTEMPLATESUPDATE = 35;
    public final static int RESOURCESCREATE = 36;
    public final static int RESOURCESUPDATE = 37;
    public final static int RESOURCESDELETE = 38;
    public final static int IMPORTSITE = 39;
    public final static int IMPORTFILE = 43;
    public final static int EDITIONSCREATE = 40;
    public final static int EDITIONSUPDATE = 44;
    public final static int EDITIONSDELETE = 45;


    // ACL Resource types.  
    public final static String PROJECT_TYPE  = 
        ResourceType.WPCP_PROJECT.toString();
    public final static String FILE_TYPE     = 
        ResourceType.WPCP_RESOURCE.toString();
    public final static String FOLDER_TYPE   = 
        ResourceType.WPCP_DIRECTORY.toString();

    
    /**
     * Check system wide permissions.
     *
     * @param permission  The permission that will be checked for
     * @param response  The response of the operation.
     */
    public static boolean checkSystemPermission(PDMEnvironment penv,
                                                int permission,
                                                Response response) {
        // A null response is replaced by a local adapter so callers may pass null. Any error
        // message is then lost to the caller.
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (penv == null) {
            // A null penv is reported as a missing parameter. A null result from getAuthorEnv is
            // caught by the overload below as an error message.
            response.setParameterRequired("PDMEnvironment penv");
            return false;
        }
        AuthoringEnvironment aenv = penv.getAuthorEnv();

        return checkSystemPermission(aenv, permission, response);
    }


    /**
     * Check system wide permissions.
     *
     * @param permission  The permission that will be checked for
     * @param response  The response of the operation.
     */
    public static boolean checkSystemPermission(AuthoringEnvironment aenv,
                                                int permission,
                                                Response response) {
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (aenv == null) {
            response.setErrorMessage("AuthoringEnvironment cannot be null.");
            return false;
        }

        ACLCommands cmd = new ACLCommands(aenv);
        return cmd.systemAuthority(permission, response);
    }


    /**
     * Determine the resource permissions the current user
     * has on a resource.
     *
     * @param resource  The resource whose permissions are
     *                  to be determined
     * @param response  The response of the operation.
     */
    public static void resourcePermissions(PDMEnvironment penv,
                                           ResourceInfo resource,
                                           Response response) {
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (resource == null) {
            response.setParameterRequired("ResourceInfo resource");
            return;
        }

        if (penv == null) {
            response.setParameterRequired("PDMEnvironment penv");
            return;
        }
        AuthoringEnvironment aenv = penv.getAuthorEnv();

        ACLUtility.resourcePermissions(aenv, resource, response);
    }


    /**
     * Determine the resource permissions the current user
     * has on a resource.
     *
     * @param resource  The resource whose permissions are
     *                  to be determined
     * @param response  The response of the operation.
     */
    public static void resourcePermissions(AuthoringEnvironment aenv,
                                           ResourceInfo resource,
                                           Response response) {
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (resource == null) {
            response.setParameterRequired("ResourceInfo resource");
            return;
        }

        if (aenv == null) {
            response.setErrorMessage("AuthoringEnvironment cannot be null.");
            return;
        }

        // ResourceInfo keeps its guid under "WPCPGuid", while InfoObject uses "guid".
        String guid = resource.getProperty("WPCPGuid");
        if (guid == null) {
            response.setErrorMessage("guid cannot be null.");
            return;
        }

        // The resource is reset to NONE before the lookup, so a failed lookup leaves "0" rather
        // than a stale value.
        resource.setProperty(PERMISSIONS, Integer.toString(NONE));

        // Get the access permissions for this guid
        ACLCommands cmd = new ACLCommands(aenv);
        // Only the bits of ALL that the user actually holds come back in auths.
        int auths = cmd.verifyAuthority(ALL,
                                        guid,
                                        response);

        // Store the returned permissions on the resource
        if (!isErrorResponse(response)) {
            resource.setProperty(PERMISSIONS,
                                 Integer.toString(auths));
        }
    }


    /**
     * Determine the resource permissions that the current user 
     * has for a collection of resources.
     *
     * @param resources  The resources whose permissions are
     *                   to be determined
     * @param response  The response of the operation.
     */
    public static void massResourcePermissions(PDMEnvironment penv,
                                               Collection resources,
                                               Response response) {
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (resources == null) {
            response.setParameterRequired("Collection resources");
            return;
        }

        if (penv == null) {
            response.setParameterRequired("PDMEnvironment penv");
            return;
        }
        AuthoringEnvironment aenv = penv.getAuthorEnv();

        ACLUtility.massResourcePermissions(aenv, resources, response);
    }


    /**
     * Determine the resource permissions that the current user 
     * has for a collection of resources.
     *
     * @param resources  The resources whose permissions are
     *                   to be determined
     * @param response  The response of the operation.
     */
    public static void massResourcePermissions(AuthoringEnvironment aenv,
                                               Collection resources,
                                               Response response) {
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (resources == null) {
            response.setParameterRequired("Collection resources");
            return;
        }

        if (aenv == null) {
            response.setErrorMessage("AuthoringEnvironment cannot be null.");
            return;
        }

        // Create a list of guids.
        Vector guids = new Vector(resources.size());

        // Put all guids into list and give all
        // resources base permissions.
        Iterator iter = resources.iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            if (next instanceof ResourceInfo) {
                ResourceInfo resInfo = (ResourceInfo)next;
                // This first pass gives every ResourceInfo and InfoObject NONE before the batch
                // call. Elements of any other type are skipped in both passes and keep whatever
                // they had.
                resInfo.setProperty(PERMISSIONS, Integer.toString(NONE));
    
                String guid = resInfo.getProperty("WPCPGuid");
                if (guid != null) {
                    guids.add(guid);
                }
            }
            else
            if (next instanceof InfoObject){
                InfoObject infoObj = (InfoObject)next;
                infoObj.setProperty(PERMISSIONS, Integer.toString(NONE));
    
                String guid = infoObj.getProperty("guid");
                // An InfoObject guid that is null or empty falls back to the "guid" entry of its
                // "appVars" subproperties.
                if ((guid == null) || (guid.equals(""))) {
                    // InfoObjects can keep the guid in a subproperty.
                    Properties appVars =
                        infoObj.getSubProperties("appVars");
                    if (appVars != null) {
                        guid = appVars.getProperty("guid");
                    }
                }
                if (guid != null) {
                    guids.add(guid);
                }
            }
        }

        // Convert the guid list to a guid array
        String[] guidArray = new String[guids.size()];
        // Passing a correctly sized array lets toArray fill and return that same array.
        guidArray = (String[])guids.toArray(guidArray);

        // Get the access permissions for all guids
        ACLCommands cmd = new ACLCommands(aenv);
        // guidArray may be empty when no element had a guid. The hashtable is keyed by guid and
        // maps it to a permission string.
        Hashtable hash = cmd.massVerifyAuthority(ALL,
                                                 guidArray,
                                                 response);

        // Mask in the permissions returned for all guids.
        if (!isErrorResponse(response)) {
            // This second pass derives each guid again because the guid array does not record
            // which object it came from. The lookup rules must stay the same as in the first pass.
            iter = resources.iterator();
            while (iter.hasNext()) {
                Object next = iter.next();
                if (next instanceof ResourceInfo) {
                    // Get resource permissions from returned hash table.
                    ResourceInfo resInfo = (ResourceInfo)next;
                    String guid = resInfo.getProperty("WPCPGuid");
                    // A resource without a GUID gets no permissions.
                    String permissions = (guid != null)
                        ? (String)hash.get(guid)
                        : String.valueOf(NONE);
        
                    resInfo.setProperty(PERMISSIONS,
                                        permissions);
                }
                else {
                    if (next instanceof InfoObject) {
                        InfoObject infoObj = (InfoObject)next;
                        String guid = infoObj.getProperty("guid");
                        if ((guid == null) || (guid.equals(""))) {
                            // InfoObjects can keep the guid in a subproperty.
                            Properties appVars =
                                infoObj.getSubProperties("appVars");
                            if (appVars != null) {
                                guid = appVars.getProperty("guid");
                            }
                        }
                        // An InfoObject without a GUID gets no permissions.
                        if ((guid != null) && (!guid.equals(""))) {
                            String permissions = (String)hash.get(guid);
                            infoObj.setProperty(PERMISSIONS, permissions);
                        }
                        else {
                            infoObj.setProperty(PERMISSIONS,
                                                String.valueOf(NONE));
                        }
                    }
                }
            }
        }
    }


    /**
     * Obtain a list of subgroup ID's for a given parent group.  This list
     * can be used to determine what subgroups are viewable by the user.
     * This may return null.
     *
     * @param penv  The PDMEnvironment containing the required resources
     *              to run this command.
     * @param parentGroup  This indicates the parent group to obtain
     *                     the subgroup list of.
     */
    public static List getSubgroups(PDMEnvironment penv,
                                    String parentGroup,
                                    Response response) {
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (parentGroup == null) {
            response.setParameterRequired("String parentGroup");
            return null;
        }

        if (penv == null) {
            response.setParameterRequired("PDMEnvironment penv");
            return null;
        }
        AuthoringEnvironment aenv = penv.getAuthorEnv();

        return getSubgroups(aenv, parentGroup, response);
    }


    /**
     * Obtain a list of subgroup ID's for a given parent group.  This list
     * can be used to determine what subgroups are viewable by the user.
     * This may return null.
     *
     * @param aenv  The AuthoringEnvironment containing the required resources
     *              to run this command.
     * @param parentGroup  This indicates the parent group to obtain
     *                     the subgroup list of.
     */
    public static List getSubgroups(AuthoringEnvironment aenv,
                                    String parentGroup,
                                    Response response) {
        if (response == null) {
            response = new ResponseAdapter();
        }

        if (parentGroup == null) {
            response.setParameterRequired("String parentGroup");
            return null;
        }

        if (aenv == null) {
            response.setErrorMessage("AuthoringEnvironment cannot be null.");
            return null;
        }

        ACLCommands cmd = new ACLCommands(aenv);
        // This may return null, for example when the command reports an error through the
        // response.
        return cmd.getSubgroups(parentGroup, response);
    }


    
    /**
     * A null response counts as an error, and an empty message counts as success.
     */
    private static boolean isErrorResponse(Response response) {
        if (response == null) {
            return true;
        }

        String m = response.getErrorMessage();
        if (m == null) {
            return false;
        }
        else {
            return (m.length() > 0);
        }
    }
    public static String getAccessControlURL(ServletRequest request, String resourceType, String contentNode) {
        String accessControlURL = null;
        if (request != null) {
   
            try {
                CreateUrlCommand createUrlCommand = new CreateUrlCommand();
                RunData runData = RunData.from(request);
                createUrlCommand.setRunData(runData);
                
                //Get the current CN
                AdminUniqueNamesMappingService namesMapping =
                    (AdminUniqueNamesMappingService) ServiceManager.getService(AdminUniqueNamesMappingService.class,
                            true);                    
                
                // The "ASSIGN_ROLES" unique name supplies both the content node GUID and, through
                // the request, the composition node.
                ObjectID cNode = namesMapping.getGUID("ASSIGN_ROLES");
                String compositionNode = AdminPortletUtils.getStringControlObjectID(request,
                        AdminPortletUtils.getGuidStringFromUniqueName("ASSIGN_ROLES"));
                // The URL is built only when both the mapped "ASSIGN_ROLES" GUID and the
                // composition node are found. Otherwise null is returned.
                if(cNode != null && compositionNode != null){ 
                    createUrlCommand.setContentNode(cNode);
                    createUrlCommand.setCompositionNode(AdminPortletUtils.getObjectIDFromString(compositionNode));
                    createUrlCommand.setNewWindow(true);
                    createUrlCommand.setPortletWindowState("Solo");
                    createUrlCommand.setPacCheck("NoCheck");
                    createUrlCommand.addQueryData("wps.navigation.init", "init");
                    createUrlCommand.addQueryData("wps.navigation.push", "push");
                    // The same contentNode is passed as both the working and the origin content
                    // node.
                    createUrlCommand.addQueryData("WORKING_CONTENT_NODE", contentNode);
                    createUrlCommand.addQueryData("ORIGIN_CONTENT_NODE", contentNode);
                                        
                    // get the resource name from the contentNode GUID
                    // we need to use the appropriate SearchResultLookup based on the type of resource
                    String resourceName = "";
                    try {
                        if (contentNode != null) {
                            ResourceType rt = null;
                            // resourceType is matched against the string forms of the ResourceType
                            // constants to pick the lookup type. An unmatched type leaves rt null.
                            if (PROJECT_TYPE.equals(resourceType)) {
                               rt = ResourceType.WPCP_PROJECT;
                            } 
                            else if (FILE_TYPE.equals(resourceType)) {
                               rt =  ResourceType.WPCP_RESOURCE;
                            }
                            else if (FOLDER_TYPE.equals(resourceType)) {
                               rt =  ResourceType.WPCP_DIRECTORY;
                            }                        
                            
                            SearchResultLookup lookup = new SearchResultLookup(rt);
                            SearchResult result = lookup.get(AdminPortletUtils.getObjectIDFromString(contentNode));
                            if (result != null) {
                                Hashtable attributes = result.getAttributes();
                                // A missing title attribute makes resourceName null rather than
                                // "".
                                resourceName = (String)attributes.get("wpcpmetadata.title");
                            }
                        }
                    } catch (Exception e) {
                        System.err.println(e.getMessage());
                        e.printStackTrace();
                    }
                       
                    createUrlCommand.addQueryData("WPCP_RESOURCE_TYPE", resourceType);
                    createUrlCommand.addQueryData("WPCP_RESOURCE_NAME", resourceName);
                    createUrlCommand.setRequestID(false);
                    createUrlCommand.execute();
                    URL aclURL = createUrlCommand.getURL();
                    
                    if (aclURL != null) {
                        accessControlURL = aclURL.toString();
                    }   
                }
            } catch (CommandException ce) {
                ce.printStackTrace();
            }
        }
        
        // The returned value belongs to this call only. When the request is null, the IDs are
        // missing or a CommandException occurs, null is returned.
        return accessControlURL;
    }
    
}

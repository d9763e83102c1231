/*
 * Cleans up portal access control in two passes, each change being made through the command
 * objects as the XML access scripting user and logged to a report writer. The first pass walks the
 * subtree of each implicit page and, if every content node in it has exactly one manager role
 * mapped to one and the same principal, turns the whole tree private with that principal as owner.
 * The second pass walks resources depth first from the virtual portal resource and, per predefined
 * action set, removes child role blocks, roles or mappings that the parent's effective mappings
 * already cover. optimize must be the entry point, because it sets the writer and the acting user
 * that every later step relies on.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.DeleteRoleCommand;
import com.ibm.wps.command.ac.DeleteRoleMappingCommand;
import com.ibm.wps.command.ac.ModifySingleRoleBlockCommand;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * During the optimization, the following steps are performed:
 * - durable objects which are totally implicit are set to private
 * - role domains are optimized by merging them with their parent role domain
 *   when
 *   <ol>
 *   <li>the roles in a role domain are identical to the roles in its parent role domain
 *   <li>the roles in a role domain are supersets of the roles in its parent role domain
 *   <li>there are no roles in the parent nor in the child role domain
 *   </ol>
 */
public class Optimizer {

    private static final Logger logger = LogManager.getLogManager().getLogger(Optimizer.class);

    private ResourceManager resourceManager;
    private RoleManager roleManager;
    /**
     * Acting user for every command issued here; null until optimize fills it in.
     */
    private ACPrincipal xmlScriptingUser;
    /**
     * Target of all report output; set by optimize, so the write helpers only work after that
     * call.
     */
    private Writer reportWriter;
    
    /**
     * Leaves the report writer and acting user unset, so the instance is only usable through
     * optimize.
     */
    Optimizer(ResourceManager resourceManager, RoleManager roleManager){
        this.resourceManager = resourceManager;
        this.roleManager = roleManager;   
    }
    
    /**
     * Make implicit resource trees private and combine redundant role
     * domains, writing a report of all changes.
     */    
    void optimize(Writer reportWriter) throws
            AuthorizationDataException,
            ExternalAuthorizationException,
            AuthorizationModelException,
            CommandException
    {
        if( logger.isLogging(111)) {
            logger.entry(111,"optimize");
        }
        // Stored before any work starts, because both passes write report entries as they change
        // data.
        this.reportWriter=reportWriter;

        // Must be fetched before either pass, since every command built below runs as this user.
        xmlScriptingUser = ACManager.getAccessControl().getXmlAccessScriptingUser(ObjectIDConstants.ADMIN_USER);
        // Private trees are made first; the role domain pass then skips any child that is private,
        // so trees switched here are left alone.
        transformResourcesToPrivate();
        
        combineAllRoleDomains();
     }


    /**
     * Switch implicit resource trees to private when all their content nodes
     * have a single manager mapping to the same principal.
     */
    private void transformResourcesToPrivate() throws 
            AuthorizationDataException,
            AuthorizationModelException,
            CommandException
    {
        try {        
            boolean makePrivate = true;
            Collection implicitNodes = PageInstance.findAllImplicit();
            Iterator iterator = implicitNodes.iterator();

            Collection childs = null;
            while( iterator.hasNext()) {
                // Reset for each implicit root, since a failed check on the previous root leaves
                // it false.
                makePrivate = true;
                ObjectID resource = (ObjectID)iterator.next();
                ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resource);
                // Roots that are already private need no change, and externalized ones are not
                // touched.
                if( protRes.isPrivate() || protRes.isExternalized() ) {
                    continue;
                }
                
                // Passing null accepts whichever single manager principal the root has; the result
                // becomes the owner that every node below must match.
                ACPrincipal principal = isTransformPossible(resource,null);
                if( principal == null ) {
                    continue;
                }

                // Breadth first walk: childs holds the current level and nextChilds gathers the
                // level below, until a level is empty or a node fails.
                childs = resourceManager.getChildNodesByExternalID(resource);
                
                while( childs.size() > 0 && makePrivate ) {
                    Collection nextChilds = new ArrayList();
                    Iterator childIterator = childs.iterator();
                    while( childIterator.hasNext() && makePrivate ) {
                        ObjectID childResource = (ObjectID)childIterator.next();
                        protRes = resourceManager.getResourceByExternalID(childResource);
                        // A single externalized node anywhere below rules out the whole tree.
                        if( protRes.isExternalized() ) {
                            makePrivate = false;
                            break;
                        } else if( protRes.isPrivate() ) {
                            // Private children are skipped and their own children are not queued,
                            // so subtrees that are already private are not examined.
                            continue;
                        }
                        else if( protRes.getExternalOID().getResourceType().equals(ResourceType.CONTENT_NODE)) {
                            
                            // Reassigned with the result: a matching node returns the same
                            // principal, a portlet entity without roles returns the principal
                            // passed in, and null stops the walk.
                            principal = isTransformPossible(childResource,principal);
                            if( principal == null ) {
                                makePrivate = false;
                                break;
                            }
                            nextChilds.addAll(resourceManager.getChildNodesByExternalID(childResource));
                        }
                    }              
                    childs = nextChilds;
                }
                // Reached with makePrivate still true only when every examined node agreed on the
                // owner found at the root.
                if( makePrivate ) {
                    resourceManager.modifyState(resource,true,principal.getObjectID(),true);
                    writeMadePrivateReport(resource,principal);
                }
            }
        } catch( DataBackendException ex ) {
            // Any data backend failure inside the loop is rethrown as an authorization data error,
            // not only one raised by findAllImplicit.
            throw new AuthorizationDataException(
                    GeneralMessages.EXCEPTION_IN_1,
                    new Object[] {"PageInstance.findAllImplicit()"},ex);                    
        }
    }

    /**
     * Check if transformation of a node into a private is possible
     * i.e. there is only one manager role in the role domain
     */
    private ACPrincipal isTransformPossible(ObjectID resource, ACPrincipal principal ) 
            throws AuthorizationDataException, AuthorizationModelException
    {
        // The role map is keyed by RoleData; only the keys are inspected here.
        Collection roles = roleManager.loadRoles(resource).keySet();
        
        if( roles.size() == 1 ) {
            Iterator rolesIterator = roles.iterator();
            RoleData role = (RoleData)rolesIterator.next();
            Collection mappedPrincipals = role.getMappedPrincipals();


            // Example: one role whose action set is MANAGER and is mapped to a single principal P
            // returns P when the caller passed null or P itself; mapped to two principals, or to a
            // different principal, it falls through to null.
            if (  role.getActionSet().equals(ActionSet.MANAGER) && mappedPrincipals.size() == 1 ) {
                ACPrincipal mappedPrincipal = (ACPrincipal)mappedPrincipals.iterator().next();

                if( principal==null || mappedPrincipal.equals(principal) ) {
                    return mappedPrincipal;
                }
            }
        } else if (roles.size()==0 && resource.getResourceType().equals(ResourceType.PORTLET_ENTITY)) {
            // portlet entities without roles keep the given principal
            return principal;            
        }
        return null;     
    }

    /**
     * Combine all role domains, regardless of their type
     */
    private void  combineAllRoleDomains() throws AuthorizationDataException, CommandException {
        // The walk starts at the virtual portal resource, so only resources reached through
        // getSharedChildNodes from there are considered.
        ObjectID parentOID = ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL;
        ProtectedResourceRO parentResource = 
            resourceManager.getResourceByExternalID(parentOID);
       
        combineChildRoleDomains(parentResource);      
    }
   
    /**
     * Combine the role domains of the direct child resources with the
     * role domain of the parent resource
     */
    private void  combineChildRoleDomains(ProtectedResourceRO parentResource) 
        throws AuthorizationDataException, CommandException
    {
        if( logger.isLogging(112)) {
            logger.entry(112,"combineChildRoleDomains",
                         new Object[] {"parentResource: "+parentResource});
        }               
        
        // combine all roles which are equal to or superset of the parent group
        ProtectedResourceRO[] childResources = 
             getChildResources(parentResource.getObjectID());
             
        // Computed once, before any child is changed, so every sibling is compared against the
        // same parent state.
        Map inheritedParentMappings = getInheritedRoleMappings(parentResource);  
        for (int i=0;i<childResources.length;i++) {
            // Guards against a resource listed as its own child, which would otherwise be merged
            // with itself and recurse without end.
            if( !parentResource.getObjectID().equals(childResources[i].getObjectID())) {
                combineTwoRoleDomains(parentResource,childResources[i],inheritedParentMappings);
            }
        }
      
        // recurse into the child role domains
        for (int i=0;i<childResources.length;i++) {
            if( !parentResource.getObjectID().equals(childResources[i].getObjectID())) {
              combineChildRoleDomains(childResources[i]);
            }
        }
        if( logger.isLogging(112)) {
            logger.exit(112,"combineChildRoleDomains");
        }               
    }
    
    /**
     * Merge the role domain of the child into the role domain of the parent
     * for every predefined action set.
     */
    private void combineTwoRoleDomains(ProtectedResourceRO parent,
                                       ProtectedResourceRO child,
                                       Map inheritedParentMappings)
        throws AuthorizationDataException, CommandException
    {
        if( logger.isLogging(112)) {
            logger.entry(112,"combineTwoRoleDomains",
                         new Object[] {parent,child});
        }                   
        // Parent and child must be both externalized or both internal; a mixed pair is left
        // unchanged.
        if( parent.isExternalized() != child.isExternalized() ) {
            // we should not modify roles in an externalized role domain
            if( logger.isLogging(112)) {
                logger.text(112,"combineTwoRoleDomains",
                            "Skipping child node due to externalization: "+child);            
            }
            return;            
        }

        // Private children keep their roles; this also covers trees made private in the first
        // pass.
        if( child.isPrivate() ) {
            // we should not modify roles in a private role domain
            return;
        }        
        
        // iterate over supported action sets
        for (int i=0;i<ActionSetImpl.PREDEFINED_ACTION_SETS.length;i++) {
            // Loaded inside the loop rather than once before it, so each action set is compared
            // against the child's roles as they stand after the commands issued for the previous
            // one.
            Map childRoleDataMap = roleManager.loadRoles(child.getExternalOID());

            // May be null if the map has no entry for this action set; the callee treats that as
            // no mappings.
            Set inheritedParentMappingsForActionSet = 
                (Set)inheritedParentMappings.get(ActionSetImpl.PREDEFINED_ACTION_SETS[i]);
                
            combineTwoRoleDomainsForActionSet(parent,child,ActionSetImpl.PREDEFINED_ACTION_SETS[i],
                                              childRoleDataMap,inheritedParentMappingsForActionSet);
        }
    }

    /**
     * Merge two given role domains according to the scheme
     */
    private void combineTwoRoleDomainsForActionSet(ProtectedResourceRO parent,
                                                   ProtectedResourceRO child,
                                                   ActionSet actionSet,
                                                   Map     childRoleDataMap,
                                                   Set     parentMappings)
    throws AuthorizationDataException, CommandException
    {
        if( logger.isLogging(112)) {
            logger.entry(112,"combineTwoRoleDomainsForActionSet",
                         new Object[] {parent,child,actionSet});
        }                   
        
        // Holds only the child's own mappings for this action set, while the parent set also
        // includes what the parent inherits.
        Collection childMappings = getMappedPrincipals(childRoleDataMap,actionSet);
        if( parentMappings == null ) {
            parentMappings = Collections.EMPTY_SET ;
        }
            
        // Case table, with parent P and child C: both empty means combine; P empty with C
        // non-empty means only drop the block; C a superset of P means combine if equal, else
        // prune; otherwise nothing is done.
        if( childMappings.size() == 0 && parentMappings.size() == 0 ) {
           // there are no mappings for this action set
           doCombineRoleDomains(parent,child,actionSet);
        } else if( parentMappings.size() ==0  ) {
           // remove block
           doRemoveRoleBlock(child,actionSet);
        } else if( childMappings.containsAll(parentMappings)) {
            // Set equality is tested as containment in both directions.
            if( parentMappings.containsAll(childMappings)) {
                // the child has exactly the same mappings
                doCombineRoleDomains(parent,child,actionSet);
            } else {
                // the child has a superset of the parent mappings, delete
                // the mappings it also gets from the parent
                childMappings.retainAll(parentMappings);
                
                // The block is removed before the duplicate mappings are deleted, so the child
                // inherits A and B again.
                doRemoveRoleBlock(child,actionSet);
                doDeleteRoleMappings(child,actionSet,childMappings);
            }
        }
        // in all other cases the child lacks some of the parent mappings,
        // so these role domains can not be combined.
    }

    private void doCombineRoleDomains( ProtectedResourceRO parent, ProtectedResourceRO child, ActionSet actionSet) 
    throws CommandException
    {   
        // The block goes first so that once the child's role is deleted its access comes from the
        // parent through inheritance.
        doRemoveRoleBlock(child,actionSet);
            
        // Role deletion is skipped for externalized children, though the block above is still
        // removed.
        if( !child.isExternalized() ) {
            QueryRoleCommand qrc = new QueryRoleCommand();
            qrc.setUser(xmlScriptingUser);
            qrc.setResource(child.getExternalOID());
            qrc.setActionSet(actionSet);
            qrc.execute();

            // The query avoids issuing a delete for a role that does not exist, which happens when
            // the child has no mappings for this action set.
            if( qrc.exists()) {
                if( logger.isLogging(110)) {
                    logger.text(110,"Deleting role:","\nresource: "+ObjectIDUtils.dump(child.getExternalOID())+
                                                             "\nactionSet: "+actionSet.getName());
                }

                DeleteRoleCommand roleCmd = new DeleteRoleCommand();
                roleCmd.setUser(xmlScriptingUser);
                roleCmd.setActionSet(actionSet);
                roleCmd.setResource(child.getExternalOID());
                roleCmd.execute();
                writeRoleDeletedReport(child.getExternalOID(),actionSet);
            }
        }   
    }
    
    private void doDeleteRoleMappings(ProtectedResourceRO resource,ActionSet actionSet,Collection mappedPrincipals )
    throws CommandException
    {
        // Externalized resources are left untouched; no command is issued and nothing is reported.
        if( !resource.isExternalized() )  {
            if( logger.isLogging(110)) {
                logger.text(110,"Deleting redundant role mappings:",
                            "\nresource: "+ObjectIDUtils.dump(resource.getExternalOID())+
                            "\nactionSet: "+actionSet.getName()+
                            "\nprincipals: "+mappedPrincipals);
            }
            DeleteRoleMappingCommand cmd = new DeleteRoleMappingCommand();
            cmd.setUser(xmlScriptingUser);
            cmd.setActionSet(actionSet);
            cmd.setResource(resource.getExternalOID());
            cmd.setMappedPrincipals(mappedPrincipals);
            cmd.execute();
            writeMappingsDeletedReport(resource.getExternalOID(),actionSet,mappedPrincipals);
        }   
    }
    
    private void doRemoveRoleBlock( ProtectedResourceRO resource, ActionSet actionSet)
        throws CommandException
    {
        ModifySingleRoleBlockCommand blockCmd;
        // The block exists only if the action set's flag bit is set in the resource's inheritance
        // flags; example: flags 0101 and flag value 0100 AND to 0100, which is non-zero, so the
        // block is removed, while flag value 0010 gives zero and the call only logs.
        if( (resource.getInheritanceFlags() & ((ActionSetImpl)actionSet).getFlagValue()) == 0) {
            if( logger.isLogging(111)) {
                logger.text(111,"removeRoleBlock",
                            "skipping non existing block:"+resource + ", "+actionSet);
            }
        } else {
            if( logger.isLogging(110)) {
                logger.text(110,"Removing role block:","\nresource: "+ObjectIDUtils.dump(resource.getExternalOID())+
                                                         "\nactionSet: "+actionSet.getName());
            }          
            blockCmd = new ModifySingleRoleBlockCommand();
            blockCmd.setUser(xmlScriptingUser);
            blockCmd.setResource(resource.getExternalOID());
            // False clears non-inheritance for this one action set, so the resource inherits that
            // role again.
            blockCmd.setNonInheritingActionSet(actionSet,false);
            blockCmd.execute();
            // Reported only when a block was actually removed, never for the skipped case.
            writeRoleBlockDeletedReport(resource.getExternalOID(),actionSet);
        }    
    }
    
    private ProtectedResourceRO[] getChildResources(ObjectID oid) throws AuthorizationDataException {
        // Wraps the single ID in a list because the lookup takes a collection of parents.
        return resourceManager.getSharedChildNodes(Arrays.asList(new ObjectID[]{oid}));
    }
    
    
    /**
     * The inherited role mappings for the given resource and all
     * supported action sets are calculated here. The returned map contains
     * the action set as key and the collection of mapped principals as
     * values
     */
    private Map getInheritedRoleMappings(ProtectedResourceRO resource) throws AuthorizationDataException {
        // Sized to the number of predefined action sets, since exactly one entry is put per action
        // set.
        Map result = new HashMap(ActionSetImpl.PREDEFINED_ACTION_SETS.length);
        Map nonInheritedRoles = roleManager.loadRoles(resource.getExternalOID());
        for( int i=0;i<ActionSetImpl.PREDEFINED_ACTION_SETS.length;i++) {
            Collection mappedPrincipals = 
                     roleManager.loadInheritedRoleMappings(resource.getExternalOID(),
                                                         (ActionSetImpl)ActionSetImpl.PREDEFINED_ACTION_SETS[i]).
                                                         getAllMappedPrincipals();
            // Adds the resource's own mappings to those it inherits, giving what it passes on;
            // example: inherited {A} and own {B} give {A,B} for that action set.
            mappedPrincipals.addAll(getMappedPrincipals(nonInheritedRoles,ActionSetImpl.PREDEFINED_ACTION_SETS[i])); 
            result.put(ActionSetImpl.PREDEFINED_ACTION_SETS[i],mappedPrincipals);  
        }
        return result;
    }
    
    /**
     * Get the principals which are mapped to the resource and the given action set.
     */
    private Collection getMappedPrincipals(Map roleDataMap, ActionSet actionSet) throws AuthorizationDataException {
        // Stays the empty set when no role matches the action set, so callers always get a
        // collection back.
        Collection result = Collections.EMPTY_SET;
        Iterator i = roleDataMap.keySet().iterator();
        while(i.hasNext()) {
            RoleData data = (RoleData)i.next();
            // Only the first role found for the action set is used.
            if(data.getActionSet().equals(actionSet)) {
                result = data.getMappedPrincipals();
                // A null mapping collection is treated like no mappings rather than returned.
                if( result== null ) return Collections.EMPTY_SET;
                break;
            }
        }
        return result;
    }    
    
    private void writeRoleBlockDeletedReport(ObjectID objectID, ActionSet actionSet) 
        throws CommandException
    {
        // Each report entry begins with a blank line, which separates entries in the output.
        try {
            reportWriter.write("\n\nRole block removed: Domain root: ");
            reportWriter.write(ObjectIDUtils.dump(objectID));
            reportWriter.write(" ActionSet: ");
            reportWriter.write(actionSet.getName());
        } catch (IOException e) {
            // Any write failure stops the optimization as a command error instead of being
            // ignored.
            handleIOException(e);
        }
    }

    private void writeRoleDeletedReport(ObjectID objectID, ActionSet actionSet) 
        throws CommandException
    {
        try {
            reportWriter.write("\n\nRole deleted: ");
            // Shares the domain root and action set part with the mapping report.
            writeRole(objectID,actionSet);
        } catch (IOException e) {
            handleIOException(e);
        }
    }
    
    private void writeMappingsDeletedReport(ObjectID objectID, ActionSet actionSet, Collection mappedPrincipals)
        throws CommandException
    {
        try {
            reportWriter.write("\n\nRole mappings deleted: ");
            writeRole(objectID,actionSet);
            reportWriter.write("\nPrincipals:");
            // Lists one principal per line after the heading.
            Iterator i =  mappedPrincipals.iterator();
            while(i.hasNext()) {
                ACPrincipal prin = (ACPrincipal)i.next();
                reportWriter.write("\n");
                writePrincipal(prin);
            }
        } catch (IOException e) {
            handleIOException(e);
        }            
    }
        
    private void writeMadePrivateReport(ObjectID objectID, ACPrincipal principal) 
        throws CommandException
    {
        try {
            // Written only after modifyState succeeded for this root.
            reportWriter.write("\n\nResoure tree switched to private: Root resource: ");
            reportWriter.write(ObjectIDUtils.dump(objectID));
            reportWriter.write(" New owner: ");
            writePrincipal(principal);
        } catch (IOException e) {
            handleIOException(e);
        }
    }
    
    private void writePrincipal(ACPrincipal prin) throws IOException {
        // Prints the principal's name followed by its dumped object ID in parentheses.
        reportWriter.write(prin.getName());
        reportWriter.write("(");
        reportWriter.write(ObjectIDUtils.dump(prin.getObjectID()));
        reportWriter.write(")");
    }


    /**
     * Writes without a leading separator; callers put their own heading first.
     */
    private void writeRole(ObjectID objectID, ActionSet actionSet)
    throws IOException
    {
        reportWriter.write("Domain root: ");
        reportWriter.write(ObjectIDUtils.dump(objectID));
        reportWriter.write(" ActionSet: ");
        reportWriter.write(actionSet.getName());
    }
    
    private void handleIOException(IOException e)
        throws CommandException
    {
        // Wraps the I/O failure so report problems surface through the same exception type as
        // failed commands.
        throw new CommandException(GeneralMessages.EXCEPTION_IN_1, 
                                   new Object[] {"Optimizer stream access"},e);
    }
}

/*
 * Shrinks a portal's access control data to fewer roles, role blocks and mappings, driven by
 * setter-configured options and one call to optimize. optimize computes a deadline, resolves the
 * admin scripting principal and the action sets to work on, then either scrubs roles and blocks
 * beneath configured roots, or turns eligible public page trees private and then walks the
 * resource tree merging each child's role domain into its parent's. All changes are issued as
 * commands run by the scripting principal, and each one is followed by a report entry stamped with
 * elapsed minutes. The scrub and combine phases throw a private exception once the deadline
 * passes; optimize catches it, notes the interruption and sets the flag read by timedOut.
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
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The Optimizer is responsible for the following functions:
 * 
 * 1.) Transforming public pages to private
 * 2.) Combining Domains that have the same role mappings
 * 3.) Scrubbing role blocks and roles below the configured root resources
 * 
 */
public class Optimizer
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The logger for this class
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            Optimizer.class);

    /**
     * Supplies protected resources by external or internal ID, their children and subtrees, and
     * performs the switch to private state.
     */
    private ResourceManager resourceManager;

    /**
     * Loads a resource's own roles as a map keyed by RoleData, and its inherited role mappings per
     * action set.
     */
    private RoleManager roleManager;

    /**
     * Resolved anew in each optimize call; every command built here runs as this principal, so it
     * is null until optimize starts.
     */
    private ACPrincipal xmlScriptingUser;

    /**
     * Set by optimize before any phase runs; all report helpers write to it without a null check.
     */
    private Writer reportWriter;

    /**
     * Name of the resource where domain combining starts; null makes getOID fall back to the
     * portal virtual resource.
     */
    private String optimizationRootResource = null;

    /**
     * Consulted only when scrubRootResources is null; the scrub mode never runs the private-page
     * transformation.
     */
    private boolean enablePrivatePageOptimization = true;
    
    /**
     * When false, combineChildRoleDomains collects no blocks and doRemovePropagationRoleBlock
     * returns at once; scrub forces it to true for its duration.
     */
    private boolean enablePropagationBlockDeletion = false;

    /**
     * Comma-separated action set names limiting which roles are examined; null, or a list in which
     * no name resolves, means all predefined action sets.
     */
    private String optimizationRoleTypes = null;
    
    /**
     * Comma-separated resource names; any non-null value switches optimize into scrub mode and
     * suppresses both other phases.
     */
    private String scrubRootResources = null;
    
    /**
     * Number of tree levels skipped below each scrub root before scrubbing starts; 0 scrubs the
     * named resource itself.
     */
    private int scrubSkipLevel = 0;
    
    /**
     * Run limit in minutes; zero or negative means no limit.
     */
    private int maxDuration = 0;

    /**
     * Absolute deadline in epoch milliseconds, derived from start and maxDuration in optimize.
     */
    private long timeLimit;
    
    /**
     * Start time of the current run; the base for every elapsed-minute stamp in the report.
     */
    private long start = 0;

    /**
     * Action sets each phase iterates over; computed per run by retrieveRelevantActionSets.
     */
    private ActionSet[] relevantActionSets;

    /**
     * Only set to true by the timeout handler in optimize and reset at the start of each run.
     */
    private boolean timedOut = false;
    
    
    /**
     * @param resourceManager 
     * @param roleManager 
     */
    Optimizer( ResourceManager resourceManager, RoleManager roleManager )
    {
        super();
        this.resourceManager = resourceManager;
        this.roleManager = roleManager;
    }

    /** 
     * Setter for Injection.
     * 
     * @param optimizationRootResource
     */
    public void setOptimizationRootResource( String optimizationRootResource )
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "setOptimizationRootResource",
                    optimizationRootResource );
        }
        this.optimizationRootResource = optimizationRootResource;
    }

    /** 
     * Setter for Injection.
     * 
     * @param enablePrivatePageOptimization
     */
    public void setEnablePrivatePageOptimization(
            boolean enablePrivatePageOptimization )
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "setEnablePrivatePageOptimization",
                    "" + enablePrivatePageOptimization );
        }
        this.enablePrivatePageOptimization = enablePrivatePageOptimization;
    }
    
    /** 
     * Setter for Injection.
     * 
     * @param enablePropagationBlockDeletion
     */
    public void setEnablePropagationBlockDeletion( boolean enablePropagationBlockDeletion )
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "setEnablePropagationBlockDeletion",
                    "" + enablePropagationBlockDeletion );
        }
        this.enablePropagationBlockDeletion = enablePropagationBlockDeletion;
    }

    /** 
     * Setter for Injection.
     * 
     * @param optimizationRoleTypes
     */
    public void setOptimizationRoleTypes( String optimizationRoleTypes )
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "setOptimizationRoleTypes",
                    optimizationRoleTypes );
        }
        this.optimizationRoleTypes = optimizationRoleTypes;
    }
    
    /** 
     * Setter for Injection.
     * 
     * @param scrubRootResources
     */
    public void setScrubRootResources( String scrubRootResources )
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "setScrubRootResources",
                    scrubRootResources );
        }
        this.scrubRootResources = scrubRootResources;
    }
    
    /** 
     * Setter for Injection.
     * 
     * @param scrubSkipLevel
     */
    public void setScrubSkipLevel( int scrubSkipLevel )
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "setScrubSkipLevel",
                    new Integer( scrubSkipLevel ) );
        }
        this.scrubSkipLevel = scrubSkipLevel;
    }
    
    /** 
     * Setter for Injection.
     * 
     * @param maxDuration
     */
    public void setMaxDuration( int maxDuration )
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "setMaxDuration",
                    new Integer(maxDuration) );
        }
        this.maxDuration = maxDuration;
    }

    /**
     * Executing the optimization: writes a log of the modifications made to the given writer.
     * 
     * @param aReportWriter the writer receiving the report
     * 
     * @throws AuthorizationDataException
     * @throws ExternalAuthorizationException
     * @throws AuthorizationModelException
     * @throws CommandException
     */
    void optimize( Writer aReportWriter ) throws AuthorizationDataException,
            ExternalAuthorizationException, AuthorizationModelException,
            CommandException
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "optimize" );

        }
        
        // Reset so a reused instance does not report the previous run's timeout.
        this.timedOut = false;
        this.start = System.currentTimeMillis();

        // For example maxDuration 5 gives timeLimit = start + 300000 ms; with 0 the deadline is
        // Long.MAX_VALUE, which checkTimeLimit can never pass.
        if (maxDuration > 0)
            timeLimit = start + (60000 * maxDuration);
        else
            timeLimit = Long.MAX_VALUE;
        
        // Must be assigned before any phase runs, since every change and the finish entry are
        // written here.
        this.reportWriter = aReportWriter;
        xmlScriptingUser = ACManager.getAccessControl()
        .getXmlAccessScriptingUser(ObjectIDConstants.ADMIN_USER);
        // Computed before either phase because scrubTree, combineTwoRoleDomains and
        // getInheritedRoleMappings all loop over this array.
        relevantActionSets = retrieveRelevantActionSets();
        
        try 
        {
            // Scrub mode excludes both other phases. Otherwise the private transformation runs
            // first, so trees it makes private are then skipped by combineTwoRoleDomains, which
            // returns early for private children.
            if (scrubRootResources != null)
            {
                scrub(scrubRootResources, scrubSkipLevel);                
            } else if (this.enablePrivatePageOptimization)
            {
                transformResourcesToPrivate();
            }        
            // Combining runs whenever scrubbing is off, whether or not the private-page phase ran.
            if (scrubRootResources == null) combineAllRoleDomains(); 
        } catch (OptimizationTimeLimitExceededException oe)
        {
            try
            {
                this.timedOut = true;
                reportWriter.write("\nOptimization interrupted due to maxDurationTime " +
                        "configuration setting: " + this.maxDuration + " minutes");
            } catch (IOException e)
            {
                // A failing writer turns into a CommandException here, so the finish entry below
                // is then not written.
                handleIOException(e);
            }
        }
        
        // Written after both normal completion and a timeout.
        writeFinishReport();
    }
    
    private ActionSet[] retrieveRelevantActionSets()
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111,
                    "retrieveRelevantActionSet" );

        }
        
        // Default: every predefined action set.
        ActionSet[] result = ActionSet.PREDEFINED_ACTION_SETS;
         
        if (this.optimizationRoleTypes != null)
        {
            List list = new ArrayList(ActionSet.PREDEFINED_ACTION_SETS.length);
            // A value such as "X, Y" yields the tokens "X" and " Y"; the trim below reduces the
            // second to "Y" before the name lookup.
            StringTokenizer tok = new StringTokenizer(this.optimizationRoleTypes, ",");
            while (tok.hasMoreTokens())
            {
                String token = tok.nextToken();

                if (token == null) continue;
                
                token = token.trim();
                
                if ( logger.isLogging( 111 ) )
                {
                    logger.exit( 111,
                            "retrieveRelevantActionSet",
                            "_current token: " + token );
                }

                
                ActionSet as = ACManager.getAccessControl().getActionFactory().getActionSetFromName(token);
                // Names the action factory does not know are logged and dropped, not reported as
                // errors.
                if (as != null)
                {
                    if ( logger.isLogging( 111 ) )
                    {
                        logger.exit( 111,
                                "retrieveRelevantActionSet",
                                "current action set: " + as );
                    }

                    
                    list.add(as);
                } else
                {
                    if ( logger.isLogging( 111 ) )
                    {
                        logger.exit( 111,
                                "retrieveRelevantActionSet",
                                "unknown token: " + token );
                    }
                    
                }
            }
            
            // Resolved sets keep their configured order, duplicates included; when none resolved,
            // the predefined default stays in result.
            if (list.size() > 0)
            {
                result = new ActionSet[list.size()];
                int counter = 0;
                for (Iterator i=list.iterator();i.hasNext();)
                {
                    result[counter++] = (ActionSet) i.next();
                }
            } else
            {
                if ( logger.isLogging( 111 ) )
                {
                    logger.exit( 111,
                            "retrieveRelevantActionSet",
                            "empty list, using default instead" );
                }
            }
        }
        
        if ( logger.isLogging( 111 ) )
        {
            logger.exit( 111,
                    "retrieveRelevantActionSet",
                    Arrays.asList(result));
        }

        return result;
    }

    /**
     * Converting all public resource of type
     * <code>PageInstanceImpl</code> to private where possible.
     * 
     * @throws AuthorizationDataException
     * @throws AuthorizationModelException
     * @throws CommandException
     */
    private void transformResourcesToPrivate()
            throws AuthorizationDataException, AuthorizationModelException,
            CommandException

    {
        try
        {
            // Reset for each candidate root below; set to false as soon as one descendant rules
            // the tree out.
            boolean makePrivate = true;
            PageInstanceHome pageHome = (PageInstanceHome) ResourceHomeFactory
                    .getResourceHome( PageInstanceHome.class, null );
            // Implicitly derived page instances are the candidate roots for the transformation.
            Collection implicitNodes = pageHome
                    .getOIDsImplicit();
            Iterator iterator = implicitNodes.iterator();
            Collection childs = null;
            ObjectID resource = null;
            while (iterator.hasNext())
            {
                try
                {

                    makePrivate = true;
                    resource = (ObjectID) iterator.next();

                    // May throw AuthorizationDataException for a page not registered in access
                    // control; the per-page catch below logs it and moves on.
                    ProtectedResourceRO protRes = resourceManager
                            .getResourceByExternalID( resource );

                    // Roots already private or externalized are left as they are.
                    if (protRes.isPrivate() || protRes.isExternalized())
                    {
                        //don't handle those resources
                    } else
                    {
                        // is owned by 1 Manager Person only?
                        ACPrincipal principal = isTransformPossible(
                                resource, null );
                        // A non-null principal means the root has exactly one role, of the Manager
                        // action set, mapped to exactly one principal; that principal becomes the
                        // required owner for the whole tree.
                        if (principal != null)
                        {
                            // OK, let's do the transformation
                            // check all child resource for public resources
                            childs = resourceManager
                                    .getChildNodesByExternalID( resource );
                            // Walks the tree breadth-first, one level per pass; childs holds the
                            // current level and nextChilds collects the next.
                            while (childs.size() > 0)
                            {
                                // Stops descending once a descendant has ruled the tree out.
                                if (!makePrivate) break;
                                // children of the next tree level
                                Collection nextChilds = new ArrayList();
                                for (Iterator childIterator = childs
                                        .iterator(); childIterator
                                        .hasNext()
                                        && makePrivate;)
                                {
                                    ObjectID childResource = (ObjectID) childIterator
                                            .next();
                                    protRes = resourceManager
                                            .getResourceByExternalID( childResource );
                                    // Any externalized descendant prevents the whole tree from
                                    // going private.
                                    if (protRes.isExternalized())
                                    {
                                        // Cannot make childs private, 
                                        // that also have externalization enabled
                                        makePrivate = false;
                                        break;
                                    } else if (protRes.isPrivate())
                                    {
                                        // either the child shall be skipped when marked as private
                                        //don't add to list
                                    } else if (protRes
                                            .getExternalOID()
                                            .getResourceType()
                                            .equals(
                                                    ResourceType.CONTENT_NODE ))
                                    {
                                        // The current owner is passed in, so the child must be
                                        // managed by that same single principal. For example root
                                        // managed by P and child managed by P continues; a child
                                        // managed by Q, or with two roles, returns null and
                                        // aborts.
                                        principal = isTransformPossible(
                                                childResource,
                                                principal );
                                        if (principal == null)
                                        {
                                            makePrivate = false;
                                            // cannot transform, role mapping of child resource is invalid
                                            break;
                                        } else
                                        {
                                            // Only children of qualifying content nodes are
                                            // descended into; children of private nodes and of
                                            // other resource types are never examined.
                                            nextChilds
                                                    .addAll( resourceManager
                                                            .getChildNodesByExternalID( childResource ) );
                                        }
                                    } else
                                    {
                                        // for each other resource type (portlet, -window)
                                        // check nothing as a none-manager resource cannot 
                                        // block the transformation
                                    }
                                }
                                // The loop ends when a level produces no further content-node
                                // children.
                                childs = nextChilds;
                            }
                            if (makePrivate)
                            {
                                // Switches the root's state to private with the single manager as
                                // owner, as the report entry below records; descendants were only
                                // checked, not changed here.
                                resourceManager.modifyState(
                                        resource,
                                        true,
                                        principal.getObjectID(),
                                        true );
                                writeMadePrivateReport(
                                        resource,
                                        principal );
                            }
                        }
                    }

                } catch (AuthorizationDataException e)
                {
                    // A failure on one page is logged and the loop continues with the next
                    // candidate, so one bad page does not stop the phase.
                    if ( logger.isLogging( 110 ) )
                    {
                        logger.text( 110,
                                "transformResourcesToPrivate",
                                "Warning (may not be an issue: " + e
                                        .getMessage() );
                        if (resource != null)
                        {
                            logger
                                    .text(
                                            110,
                                            "transformResourcesToPrivate",
                                            "Skipping implicitly derived page not registered in PAC"
                                                    + ObjectIDUtils
                                                            .dump( resource ) );
                        } else
                        {
                            logger
                                    .text(
                                            110,
                                            "transformResourcesToPrivate",
                                            "Skipping null resource" );
                        }
                    }
                }
            }
        } catch (DataBackendException e)
        {
            // A backend failure outside the per-page handler, such as listing the implicit pages,
            // ends the whole phase wrapped as AuthorizationDataException.
            throw new AuthorizationDataException(
                    GeneralMessages.EXCEPTION_IN_1,
                    new Object[]
                    { "PageInstance.findAllImplicit()" }, e );
        }
    }

    /**
     * @param resource
     * @param principal
     * 
     * @throws AuthorizationDataException
     * @throws AuthorizationModelException
     */
    private ACPrincipal isTransformPossible( ObjectID resource,
            ACPrincipal principal ) throws AuthorizationDataException,
            AuthorizationModelException
    {
        // check if there are only Manager Person Mappings on the resource
        Collection roles = roleManager.loadRoles( resource,
                false ).keySet();
        // Exactly one role qualifies only if it is the Manager action set with one mapped
        // principal, and that principal matches the one given, if any. For example roles
        // {Manager:[P]} with principal null returns P; with principal Q it returns null.
        if (roles.size() == 1)
        {
            Iterator rolesIterator = roles.iterator();
            RoleData role = (RoleData) rolesIterator.next();
            Collection mappedPrincipals = role.getMappedPrincipals();
            if (role.getActionSet().equals( ActionSet.MANAGER )
                    && mappedPrincipals.size() == 1)
            {
                ACPrincipal mappedPrincipal = (ACPrincipal) mappedPrincipals
                        .iterator().next();
                // A null principal means this is the first resource of the tree, so whoever is
                // mapped becomes the owner.
                if (principal == null
                        || mappedPrincipal.equals( principal ))
                {
                    return mappedPrincipal;
                } else
                {
                    return null;
                }
            } else
            {
                return null;
            }
        } else if (roles.size() == 0 && resource.getResourceType()
                .equals( ResourceType.PORTLET_ENTITY ))
        {
            return principal;
        } else
        {
            return null;
        }
    }

    /**
     * Starts optimizing at the root resource and walks along all child resources
     * depth first.
     *
     * @throws AuthorizationDataException
     * @throws CommandException
     */
    private void combineAllRoleDomains() throws AuthorizationDataException,
            CommandException, OptimizationTimeLimitExceededException
    {
        // A null name resolves to the portal virtual resource, so combining covers the whole
        // portal by default.
        ObjectID parentOID = getOID(
                this.optimizationRootResource );

        // An unresolvable name stops the phase before any change is made.
        if (parentOID == null)
        {
            throw new CommandException(
                    GeneralMessages.EXCEPTION_IN_1,
                    new Object[]
                    { "optimizationRootResource not found" } );
        }

        // Converted to the protected resource so the recursion can work with internal IDs and
        // flags.
        ProtectedResourceRO parentResource = resourceManager
                .getResourceByExternalID( parentOID );
        combineChildRoleDomains( parentResource );
    }

    /**
     * @param name
     */
    private ObjectID getOID( String name )
    {
        ObjectID result;

        // Only null selects the default; any non-null name goes through both lookups.
        if (name == null)
        {
            if (logger.isLogging( 112 ))
            {
                logger.exit( 112, "getRootOID", "using default" );
            }
            result = ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL;
        } else
        {
            // try to get virtual resource first
            try
            {
                // Virtual resource names are tried first; a lookup failure is treated as not found
                // and falls through to the unique-name lookup.
                result = ACManager.getAccessControl()
                        .getVirtualResourceOID( name );
            } catch (AuthorizationDataException e)
            {
                if (logger.isLogging( 112 ))
                {
                    logger.exit( 112, "getRootOID", "failed: "
                            + e.toString() );
                }
                result = null;
            }

            // if not found - try to resolve unique Name
            if (result == null)
            {
                if (logger.isLogging( 112 ))
                {
                    logger.exit( 112, "getRootOID",
                            "trying unique name ..." );
                }
                // May still yield null; combineAllRoleDomains then throws, while
                // getScrubResourceOIDs drops the name.
                result = IdentificationMgr.getIdentification()
                        .resolveUniqueName( name );
            } else
            {
                if (logger.isLogging( 112 ))
                {
                    logger.exit( 112, "getRootOID",
                            "leveraging internal name" );
                }
            }
        }

        if (logger.isLogging( 112 ))
        {
            logger.exit( 112, "getRootOID", result );
        }

        return result;
    }

    /**
     * Optimizes the RoleDomains of all children of a given <code>parentResource</code>.
     *
     * @param parentResource
     * @throws AuthorizationDataException
     * @throws CommandException
     */
    private void combineChildRoleDomains( ProtectedResourceRO parentResource )
            throws AuthorizationDataException, CommandException, OptimizationTimeLimitExceededException
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "combineChildRoleDomains",
                    new Object []
                    { "parentResource: " + parentResource } );
        }

        // Children of this resource; the parent itself may appear in the result, which both loops
        // below guard against.
        ProtectedResourceRO[] childResources = getChildResources(
                parentResource.getObjectID() );
        // The parent's effective mappings per action set, computed once and shared by every child
        // of this level.
        Map inheritedParentMappings = getInheritedRoleMappings(parentResource);
        Set removedBlocks = null;
        // Collects the action sets for which at least one child was combined; left null when
        // propagation-block deletion is disabled so nothing is collected.
        if (this.enablePropagationBlockDeletion)
            removedBlocks = new HashSet(relevantActionSets.length + 2);
                
        for (int i = 0; i < childResources.length; i++)
        {
            // Skipping an entry equal to the parent avoids combining a resource with itself and,
            // in the second loop, recursing on it forever.
            if (!parentResource.getObjectID().equals(
                    childResources[i].getObjectID() ))
            {
                combineTwoRoleDomains(
                        parentResource,
                        childResources[i],
                        inheritedParentMappings,
                        removedBlocks);
            }
        }

        // The parent's propagation blocks are removed only after all of its children have been
        // handled, once per collected action set.
        if (removedBlocks != null)
        {
            for (Iterator i=removedBlocks.iterator();i.hasNext();)
            {
                doRemovePropagationRoleBlock(parentResource, (ActionSet) i.next());
            }
        }
        
        // Recursion follows only after this level is merged, so each child's own domain is already
        // combined into its parent before it serves as a parent itself.
        for (int i = 0; i < childResources.length; i++)
        {
            if (!parentResource.getObjectID().equals(
                    childResources[i].getObjectID() ))
            {
                combineChildRoleDomains( childResources[i] );
            }
        }

        if (logger.isLogging( 112 ))
        {
            logger.exit( 112, "combineChildRoleDomains" );
        }
    }

    /**
     * Combines the role domains of <code>parent</code> and <code>child</code> for all
     * relevant action sets where possible.
     * 
     * @param parent
     * @param child
     * @throws AuthorizationDataException
     * @throws CommandException
     */
    private void combineTwoRoleDomains(
            ProtectedResourceRO parent,
            ProtectedResourceRO child,
            Map inheritedParentMappings,
            Set removedBlocks) throws AuthorizationDataException,
            CommandException, OptimizationTimeLimitExceededException
    {
        // The deadline is checked once per parent-child pair, so a run can exceed it by at most
        // one pair's work.
        checkTimeLimit();
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112, "combineTwoRoleDomains",
                    new Object []
                    { parent.getExternalOID(), child.getExternalOID() } );
        }

        // skip those resource where mixed externalization is detected
        if (parent.isExternalized() != child.isExternalized())
        {
            if (logger.isLogging( 112 ))
            {
                logger.text( 112, "combineTwoRoleDomains",
                        "Skipping child node due to externalization: "
                                + child );
            }
            return;
        }

        // Private children, including trees made private by the earlier phase, keep their roles
        // and blocks.
        if (child.isPrivate())
        {
            // private resources are skipped
            return;
        } 

        boolean parentPropagationBlockRemoved = false;
        
        for (int i = 0; i < relevantActionSets.length; i++)
        {
            // Reloaded for each action set, so the callee sees the child's roles as left by the
            // previous action set's changes.
            Map childRoleDataMap = roleManager.loadRoles( 
                    child.getExternalOID(),
                    false );
            // The parent map holds one entry per relevant action set; the callee treats a null
            // entry as an empty set.
            Set inheritedParentMappingsForActionSet = (Set) inheritedParentMappings.get(relevantActionSets[i]);
            combineTwoRoleDomainsForActionSet(
                    parent,
                    child,
                    relevantActionSets[i],
                    childRoleDataMap,
                    inheritedParentMappingsForActionSet,
                    removedBlocks);
        }
    }


    /**
     * @param parent
     * @param child
     * @param actionSet
     * @param childRoleDataMap
     * @param parentMappings 
     * @param removedBlocks 
     * @return
     * 		<code>true</code> if both domains were combined, <code>false</code> otherwise
     * @throws AuthorizationDataException
     * @throws CommandException
     */
    private boolean combineTwoRoleDomainsForActionSet( ProtectedResourceRO parent,
            ProtectedResourceRO child, ActionSet actionSet,
            Map childRoleDataMap, Set parentMappings, Set removedBlocks) throws AuthorizationDataException,
            CommandException
    {
        if (logger.isLogging( 112 ))
        {
            logger.entry( 112,
                    "combineTwoRoleDomainsForActionSet", 
                    new Object []{actionSet});
        }

	    // Copied because retainAll below would otherwise modify the role data's own collection or
	    // the shared empty set.
	    Collection mappings = getMappedPrincipals(childRoleDataMap, actionSet);
	    Collection childMappings = new ArrayList(mappings.size());
	    childMappings.addAll(mappings);
       
        // shortcut if there are no mappings in both domains on the action set
        if (parentMappings == null) parentMappings = Collections.emptySet();
        
        // Neither side has mappings: the child's inheritance block and any empty role are removed
        // so both resources share one domain.
        if (childMappings.size() == 0 && parentMappings.size() == 0 ) 
        {
            doCombineRoleDomains(child, actionSet, false);
            if (removedBlocks != null)  removedBlocks.add(actionSet);
            return true;    
        }
        // Parent has nothing but the child does, e.g. parent {} and child {P}: only the
        // inheritance block is removed and P stays on the child.
        if (parentMappings.size() == 0 )
        {
            doRemoveInheritanceRoleBlock(child, actionSet);  
            if (removedBlocks != null)  removedBlocks.add(actionSet);
            return true;    
        }
        	        
        // check if child can be optimized
        if (childMappings.containsAll(parentMappings))
        {
            // both domains have the same role mappings
            if (parentMappings.containsAll( childMappings)) 
            {
                // Equal sets, e.g. parent {A,B} and child {A,B}, drop the child's block and role
                // entirely. A strict superset, e.g. child {A,B,C}, keeps {A,B} after retainAll,
                // removes the block, then deletes A and B from the child, leaving only C there.
                doCombineRoleDomains(child, actionSet, false);    
            } else
            {
                // keep only the child's mappings that the parent also has
                childMappings.retainAll(parentMappings);
                
                // remove the inheritance block on the child
                doRemoveInheritanceRoleBlock(child, actionSet);  
                
                // now remove the redundant role mappings
                doDeleteRoleMappings(child, actionSet, childMappings);
            }
            // Any successful merge marks this action set for propagation-block removal on the
            // parent.
            if (removedBlocks != null)  removedBlocks.add(actionSet);
            return true;
        } else
        {
            // The child lacks some parent mapping, e.g. parent {A,B} and child {A}, so its role
            // and block are left untouched.
            return false;
        }
    }

    /**
     * @param child
     * @param actionSet
     * @throws CommandException
     */
    private void doCombineRoleDomains( ProtectedResourceRO child,
            ActionSet actionSet, boolean ignoreExternalStatus ) throws CommandException
    {
        // The inheritance block is removed first and regardless of externalization; only the role
        // deletion below depends on it.
        doRemoveInheritanceRoleBlock(child, actionSet);
        
        // Roles on externalized resources are kept unless the caller passes true, as scrubTree
        // does.
        if (!child.isExternalized() || ignoreExternalStatus)
        {
            // remove the role on child
	        QueryRoleCommand qrc = new QueryRoleCommand();
		    qrc.setUser(this.xmlScriptingUser);
		    qrc.setResource(child.getExternalOID());
		    qrc.setActionSet(actionSet);
		    // Queried first so a missing role causes neither a delete command nor a report entry.
		    qrc.execute();

		    if (qrc.exists())
		    {
		        if ( logger.isLogging( 110 ) )
		        {
		            logger.text( 110, "Deleting role:", 
		                    "\nresource: " + ObjectIDUtils
		                      .dump( child.getExternalOID() )
		                      + "\nactionSet: " + actionSet.getName() );
		        }
		        DeleteRoleCommand roleCmd = new DeleteRoleCommand();
			    roleCmd.setUser(this.xmlScriptingUser);
			    roleCmd.setActionSet(actionSet);
			    roleCmd.setResource(child.getExternalOID());
			    roleCmd.execute();
			    writeRoleDeletedReport(child.getExternalOID(), actionSet);
		    }
        } 
    }

    /**
     * @param resource
     * @param actionSet
     * @param mappedPrincipals
     * @throws CommandException
     */
    private void doDeleteRoleMappings( ProtectedResourceRO resource,
            ActionSet actionSet, Collection mappedPrincipals ) throws CommandException
    {
        // mappings on externalized resources are left untouched
        if (!resource.isExternalized()) {
	        if ( logger.isLogging( 110 ) )
	        {
	            logger.text( 110, "Deleting redundant role mappings:", 
	                    "\nresource: " + ObjectIDUtils
	                      .dump( resource.getExternalOID() )
	                      + "\nactionSet: " + actionSet.getName()
	                      + "\nprincipals: " + mappedPrincipals);
	        }
	        
	        // One command removes all given principals from the child's role for this action set;
	        // the report lists each of them.
	        DeleteRoleMappingCommand cmd = new DeleteRoleMappingCommand();
		    cmd.setUser(this.xmlScriptingUser);
		    cmd.setActionSet(actionSet);
		    cmd.setResource(resource.getExternalOID());
		    cmd.setMappedPrincipals(mappedPrincipals);
		    cmd.execute();		    
		    writeMappingsDeletedReport(resource.getExternalOID(), actionSet, mappedPrincipals);
        }
    }	
    
    /**
     * @param resource
     * @param actionSet
     * @throws CommandException
     */
    private void doRemoveInheritanceRoleBlock( ProtectedResourceRO resource, ActionSet actionSet )
            throws CommandException
    {
        // Each action set owns one bit in the inheritance flags; if that bit is clear there is no
        // block and no command is issued.
        if ((resource.getInheritanceFlags()
                & ((ActionSetImpl) actionSet).getFlagValue() ) == 0)
        {
            if ( logger.isLogging( 111 ) )
            {
                logger.text( 111, "doRemoveInheritaceRoleBlock",
                        "skipping non existing block:" + resource + ", "
                                + actionSet );
            }
        } else
        {
            if ( logger.isLogging( 110 ) )
            {
                logger.text( 110, "doRemoveInheritaceRoleBlock",
                        "Removing role block:\nresource: " + ObjectIDUtils
                                .dump( resource.getExternalOID() )
                                + "\nactionSet: " + actionSet.getName() );
            }

            ModifySingleRoleBlockCommand blockCmd = new ModifySingleRoleBlockCommand();
            blockCmd.setUser( this.xmlScriptingUser );
            blockCmd.setResource( resource.getExternalOID() );
            // Clears the non-inheriting marker for this one action set, leaving blocks for other
            // action sets unchanged.
            blockCmd.setNonInheritingActionSet( actionSet, false );
            blockCmd.execute();
            this.writeInheritanceRoleBlockDeletedReport( resource
                    .getExternalOID(), actionSet );
        }
    }
    
    /**
     * @param resource
     * @param actionSet
     * @throws CommandException
     */
    private void doRemovePropagationRoleBlock( ProtectedResourceRO resource, ActionSet actionSet )
            throws CommandException
    {
        // Gate for the combine phase; scrub temporarily forces the flag on so scrubTree's calls
        // take effect.
        if (!this.enablePropagationBlockDeletion)
        {
            if ( logger.isLogging( 111 ) )
            {
                logger.exit( 111, "doRemovePropagationRoleBlock",
                        "disabled");
            }
            return;
        } 
        
        // Same per-action-set bit test as for inheritance blocks, here on the propagation flags.
        if ((resource.getPropagationFlags()
                & ((ActionSetImpl) actionSet).getFlagValue() ) == 0)
        {
            if ( logger.isLogging( 111 ) )
            {
                logger.text( 111, "doRemovePropagationRoleBlock",
                        "skipping non existing block:" + resource + ", "
                                + actionSet );
            }
        } else
        {
            if ( logger.isLogging( 110 ) )
            {
                logger.text( 110, "doRemovePropagationRoleBlock",
                        "Removing role block:\nresource: " + ObjectIDUtils
                                .dump( resource.getExternalOID() )
                                + "\nactionSet: " + actionSet.getName() );
            }
            ModifySingleRoleBlockCommand blockCmd = new ModifySingleRoleBlockCommand();
            blockCmd.setUser( this.xmlScriptingUser );
            blockCmd.setResource( resource.getExternalOID() );
            // Clears the non-propagating marker for this single action set only.
            blockCmd.setNonPropagatingActionSet( actionSet, false );
            blockCmd.execute();
            this.writePropagationRoleBlockDeletedReport( resource
                    .getExternalOID(), actionSet );
        }
    }

    /**
     * @param internalOID
     * @throws AuthorizationDataException
     */
    private ProtectedResourceRO[] getChildResources( ObjectID internalOID )
            throws AuthorizationDataException
    {
        // Wraps the one internal ID in a list because the manager's query takes a collection of
        // parents.
        return resourceManager.getSharedChildNodes(
                Arrays.asList( new ObjectID []
                { internalOID } ), false );
    }
    
    /**
     * Collects the inherited and the own role mappings of the resource per relevant action set.
     * 
     * @param resource
     * @throws AuthorizationDataException
     */
    private Map getInheritedRoleMappings( ProtectedResourceRO resource )
            throws AuthorizationDataException
    {
        Map result = new HashMap(relevantActionSets.length);
        // The resource's own roles are loaded once and reused for every action set.
        Map nonInheritedRoles = roleManager.loadRoles(resource.getExternalOID(), false);
        for (int i=0;i<relevantActionSets.length;i++)
        {
            // Inherited mappings come first, then the resource's own mappings are added into that
            // collection; e.g. inherited {A} plus own {B} gives {A,B} as the effective set for the
            // action set.
            Collection mappedPrincipals = roleManager.loadInheritedRoleMappings(
                    resource.getExternalOID(), (ActionSetImpl) relevantActionSets[i] )
                    .getAllMappedPrincipals();
            mappedPrincipals.addAll(getMappedPrincipals(nonInheritedRoles, relevantActionSets[i]));
            result.put(relevantActionSets[i], mappedPrincipals);
        }
        return result;  
    }

    /**
     * Returns the principals of the first role whose action set matches; no match or a null
     * mapping yields the shared immutable empty set, so callers must copy before modifying.
     */
    private Collection getMappedPrincipals(Map roleDataMap, ActionSet actionSet) throws AuthorizationDataException
    {
        Collection result = Collections.EMPTY_SET;
        
        for (Iterator i=roleDataMap.keySet().iterator();i.hasNext();)
        {
            RoleData data = (RoleData) i.next();
            if (data.getActionSet().equals(actionSet))
	        {
	            result = data.getMappedPrincipals();
	            if (result == null)
	            	return Collections.EMPTY_SET;
                else
                    return result;
	        }
        }
        return result;
    }
    
    /**
     * @param objectID
     * @throws CommandException
     */
    private void writeInheritanceRoleBlockDeletedReport( ObjectID objectID,
            ActionSet actionSet ) throws CommandException
    {
        try
        {
            // Blank lines separate entries; each entry starts with the elapsed-minute stamp from
            // writeTime.
            reportWriter.write( "\n\n" );
            writeTime();
            reportWriter.write( "Inheritance block removed: Domain root: " );
            reportWriter.write( ObjectIDUtils.dump( objectID ) );
            reportWriter.write( " ActionSet: " );
            reportWriter.write( actionSet.getName() );
        } catch (IOException e)
        {
            // Report failures abort the run as CommandException through handleIOException.
            handleIOException( e );
        }

    }
    
    /**
     * @param objectID
     * @throws CommandException
     */
    private void writePropagationRoleBlockDeletedReport( ObjectID objectID,
            ActionSet actionSet ) throws CommandException
    {
        try
        {
            reportWriter.write( "\n\n" );
            writeTime();
            reportWriter.write( "Propagation block removed: Domain root: " );
            reportWriter.write( ObjectIDUtils.dump( objectID ) );
            reportWriter.write( " ActionSet: " );
            reportWriter.write( actionSet.getName() );
        } catch (IOException e)
        {
            handleIOException( e );
        }
    }

    /**
     * @param objectID
     * @throws CommandException
     */
    private void writeRoleDeletedReport( ObjectID objectID, ActionSet actionSet )
            throws CommandException
    {
        try
        {
            reportWriter.write( "\n\n" );
            writeTime();
            reportWriter.write( "Role deleted: " );
            writeRole( objectID, actionSet );
        } catch (IOException e)
        {
            handleIOException( e );
        }
    }

    /**
     * @throws CommandException
     */
    private void writeMappingsDeletedReport( ObjectID objectID, ActionSet actionSet, Collection mappedPrincipals)
            throws CommandException
    {
        try
        {
            reportWriter.write( "\n\n" );
            writeTime();
            reportWriter.write( "Role mappings deleted: ");
            writeRole( objectID, actionSet );
            reportWriter.write( "\nPrincipals:" );            
            for (Iterator i=mappedPrincipals.iterator();i.hasNext();)
            {
                ACPrincipal prin = (ACPrincipal) i.next();
                reportWriter.write( "\n" );
                writePrincipal(prin);
            }
        } catch (IOException e)
        {
            handleIOException( e );
        }
    }

    
    /**
     * @param objectID
     * @param principal
     * @throws CommandException
     */
    private void writeMadePrivateReport( ObjectID objectID,
            ACPrincipal principal ) throws CommandException
    {
        try
        {
            reportWriter.write( "\n\n" );
            writeTime();
            reportWriter.write( "Resoure tree switched to private: Root resource: " );
            reportWriter.write( ObjectIDUtils.dump( objectID ) );
            reportWriter.write( " New owner: " );
            writePrincipal( principal );
        } catch (IOException e)
        {
            handleIOException( e );
        }
    }

    /**
     * @throws CommandException
     */
    private void writeFinishReport() throws CommandException
    {
        try
        {
            reportWriter.write( "\n\n" );
            writeTime();
            // Whole minutes by integer division, e.g. 90000 ms reports 1.
            reportWriter.write( "Optimization finished. Duration: " 
                    + (System.currentTimeMillis() - start)/60000 + "minutes\n" );
        } catch (IOException e)
        {
            handleIOException( e );
        }
    }

    /**
     * @param prin
     * @throws IOException
     */
    private void writePrincipal( ACPrincipal prin ) throws IOException
    {
        // Principals are written as name followed by the dumped object ID in parentheses.
        reportWriter.write( prin.getName() );
        reportWriter.write( "(" );
        reportWriter.write( ObjectIDUtils.dump( prin.getObjectID() ) );
        reportWriter.write( ")" );
    }

    /**
     * @param objectID
     * @param actionSet
     * @throws IOException
     */
    private void writeRole( ObjectID objectID, ActionSet actionSet )
            throws IOException
    {
        // Shared by role-deletion and mapping-deletion entries to identify the resource and action
        // set.
        reportWriter.write( "Domain root: " );
        reportWriter.write( ObjectIDUtils.dump( objectID ) );
        reportWriter.write( " ActionSet: " );
        reportWriter.write( actionSet.getName() );
    }

    /**
     * @throws IOException
     */
    private void writeTime() throws IOException
    {
        // Integer division truncates, e.g. 150000 ms since start gives "[2] ".
        reportWriter.write("[" + (System.currentTimeMillis() - start)/60000);
        reportWriter.write("] ");
    }
    
    /**
     * @param e
     * @throws CommandException
     */
    private void handleIOException( IOException e ) throws CommandException
    {
        // Converts stream errors into the command exception type already declared by the report
        // helpers' callers.
        throw new CommandException( GeneralMessages.EXCEPTION_IN_1,
                new Object []
                { "Optimizer stream access" }, e );
    }
    
    private void checkTimeLimit() throws OptimizationTimeLimitExceededException
    {
        // Strict comparison; with the Long.MAX_VALUE default this never throws.
        if (System.currentTimeMillis() > this.timeLimit)
        {
            throw new OptimizationTimeLimitExceededException();
        }
    }
    
    /**
     * Private and checked, so it can only come from checkTimeLimit and is meant to propagate up to
     * optimize's handler.
     */
    private static final class OptimizationTimeLimitExceededException extends Exception {    
    }

    /**
     * Meaningful after optimize returns; true only when the last run hit maxDuration.
     */
    public boolean timedOut() {
        return this.timedOut;
    }
    
    
    /**
     * 
     * @param scrubRootResources
     * @param scrubSkipLevel
     * @throws OptimizationTimeLimitExceededException
     * @throws CommandException
     */
    private void scrub(String scrubRootResources, int scrubSkipLevel) throws OptimizationTimeLimitExceededException, CommandException{
    	//temporarily force enablePropagationBlock to true
    	boolean oldVal = this.enablePropagationBlockDeletion;
    	// Forced on so doRemovePropagationRoleBlock acts during scrubbing; the finally block
    	// restores the configured value even on timeout or failure.
    	this.enablePropagationBlockDeletion = true;
    	try {
    	
    	List oids = getScrubResourceOIDs( scrubRootResources );
    	// No resolvable names abort the scrub with a CommandException before any change; this
    	// still runs inside the try so the flag is restored.
    	if (oids.size() == 0)
    	{
    	    throw new CommandException(GeneralMessages.EXCEPTION_IN_1, 
    	            new Object[]{"Invalid accessControlConfig.scrubRootResources " +
    	            		"Paramter Value: " + scrubRootResources});
    	}
    	for (Iterator i=oids.iterator();i.hasNext();){
    		// A data failure on one root is logged and the next root is processed; a timeout is
    		// not caught here and ends the whole scrub.
    		try{
    			scrubRoot((ObjectID) i.next(), scrubSkipLevel);
    		}catch (AuthorizationDataException e){
    			if ( logger.isLogging( 111 ) )
				{
    				logger.text( 111, "scrub", "skipping scrub resource due to: " + e.getMessage() );
				}
    		}
    	}
    	
    	} finally {
    	//restore enablePropagationBlock to original value
    	this.enablePropagationBlockDeletion = oldVal;
    	}
    }
    
    private void scrubRoot(ObjectID oid, int levels) throws AuthorizationDataException, OptimizationTimeLimitExceededException
    {
        if ( logger.isLogging( 111 ) )
		{
		    logger.entry( 111, "scrubResource" );
		}
		
        // Starting points are the resources exactly levels below the root; e.g. levels 2 from a
        // page yields its grandchildren.
        List startingPoints = getStartingPointExternalOIDs(oid,levels);
        // Scrubbing the portal virtual resource itself is refused; the IllegalArgumentException is
        // unchecked and is not caught by scrub or optimize, so it ends the run.
        if( startingPoints.contains(ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL) && levels == 0)
        {
            throw new IllegalArgumentException("Scrub PORTAL with skip level 0 would lock out all users from portal");
        }

        for(Iterator i = startingPoints.iterator(); i.hasNext(); )
        {
            try
            {
            	// Each starting point is scrubbed independently, so a data failure in one tree
            	// does not stop the others.
            	scrubTree((ObjectID) i.next());
            }catch (AuthorizationDataException e){
    			if ( logger.isLogging( 111 ) )
				{
    				logger.text( 111, "scrub", "skipping scrub tree due to: " + e.getMessage() );
				}
    		}
        }
    }
        
    private void scrubTree(ObjectID rootExternalID) throws AuthorizationDataException, OptimizationTimeLimitExceededException
    {
		//get the resource's parent, reset propagation block
		ProtectedResourceRO pr = resourceManager.getResourceByExternalID(rootExternalID);
		// The parent is looked up by internal ID so its propagation blocks for each relevant
		// action set can be cleared.
		ProtectedResourceRO parentResource = resourceManager.getResource(pr.getParentOID());
		// Command failures on the parent are logged and the subtree below is still scrubbed.
		try
	    {
		    for (int rt=0; rt < relevantActionSets.length; rt++)
		    {
		        checkTimeLimit();
		    	doRemovePropagationRoleBlock(parentResource, relevantActionSets[rt]);
	        }
		}catch (CommandException e){
			if ( logger.isLogging( 111 ) )
			{
				logger.text( 111, "scrub", "skipping parent resource due to: " + e.getMessage() );
			}
		}
		
		//get the resource's subtree, remove its roles and role blocks
        Collection  children = resourceManager.loadSubTree(rootExternalID, false);
        // Each resource in the subtree loses its inheritance block, its role (even when
        // externalized, because true is passed) and its propagation block for every relevant
        // action set.
        for (Iterator i = children.iterator();i.hasNext();)
        {
        	ProtectedResource cur = (ProtectedResource)i.next();
		    // A command failure on one resource skips its remaining action sets and moves on to
		    // the next resource.
		    try
		    {
			    for (int rt=0; rt < relevantActionSets.length; rt++)
			    {
			        // Checked per resource and action set, so a timeout can stop mid-resource with
			        // some action sets already scrubbed.
			        checkTimeLimit();
			    	doCombineRoleDomains(cur, relevantActionSets[rt], true);
			    	doRemovePropagationRoleBlock(cur, relevantActionSets[rt]);
		        }
			}catch (CommandException e){
				if ( logger.isLogging( 111 ) )
				{
					logger.text( 111, "scrub", "skipping scrub tree due to: " + e.getMessage() );
				}
			}		    
        }
    }

    private List getStartingPointExternalOIDs(ObjectID externalOID, int levels) throws AuthorizationDataException
    {
		if ( logger.isLogging( 111 ) )
		{
		    logger.entry( 111, "getStartingPoints", new Object[]{ObjectIDUtils.dump(externalOID), new Integer(levels)} );
		}
        
        ProtectedResourceRO resource = resourceManager.getResourceByExternalID(externalOID);
        // An unknown resource yields an empty list, so scrubRoot then scrubs nothing for it.
        if (resource == null)
            return Collections.EMPTY_LIST;
        ObjectID internalID = resource.getObjectID();
        // Traversal runs on internal IDs, while the returned list holds external IDs for
        // scrubTree.
        List current = Collections.singletonList(internalID);
        List result = new ArrayList(64);
        // Level 0 means the root itself is the only starting point.
        if (levels == 0)
            result.add(externalOID);
        else{
            // Breadth-first by level: with levels 2, the first pass collects the children and the
            // second collects the grandchildren, adding only these to result.
            for (int i=0;i<levels;i++)
            {
                List next = new ArrayList(64);       
                for (Iterator it=current.iterator();it.hasNext();)
                {
                    ProtectedResourceRO[] childResources = getChildResources((ObjectID)it.next()); 
                    for (int cr=0; cr<childResources.length;cr++)
                    {
                        next.add(childResources[cr].getObjectID());
                        // Only the last pass contributes results; earlier levels are used just to
                        // reach deeper ones.
                        if (i==levels-1){
                            result.add(childResources[cr].getExternalOID());
                        }
                    }
                }
                current = next;
            }    	
        }	
    	
		if ( logger.isLogging( 111 ) )
		{
		    logger.exit( 111, "getStartingPoints", result );
		}
        
        return result;
    }
    
    /**
     * @param rootResources
     */
    private List getScrubResourceOIDs(String rootResources) throws OptimizationTimeLimitExceededException
    {
        // The deadline is checked once before parsing, so an already expired limit stops the scrub
        // before any change.
        checkTimeLimit();
        
        if (logger.isLogging( 111 ))
        {
            logger.entry( 111, "getScrubResourceOIDs" );
        }
        List result = new ArrayList(8);
        StringTokenizer tok = new StringTokenizer(rootResources, ",");
        while (tok.hasMoreTokens())
        {
            String token = tok.nextToken().trim();
            // Each trimmed name is resolved like the combine root, virtual name first and unique
            // name second.
            ObjectID oid = getOID(token);
            // Names that resolve to nothing are silently dropped, e.g. "A,B" with B unknown
            // returns only A's ID.
            if (oid != null)
            {
                result.add(oid);
            }
        }
        if (logger.isLogging( 111 ))
        {
            logger.exit( 111, "getScrubResourceOIDs", result );
        }
        return result;
    }
     

}

/*
 * Caches access-control data for one principal: aggregated entitlements per resource type,
 * transient explicit entitlements recorded for this principal and for non-user principals such as
 * its groups, explicit child entitlements, and the enclosing groups. Aggregated entitlements and
 * enclosing groups are stored or returned only when the caller passes this context's own
 * principal, and data for any other principal is dropped with a trace line. Explicit content-node
 * entitlements feed a lazy merge: once more principals have them than there are enclosing groups,
 * the next CONTENT_NODE getEntitlements with merge checking combines them into the aggregated
 * entry. setEnclosingGroups must run before putExplicitEntitlements for the merge to be detected,
 * and reset empties everything.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.cache.CacheKeyManager;
import com.ibm.wps.ac.cache.ChildEntitlementsCacheKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Contains the aggregated Entitlements for a given user, including 
 * indirect entitlements through groups. 
 *
 */
public class AccessControlUserContextImpl implements AccessControlUserContext {

    //This class keeps aggregated entitlements as well as transient explicit entitlements. 
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Hold the ACPrincipal
     */
    private ACPrincipal principal = null;
    
    /**
     * Hold the aggregated entitlements
     * Key is a ResourceType, value is EntitlementsImpl
     */    
    private Map resourceType2entitlements;
    
    /**
     * Holds enclosing groups for this principal
     */    
    private Collection enclosingGroups = null;
    
    /**
     * Holds transient explicit entitlements.
     * Key is a ResourceType, value is a map from ACPrincipal to its explicit entitlements
     */    
    private Map resourceType2principal2explicitEntitlements=null;    

    /**
     * Holds explicit entitlements set for child resources. These transient entitlements
     * are used when processing entitlements during checkAccess for a resource. Consider
     * checkAccess(principal,resource) - rather than explicitly retrieving access decisions for the parent
     * resource of resource, they are returned by a call to getChildEntitlements and, if set, 
     * put into this map.
     * Key is a ChildEntitlementsCacheKey, value is EntitlementsImpl
     */    
    private Map explicitChildEntitlements=null;    
    
    /**
     * Indicates that the explicit page entitlements of several principals have to be merged.
     */
    private boolean pageMergePossible = false; 
    
    /**
     * Each method tests isLogging at the same level before tracing, so message strings are only
     * built when tracing is on.
     */
    private static Logger logger  = LogManager.getLogManager().getLogger(AccessControlUserContextImpl.class);

    /**
     * Create an user context for the given principal
     */
    AccessControlUserContextImpl(ACPrincipal principal)
    {
        // A null principal is rejected up front because every guarded method calls
        // this.principal.equals, which would otherwise throw later.
        if(principal == null)
        {
            throw new IllegalArgumentException("principal must not be null");
        }
        this.principal = principal;
        // The aggregated and explicit maps are created eagerly and never replaced, so the getters
        // read them without null checks; the child-entitlement map is instead created on first
        // use.
        this.resourceType2entitlements   = new HashMap(12);
        this.resourceType2principal2explicitEntitlements = new HashMap(12); // seed with ~ number of resource types

    }
    
    /**
     * Stores the entry under the entitlements' own resource type, replacing any earlier one for
     * that type; entitlements for any other principal are ignored apart from a trace line.
     */
    void putEntitlements(ACPrincipal principal, Entitlements ents)
    {        
        if(this.principal.equals(principal))
        {
            resourceType2entitlements.put(ents.getResourceType(), ents); 
        }
        else if (logger.isLogging(112))
        {          
            logger.text(112, "putEntitlements","discarding foreign entitlements: this: "+  
                    this +" principal: "+ principal);      
        }
    }

    /**
     * Same as the three-argument form with page-merge checking turned on.
     */
    public EntitlementsImpl getEntitlements(ACPrincipal principal, ResourceType resourceType)
    {
        return getEntitlements(principal, resourceType, true);
    }

    /**
     * Returns null when the principal is foreign or nothing is stored for the type. With
     * checkPageMerge set, a CONTENT_NODE request may first build and store the merged entry, so a
     * call can return an entry nobody put explicitly.
     */
    public EntitlementsImpl getEntitlements(ACPrincipal principal, ResourceType resourceType, boolean checkPageMerge)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getEntitlements", new Object[] {principal,resourceType,new Boolean(checkPageMerge)});
        }
        if(this.principal.equals(principal)) 
        {
            if (checkPageMerge)
            {
                checkMergePageEntitlements(principal,resourceType);
            }            
            return (EntitlementsImpl)resourceType2entitlements.get(resourceType);
        }
        else if (logger.isLogging(112))
        {
            logger.text(112, "getEntitlements", "disregarding foreign entitlements: this: "+  
                    this +" principal: "+ principal);                
        }
        return null;
    }

    void putExplicitChildEntitlements(ACPrincipal principal, ResourceType resourceType, ObjectID objectID, Object entitlements)
    {
        // Child entitlements of another user are dropped, while principals of any other resource
        // type, such as groups, are stored whether or not they match this context's principal.
        if (ResourceType.USER.equals(principal.getObjectID().getResourceType()) && !this.principal.equals(principal)) return;
        // The value is stored as a plain Object but read back with a cast to EntitlementsImpl, so
        // anything else stored here makes the matching get throw ClassCastException.
        getExplicitChildEntitlementsMap().put(new ChildEntitlementsCacheKey(principal.getObjectID(),resourceType,objectID),entitlements);
    } 

    EntitlementsImpl getExplicitChildEntitlements(ACPrincipal principal, ResourceType resourceType, ObjectID objectID)
    {
        // Hits only when the key from CacheKeyManager equals the ChildEntitlementsCacheKey built
        // from the same principal ID, resource type and object ID in the put; no principal check
        // is done on reads, and a missing entry gives null.
        return (EntitlementsImpl)getExplicitChildEntitlementsMap().get(CacheKeyManager.getChildEntitlementsKey(principal.getObjectID(),resourceType,objectID));
    }
    
    void putExplicitEntitlements(ACPrincipal principal, ResourceType resourceType, Entitlements ents)
    {
        // Same filter as for child entitlements: other users are rejected, groups and other
        // non-user principals are accepted.
        if (ResourceType.USER.equals(principal.getObjectID().getResourceType()) && !this.principal.equals(principal)) return;
        Map principal2explicitEntitlements = (Map)resourceType2principal2explicitEntitlements.get(resourceType);
        // Per-type inner maps are created on demand; the merge relies on the CONTENT_NODE map
        // existing once pageMergePossible is true, which holds because the flag is only raised
        // right after this insert.
        if(principal2explicitEntitlements == null)
        {
            principal2explicitEntitlements = new HashMap(16);
            resourceType2principal2explicitEntitlements.put(resourceType, principal2explicitEntitlements);            
        }
        
        // A repeated put for the same principal replaces its entry, so the key count used by the
        // merge check counts each principal once.
        principal2explicitEntitlements.put(principal,ents);
        checkMergePageEntitlementsPossible(resourceType,principal2explicitEntitlements,principal);
    }
        
    /**
     * Unlike the aggregated getter this read does not check the principal, so explicit entries of
     * groups are reachable through the same context; null when nothing is stored for the type or
     * the principal.
     */
    EntitlementsImpl getExplicitEntitlements(ACPrincipal principal, ResourceType resourceType)
    {
        Map principal2explicitEntitlements = (Map)resourceType2principal2explicitEntitlements.get(resourceType);
        if (principal2explicitEntitlements == null) return null;
        return (EntitlementsImpl)principal2explicitEntitlements.get(principal);
    }
   
    /**
     * Returns null both for a foreign principal and when the groups were never set.
     */
    Collection getEnclosingGroups(ACPrincipal principal)
    {
        if(this.principal.equals(principal)) 
        {
            return enclosingGroups;
        }
        else  if (logger.isLogging(112))
        {
            logger.text(112, "getEnclosingGroups","disregarding foreign enclosing group info: this: "+  
                    this +" principal: "+ principal);               
        }
        return null;
    }
    
    /**
     * A later call replaces the collection; passing null keeps the merge check from ever firing
     * until groups are set again.
     */
    void setEnclosingGroups(ACPrincipal principal, Collection enclosingGroups)
    {
        if(this.principal.equals(principal)) 
        {
            this.enclosingGroups = enclosingGroups;
        }
        else if (logger.isLogging(112))
        {        
            logger.text(112, "setEnclosingGroups","discarding foreign enclosing group info: this: "+  
                    this +" principal: "+ principal);                
        }      
    }    
    
    private void checkMergePageEntitlements(ACPrincipal principal, ResourceType resourceType)
    {
        // Merging is attempted only for CONTENT_NODE and only after the flag was raised; other
        // resource types never trigger it.
        if (ResourceType.CONTENT_NODE.equals(resourceType) && pageMergePossible)
        {
            mergePageEntitlements(principal);
        }
    }
    
    /**
     * Decides whether explicit content-node entitlements now cover enough principals to merge.
     * Example: with two enclosing groups, explicit entries for both groups give a key count of 2,
     * not above 2, so nothing changes; adding the user's own entry gives 3 > 2 and raises the
     * flag.
     */
    private void checkMergePageEntitlementsPossible(ResourceType resourceType, Map principal2explicitEntitlements,ACPrincipal principal)
    {
    	// Tracing only; the null-map branch is never taken from the sole caller, which creates the
    	// map before calling.
    	if (logger.isLogging(112))
        {
        	if(principal2explicitEntitlements != null)
        	{
        		logger.entry(112, "checkMergePageEntitlementsPossible",""+ principal.getName()+", "+resourceType+", "+principal2explicitEntitlements.keySet());
        	}
        	else
        	{
        		logger.entry(112, "checkMergePageEntitlementsPossible",""+ principal.getName()+", "+resourceType);
        	}
        	
        	if(enclosingGroups!=null)
        	{
        		logger.text(112, "enclosingGroups.size()",""+ enclosingGroups.size());        		
        	}
        	else
        	{
        		logger.text(112, "checkMergePageEntitlementsPossible","null");
        	}
        }
    	
        //don't need to recheck these conditions if merging is already possible
        if (ResourceType.CONTENT_NODE.equals(resourceType) && !pageMergePossible && 
                enclosingGroups != null && principal2explicitEntitlements.keySet().size() > enclosingGroups.size())
        {
            // Once raised, the flag is not lowered here; only reset returns it to false.
            pageMergePossible = true;
        } 
        if (logger.isLogging(112))
        {        
            logger.exit(112, ">checkMergePageEntitlementsPossible",new Boolean(pageMergePossible));
        }
    }
    
    /**
     * Builds the aggregated CONTENT_NODE entry by adding every principal's explicit content-node
     * entitlements into a fresh EntitlementsImpl in map iteration order, then stores it through
     * putEntitlements, whose equality check passes because the caller's principal already matched.
     */
    private void mergePageEntitlements(ACPrincipal principal)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "mergePageEntitlements");
        }
        // An existing aggregated entry is kept, so explicit entitlements added after the first
        // merge are not folded in until reset clears the cache.
        if (resourceType2entitlements.get(ResourceType.CONTENT_NODE) == null)
        {
            Map principal2explicitEntitlements = (Map)resourceType2principal2explicitEntitlements.get(ResourceType.CONTENT_NODE);
            EntitlementsImpl result = new EntitlementsImpl(ResourceType.CONTENT_NODE);
            Iterator iterator = principal2explicitEntitlements.values().iterator();
            while(iterator.hasNext())
            {
                Entitlements entitlements = (Entitlements)iterator.next();
                result.add(entitlements);
            }
            putEntitlements(principal, result);
        }
        else
        {
            if (logger.isLogging(112))
            {
                logger.exit(112, "mergePageEntitlements", "skipping ...");
            }
        }            
    }
    
    /**
     * Return this context's principal
     * @return the principal
     */
    public ACPrincipal getPrincipal()
    {
        return this.principal;
    }
    
    public String toString()
    {
        // Shows only the resource-type keys of the aggregated map, not the entitlements, which
        // keeps the trace lines of the guarded methods short.
        return "AccessControlUserContext: principal:" + this.principal + "\nenclosing groups:" + enclosingGroups +"\nents: "+resourceType2entitlements.keySet();
    }

    /**
     * Created lazily with a large initial capacity, since it holds one entry per principal,
     * resource type and object combination.
     */
    private Map getExplicitChildEntitlementsMap()
    {
        if (explicitChildEntitlements == null)
        {
        	explicitChildEntitlements = new HashMap(128);
        }
        return explicitChildEntitlements;
    }
    
    /**
     * Clear internal structures.
     */
    public void reset()
    {
        // Tracing the state before and after shows what was discarded.
        if(logger.isLogging(112))
        {
            logger.entry(112, "reset",this.toString());            
        }
        // Maps are cleared rather than replaced, so a child map that was already created survives
        // reset as an empty map.
        if(resourceType2entitlements != null)
        {
            resourceType2entitlements.clear();
        }
        if(explicitChildEntitlements != null)
        {
            explicitChildEntitlements.clear();
        }
        if(resourceType2principal2explicitEntitlements != null)
        {
            resourceType2principal2explicitEntitlements.clear();
        }
        // Dropping the groups and the flag together means merging is only re-enabled after
        // setEnclosingGroups and fresh explicit entries.
        enclosingGroups = null;
        pageMergePossible = false; 
        if(logger.isLogging(112))
        {
            logger.exit(112, "reset",this.toString());            
        }        
    }
}

package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.portal.events.VirtualPortalAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Establishes the domain of objects to track, and tracks
 * the change in that set of objects over time.
 */
public final class ChangeTracker
  	implements ComponentAdministrationEventListener,
               PageAdministrationEventListener, 
               SkinAdministrationEventListener,
               ThemeAdministrationEventListener,
               VirtualPortalAdministrationEventListener
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
	"5724-E76, 5724-E77, and 5655-M44, " +
	"(C) Copyright Example Corp. 2001, 2005 - " +
	"All Rights reserved. US Government Users Restricted " +
	"Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Corp.";
  
	
    private static Logger logger = LogManager.getLogManager().getLogger(ChangeTracker.class);
    
	/**
	 * Copies baseCollection, so later changes to the caller's collection do not affect the base.
	 * Registers for events, so dispose() must be called to stop them.
	 */
	public ChangeTracker(Collection baseCollection) throws ServerException
	{
		// The null check runs before registration, so a rejected call never leaves a listener
		// behind.
		if (baseCollection == null)
			throw new ServerException(ServerMessages.ERROR_INTERNAL4_0);

		// establish base domain by copying baseCollection's content
		base = new HashSet(baseCollection);

		// Registration comes last, so events only start arriving once base exists.
		Butler.getEventBroker().addListener(this);
	}

	/**
	 * whether this tracker has reported any actions to propagate
	 * @return true if there is something to propagate, false if not
	 */
	public boolean hasChanges()
	{
		// The change sets are allocated lazily, so null and empty both mean nothing to propagate.
		return (
			(created != null && created.size() > 0) ||
			(deleted != null && deleted.size() > 0) ||
			(modified != null && modified.size() > 0)
			);
	}

	/**
	 * Returns an unmodifiable snapshot, or the shared empty set when nothing was tracked. Callers
	 * cannot alter tracked state through it.
	 */
	public Set getCreated()
	{
		Set copy = null;
		if (created != null)
		{
			copy = new HashSet();
			copy.addAll(created);
		}
		return copy != null ? Collections.unmodifiableSet(copy) : Collections.EMPTY_SET;
	}

	public Set getDeleted()
	{
		Set copy = null;
		if (deleted != null)
		{
			copy = new HashSet();
			copy.addAll(deleted);
		}
		return copy != null ? Collections.unmodifiableSet(copy) : Collections.EMPTY_SET;
	}

	public Set getModified()
	{
		Set copy = null;
		if (modified != null)
		{
			copy = new HashSet();
			copy.addAll(modified);
		}
		return copy != null ? Collections.unmodifiableSet(copy) : Collections.EMPTY_SET;
	}

	/**
	 * adjusts the set of base items to account for the tracked changes
	 * and then clears the tracked changes
	 */
	public void resolve()
	{
		// created() and deleted() each remove the id from the other set, so no id is in both and
		// the order of these steps does not matter. For example, base {A,B} with created {C} and
		// deleted {B} becomes {A,C}. Modified ids are always in base already, so adding them back
		// changes nothing.
		Set theCreated = getCreated();
		if (!theCreated.isEmpty())
		{
			base.addAll(theCreated);
		}

		Set theDeleted = getDeleted();
		if (!theDeleted.isEmpty())
		{
			base.removeAll(theDeleted);
		}

		Set theModified = getModified();
		if (!theModified.isEmpty())
		{
			base.addAll(theModified);
		}

		// Clears the sets but keeps them allocated.
		reset();
	}

	// ComponentAdministrationEventListener
	public void contentModified(com.ibm.portal.puma.User subject, ObjectID objectID) 
	{
    	if (logger.isLogging(112))
			logger.text(112, "contentModified", "Received content modified event for oid = " + ObjectIDUtils.dump(objectID));
		modified(subject, objectID);
	}

	// ComponentAdministrationEventListener
	public void created(com.ibm.portal.puma.User subject, ObjectID objectID,
			ObjectID parentObjectID) 
	{
		// A child created under a parent is recorded as a content change of the parent, not as a
		// creation. Only parentless creations reach created().
		if (parentObjectID != null)
		{
			contentModified(subject, parentObjectID);
		}
		else
		{
			created(subject, objectID);
		}
	}

	// ComponentAdministrationEventListener
	public void administrationFailed(com.ibm.portal.puma.User subject,
			ObjectID objectID, WpsException exception) 
	{
	}

	// PageAdministrationEventListener
	// ComponentAdministrationEventListener
	// SkinAdministrationEventListener
	// ThemeAdministrationEventListener
	public void created(com.ibm.portal.puma.User subject, ObjectID objectID) 
	{
    	if (logger.isLogging(112))
			logger.text(112, "created", "Received created event for oid = " + ObjectIDUtils.dump(objectID));
        // if the object has been deleted, and gets created again, we 
		// cancel both the deleted and created action.
		if (deleted != null && deleted.remove(objectID))
			return;

		// if the object is already part of our base, ignore the request.
		if (base.contains(objectID))
			return;
		// Only ids outside the base that are not pending deletion are recorded as created.
		ensureCreated().add(objectID);
	}

	// PageAdministrationEventListener
	// ComponentAdministrationEventListener
	// SkinAdministrationEventListener
	// ThemeAdministrationEventListener
	public void deleted(com.ibm.portal.puma.User subject, ObjectID objectID) 
	{
    	// A deleted base object ends up reported only as deleted, never also as modified. An
    	// object created and then deleted leaves no trace.
    	if (logger.isLogging(112))
			logger.text(112, "deleted", "Received deleted event for oid = " + ObjectIDUtils.dump(objectID));
		// if we already know we're getting deleted, just ignore
		if (null != deleted && deleted.contains(objectID))
			return;

		// if the object being deleted is still a modified object,
		// then forget that it was modified.
		if (modified != null && modified.contains(objectID))
			modified.remove(objectID);

		// if we're talking about something that was created and now is being
		// deleted, forget we ever knew about it
		if (created != null && created.remove(objectID))
			return;

		// if the object is part of the base, it has to be reported
		// as a "deleted" action.
		if (base.contains(objectID))
			ensureDeleted().add(objectID);
	}

	// PageAdministrationEventListener
	// ComponentAdministrationEventListener
	// SkinAdministrationEventListener
	// ThemeAdministrationEventListener
	public void modified(com.ibm.portal.puma.User subject, ObjectID objectID) 
	{
    	// Only base objects that are not already created, modified or deleted are recorded. Ids
    	// unknown to the tracker are ignored.
    	if (logger.isLogging(112))
			logger.text(112, "modified", "Received modified event for oid = " + ObjectIDUtils.dump(objectID));
		// if the object is marked for deletion, then don't do anything
		if (null != deleted && deleted.contains(objectID))
			return;

		// if we know about this change, then we don't need to remind
		// ourselves
		if (modified != null && modified.contains(objectID))
			return;

		// if we know about this change, then we don't need to remind
		// ourselves
		if (created != null && created.contains(objectID))
			return;
		
		// if the object is in our base, then it's up to us to 
		// report the change
		if (base.contains(objectID))
			ensureModified().add(objectID);
	}

	/**
	 * Disconnect from the event system
	 */
	public void dispose() throws ServerException
	{
		// Until this runs, portal events keep updating this tracker.
		Butler.getEventBroker().removeListener(this);
	}

	/**
	 * resets this change tracker with a new baseCollection
	 * @param baseCollection
	 */
	void reinitializeFrom(Collection baseCollection) throws ServerException
	{
		// Validation and copying happen before any state changes, so a null argument leaves the
		// tracker untouched.
		if (baseCollection == null)
			throw new ServerException(ServerMessages.ERROR_INTERNAL4_0);
			
		// establish base domain by copying baseCollection's content
		Set theBase = new HashSet(baseCollection);
		
		// reset our set of tracked changes
		reset();
		
		// clear our internal base set
		if (!base.isEmpty())
			base.clear();
			
		// now go through the motions of creating a new base
		base.addAll(theBase);
	}

	/**
	 * add items internally, without going through the event notification stuff.
	 * @param collection of objectID's to track	 
	 */
	void addAllInternal(Collection collection) throws ServerException
	{
		// Adds straight to the base, so these ids are never reported as created.
		if (collection == null)
			throw new ServerException(ServerMessages.ERROR_INTERNAL4_0);
		
		base.addAll(collection);
	}
	
	/**
	 * resets the set of changes tracked by this object
	 */
	private void reset()
	{
		if (created != null)
			created.clear();
		if (deleted != null)
			deleted.clear();
		if (modified != null)
			modified.clear();
	}

	private Set ensureCreated()
	{
		if (created == null)
			created = new HashSet();
		return created;
	}

	private Set ensureDeleted()
	{
		if (deleted == null)
			deleted = new HashSet();
		return deleted;
	}

	private Set ensureModified()
	{
		if (modified == null)
			modified = new HashSet();
		return modified;
	}

	/**
	 * Final; reinitializeFrom and resolve change its content in place.
	 */
	private final Collection base;
	private Set created;
	private Set deleted;
	private Set modified;
}

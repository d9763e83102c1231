/*
 * Keeps an in-memory registry of action sets built from the stored descriptors, and hands out the
 * single-bit flags used by new custom sets. The constructor and createCustomActionSet both run
 * init, which reads every descriptor, separates custom sets from predefined ones, builds two
 * lookup maps and works out which of 31 bit flags are still free. Because init replaces each field
 * with a new object, callers that kept an earlier collection or map keep reading the old snapshot.
 * Localized views and locale updates read and write the datastore directly instead of going
 * through the cached maps.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActionSetManager
{
	private static final String copyright =
		"Licensed Materials - Property of Example Corp, " +
		"5724-E76 and " +
		"5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The Logger for this class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger( ActionSetManager.class );

	/**
	 * Custom sets are those whose ObjectID is not among the predefined ones; the collection is
	 * rebuilt by each init.
	 */
	private Collection customActionSets;
	private Collection preDefinedActionSets;
	/**
	 * Maps each stored ObjectID to a freshly built ActionSetImpl, and actionSetDescriptorMap maps
	 * that same instance back to its descriptor, so lookups in the second map only work with
	 * instances taken from the first.
	 */
	private Map actionSetMap;
	private Map actionSetDescriptorMap;

	/**
	 * Flag values not yet used by any action set, kept in ascending order so getNewID always hands
	 * out the lowest one.
	 */
	private List idList;

	public ActionSetManager() throws AuthorizationDataException {
		init();
	}

	synchronized void init() throws AuthorizationDataException {
	    
		// Holds 1, 2, 4 up to 2^30, which is 31 values; with 2^31 the int would overflow to a
		// negative number.
		idList = new ArrayList();
		int z = 1;

		for( int i = 1; i < 32; i++ )
		{
			idList.add( new Integer( z ) );
			z *= 2;
		}

		preDefinedActionSets = new HashSet();


		for ( int i = 0; i < ActionSet.PREDEFINED_ACTION_SETS.length; i++ )
		{
			preDefinedActionSets.add( ((ActionSetImpl)ActionSet.PREDEFINED_ACTION_SETS[i]).getObjectID() );
			// The value is wrapped in an Integer so that List.remove(Object) drops that value; a
			// bare int would pick the overload that removes by index.
			idList.remove( new Integer(((ActionSetImpl)ActionSet.PREDEFINED_ACTION_SETS[i]).getFlagValue()) );					
		}
		
		customActionSets = new ArrayList();
		try
		{
			ActionSetDescriptor[] actionSetDescs = ActionSetDescriptor.findAll();

			for( int i = 0; i < actionSetDescs.length; i++ )
			{
				ActionSetDescriptor actionSetDesc = actionSetDescs[i];
				// Predefined sets are skipped here because their flags were already taken off
				// idList above and they are not user-defined.
				if ( !preDefinedActionSets.contains( actionSetDesc.getObjectID() )  )
				{
					ActionSet as = new ActionSetImpl( actionSetDesc.getObjectID(),
													  actionSetDesc.getID(),
													  actionSetDesc.getActions(),
													  actionSetDesc.getName() );	

					customActionSets.add( as );
					// After this loop idList holds only unused flags. For example, if the stored
					// sets use 1, 2, 4 and 16, the first remaining value is 8.
					idList.remove( new Integer(((ActionSetImpl)as).getFlagValue()) );
				}																				
			}
		}	
		
		catch ( DataBackendException e )
			{
				logger.text( 100, "getCustomizedActionSets", "Exception occured while loading all ActionSets" );
				throw new ActionSetNotFoundException( AccessControlMessages.ACTIONSET_LOAD_ERROR_1, new Object[] {"all"}, e );
			}			
					
		
		// All descriptors are read a second time, predefined ones included, so the maps cover
		// every action set, not only the custom ones.
		try
		{
			ActionSetDescriptor[] actionSets = ActionSetDescriptor.findAll();
			actionSetMap = new HashMap( actionSets.length );
			actionSetDescriptorMap = new HashMap( actionSets.length );
			for( int i = 0; i < actionSets.length; i++ )
			{
				ActionSetImpl actionSet = new ActionSetImpl( actionSets[i].getObjectID(), actionSets[i].getID(), actionSets[i].getActions(), actionSets[i].getName() );
				actionSetMap.put( actionSets[i].getObjectID(), actionSet );
				actionSetDescriptorMap.put( actionSet, actionSets[i] );					
			}
		}
		catch( DataBackendException e )
		{
			logger.text( 100, "initActionSetMaps", "Exception occured during initialisation of the ActionSetMap", e );
			throw new AuthorizationDataException( AccessControlMessages.LOAD_ACTIONSETS_ERROR_0, null, e );
		}
	}




	LocalizedActionSetImpl loadLocalizedActionSet( ActionSet actionSet, Locale locale )
		throws AuthorizationDataException
	{
  		if( logger.isLogging( 111 ) )
		{
			logger.entry( 111, "loadLocalizedActionSet", actionSet, locale );
		}
		ActionSetDescriptor actionSetDesc = loadActionSet( actionSet );
		LocalizedActionSetImpl localActionSet = new LocalizedActionSetImpl();

		// Title lookup falls back from the requested locale to the JVM default locale and then to
		// the plain name. Whenever the title comes from the default locale, the description does
		// too, even if the requested locale had one. The description can still end up null.
		String title = actionSetDesc.getTitle( locale );
		String description = actionSetDesc.getDescription( locale );
		if ( title == null )
		{
			title = actionSetDesc.getTitle( Locale.getDefault() );
			description = actionSetDesc.getDescription( Locale.getDefault() );
			if ( title == null )
			{
				title = actionSetDesc.getName();
			}
		}

		localActionSet.setLocalizedTitle( title );
		localActionSet.setLocalizedDescription( description );
		
		// The caller's own ActionSet is attached, so the result refers to the same instance the
		// caller passed in.
		localActionSet.setActionSet( actionSet );
  		if( logger.isLogging( 111 ) )
		{
			logger.exit( 111, "loadLocalizedActionSet", localActionSet );
		}
		return localActionSet;
	}



	LocalizedActionSetImpl loadLocalizedActionSet( ObjectID actionSetID, Locale locale )
		throws AuthorizationDataException
	{
  		if( logger.isLogging( 111 ) )
		{
			logger.entry( 111, "loadLocalizedActionSet", actionSetID, locale );
		}
		ActionSetDescriptor actionSetDesc = loadActionSet( actionSetID );
		LocalizedActionSetImpl localActionSet = new LocalizedActionSetImpl();

		String title = actionSetDesc.getTitle( locale );
		String description = actionSetDesc.getDescription( locale );
		if ( title == null )
		{
			title = actionSetDesc.getTitle( Locale.getDefault() );
			description = actionSetDesc.getDescription( Locale.getDefault() );
			if ( title == null )
			{
				title = actionSetDesc.getName();
			}
		}

		localActionSet.setLocalizedTitle( title );
		localActionSet.setLocalizedDescription( description );
		
		// Unlike the overload above, the ActionSet comes from the cached map; it is null if the
		// descriptor was stored after the last init.
		localActionSet.setActionSet( (ActionSet)actionSetMap.get(actionSetID) );
  		if( logger.isLogging( 111 ) )
		{
			logger.exit( 111, "loadLocalizedActionSet", localActionSet );
		}
		return localActionSet;
	}


	private ActionSetDescriptor loadActionSet( ActionSet actionSet )
		throws AuthorizationDataException
	{
  		if( logger.isLogging( 111 ) )
		{
			logger.entry( 111, "loadActionSet", actionSet );
		}
		ActionSetDescriptor actionSetDesc;
		try
		{
			// The descriptor is found by the set's bit flag, not by its ObjectID; an argument that
			// is not an ActionSetImpl fails on this cast.
			actionSetDesc = ActionSetDescriptor.findByID( ((ActionSetImpl)actionSet).getFlagValue() );
		}
		catch ( DataBackendException e )
		{
			logger.text( 100, "loadActionSet", "Exception occured while loading an ActionSet",new Object[] { actionSet }, e );
			throw new ActionSetNotFoundException( AccessControlMessages.ACTIONSET_LOAD_ERROR_1, new Object[] { actionSet }, e );
		}

		// A lookup that succeeds but returns no descriptor becomes ActionSetNotFoundException, so
		// callers never get null from this method.
		if ( actionSetDesc == null )
		{
			logger.text( 100, "loadActionSet", "The specified ActionSet could not be found",new Object[] { actionSet } );
			throw new ActionSetNotFoundException( AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1, new Object[] { actionSet } );
		}
  		if( logger.isLogging( 111 ) )
		{
			logger.exit( 111, "loadActionSet", actionSetDesc );
		}
		return actionSetDesc;
	}


	private ActionSetDescriptor loadActionSet( ObjectID actionSetID )
		throws AuthorizationDataException
	{
  		if( logger.isLogging( 111 ) )
		{
			logger.entry( 111, "loadActionSet", actionSetID );
		}
		ActionSetDescriptor actionSetDesc;
		try
		{
			actionSetDesc = ActionSetDescriptor.find( (com.ibm.wps.util.ObjectID) actionSetID );
		}
		catch ( DataBackendException e )
		{
			logger.text( 100, "loadActionSet", "Exception occured while loading an ActionSet",new Object[] { actionSetID }, e );
			throw new ActionSetNotFoundException( AccessControlMessages.ACTIONSET_LOAD_ERROR_1, new Object[] { actionSetID }, e );
		}

		if ( actionSetDesc == null )
		{
			logger.text( 100, "loadActionSet", "The specified ActionSet could not be found",new Object[] { actionSetID } );
			throw new ActionSetNotFoundException( AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1, new Object[] { actionSetID } );
		}
  		if( logger.isLogging( 111 ) )
		{
			logger.exit( 111, "loadActionSet", actionSetDesc );
		}
		return actionSetDesc;
	}

	Collection getCustomizedActionSets()
	{
  		if( logger.isLogging( 111 ) )
		{
			logger.entry( 111, "getCustomizedActionSets" );
		}

  		if( logger.isLogging( 111 ) )
		{
			logger.exit( 111, "customActionSets", new Object[] { customActionSets } );
		}
		// Returns the live collection rather than a copy; a later init swaps in a new one and
		// leaves this reference unchanged.
		return customActionSets;
	}





	/**
	 * Synchronized with init and getNewID, so two concurrent creations cannot get the same flag.
	 */
	public synchronized ActionSet createCustomActionSet( Collection actions, String name, ObjectID actionSetID, Map titles, Map descriptions )
		throws AuthorizationDataException
	{
  		if( logger.isLogging( 111 ) )
		{
			logger.entry( 111, "createCustomActionSet", new Object[] { actions, name, titles, descriptions } );
		}

		ActionSet result = null;

		try
		{
			ActionSetDescriptor as = new ActionSetDescriptor();

			int encodings = 0;
			// Each action's encoding is ORed into one mask, so actions encoded as 1 and 4 give 5,
			// and listing the same action twice has no effect.
			for( Iterator i = actions.iterator(); i.hasNext(); )
			{
				encodings |= (((ActionImpl)i.next()).getEncoded());
			}

			as.setActions( encodings );
			// The flag is taken off idList before the store. If the store throws, that flag stays
			// unavailable until the next successful init rebuilds the list.
			as.setID( getNewID() );
			as.setName( name );

			// Without a caller-supplied ObjectID the descriptor is stored with whatever ObjectID
			// it gets from the datastore, and that ID is read back below.
			if( actionSetID != null )
			{
				as.setObjectID( (com.ibm.wps.util.ObjectID) actionSetID);
			}

			for( Iterator i = titles.keySet().iterator(); i.hasNext(); )
			{
				Locale locale = (Locale)i.next();
				String title = (String)titles.get(locale);
				as.setTitle( locale, title );
			}
			for( Iterator i = descriptions.keySet().iterator(); i.hasNext(); )
			{
				Locale locale = (Locale)i.next();
				String description = (String)descriptions.get(locale);	
				as.setDescription( locale, description );			
			}


			as.store();
			// Rerunning init puts the new set into customActionSets and both maps. Without it, the
			// lookup on the next line would return null.
			init();
			
			result = (ActionSet)getOidToActionSetMap().get(as.getObjectID());					
			
		}
		catch( DataBackendException e )
		{
			// Backend and concurrent-modification failures are both wrapped in the same general
			// message, so callers cannot tell them apart by message.
			throw new AuthorizationDataException( GeneralMessages.EXCEPTION_0, new Object [] {}, e );
		}
		catch( ConcurrentModificationException e )
		{
			throw new AuthorizationDataException( GeneralMessages.EXCEPTION_0, new Object [] {}, e );
		}

  		if( logger.isLogging( 111 ) )
		{
			logger.exit( 111, "createCustomActionSet", result );
		}
		return result;
	}


	/**
	 * Not synchronized and does not run init. The cached maps hold no titles, and the localized
	 * loaders read descriptors fresh, so the new text shows up there right away.
	 */
	public void updateActionSetLocales( ObjectID actionSetID, Map titles, Map descriptions )
		throws AuthorizationDataException
	{
  		if( logger.isLogging( 111 ) )
		{
			logger.entry( 111, "updateActionSetLocales", new Object[] { actionSetID, titles, descriptions } );
		}

		try
		{
			// An unknown ID is rejected before any locale is written.
			ActionSetDescriptor as = ActionSetDescriptor.find( (com.ibm.wps.util.ObjectID)actionSetID );
			if ( as == null )
			{
				logger.text( 100, "updateActionSetLocales", "The specified ActionSet could not be found",new Object[] { actionSetID } );
				throw new ActionSetNotFoundException( AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1, new Object[] { actionSetID } );
			}

			// Only locales present as keys are written; locales missing from the maps are not
			// touched here.
			for( Iterator i = titles.keySet().iterator(); i.hasNext(); )
			{
				Locale locale = (Locale)i.next();
				String title = (String)titles.get(locale);
				as.setTitle( locale, title );
			}
			for( Iterator i = descriptions.keySet().iterator(); i.hasNext(); )
			{
				Locale locale = (Locale)i.next();
				String description = (String)descriptions.get(locale);	
				as.setDescription( locale, description );			
			}

			as.store();
		}
		catch( DataBackendException e )
		{
			throw new AuthorizationDataException( GeneralMessages.EXCEPTION_0, new Object [] {}, e );
		}
		catch( ConcurrentModificationException e )
		{
			throw new AuthorizationDataException( GeneralMessages.EXCEPTION_0, new Object [] {}, e );
		}

  		if( logger.isLogging( 111 ) )
		{
			logger.exit( 111, "updateActionSetLocales" );
		}

	}

	/**
	 * Returns the smallest free flag and removes it from idList. When all 31 flags are in use,
	 * next() throws NoSuchElementException.
	 */
	private synchronized int getNewID()
	{
		Iterator i = idList.iterator();
		Integer result = (Integer)i.next();
		idList.remove( result );
		return result.intValue();
	}



	/**
	 * Returns the live map, which init replaces as a whole, so holding the reference across an
	 * init keeps the old contents.
	 */
	Map getOidToActionSetMap() {
	    return actionSetMap;
	}



	Map getActionSetToActionSetDescriptorMap() {
	    return actionSetDescriptorMap;
	}
}

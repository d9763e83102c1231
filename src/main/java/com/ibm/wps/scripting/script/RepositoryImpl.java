/*
 * Adapts the repository model held by ModelFactory into navigation, search and portlet-preference
 * operations. Navigation (root, parent, children, path) asks the shared repository model, and
 * clearCache removes that model from ModelFactory. Each search builds a fresh combined searcher,
 * sets it up from a criterion code, node type and uniqueness flag, then runs it below a scope
 * node. Preference writes are sent as a ModifyPortletPreferencesCommand aimed at the portlet's
 * page and component, while reads go straight to the PortletInstanceData. The searcher and command
 * classes are loaded by name once and kept in static fields.
 */
package com.ibm.wps.scripting.script;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.scripting.cmdifce.composition.ModifyPortletPreferencesCommand;
import com.ibm.wps.scripting.discovery.RepositorySearcher;
import com.ibm.wps.scripting.discovery.RepositorySearcher.RepositoryCombinedSearcher;
import com.ibm.wps.scripting.discovery.SearcherFactory;
import com.ibm.wps.scripting.model.ClientSearchCriteria;
import com.ibm.wps.scripting.model.ModelFactory;
import com.ibm.wps.scripting.model.ObjectIdentifier;
import com.ibm.wps.scripting.modelx.PortletInstanceData;
import com.ibm.wps.scripting.modelx.PortletRepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryModel;
import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

final class RepositoryImpl
{
	public static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
	+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights "
	+ "reserved. US Government Users Restricted Rights - Use, duplication or"
	+ " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Passed as the runtime context to every model call in this class.
	 */
	private static final RuntimeContext ctx = null;

	/**
	 * Filled lazily by getSearcher and by the preference methods through classForName, so each
	 * class name is resolved at most once per loaded class.
	 */
	static Class repositoryCombinedSearcherClass;
	static Class modifyPortletPreferencesCommandClass;

	final void resetRepository()
	{
		// nothing to reset
	}

	final void clearCache()
	{
		ModelFactory.removeModel(ModelFactory.MID_REPOSITORY);
	}

	private final RepositoryModel getModel()
	throws Exception
	{
		return(ModelFactory.getRepositoryModel());
	}

	final RepositoryNode getRoot()
	throws Exception
	{
		return((RepositoryNode)getModel().getRoot(ctx));
	}

	/**
	 * A new searcher is created on each call, so settings from one search never carry over into
	 * the next.
	 */
	private final RepositoryCombinedSearcher getSearcher()
	throws Exception
	{
		return((RepositoryCombinedSearcher)
			SearcherFactory.createRepositorySearcher(getModel(),
			(repositoryCombinedSearcherClass != null)? repositoryCombinedSearcherClass:
			(repositoryCombinedSearcherClass
				= classForName("com.ibm.wps.scripting.discovery."
			+ "RepositorySearcher$RepositoryCombinedSearcher"))));
	}

	final String generateOIDString(RepositoryNode node)
	{
		return(node.getObjectID().toString());
	}

	final String generateOIDString(ObjectID oid)
	{
		return(oid.toString());
	}

	final RepositoryNode resolveOIDString(String oidstr)
	throws NoSuchElementException, Exception
	{
		// The string is parsed with an unspecified resource type, and the node is then found
		// through lookupObject.
		return(lookupObject(ObjectIdentifier.create(oidstr,
			ResourceType.UNSPECIFIED)));
	}

	final RepositoryNode lookupObject(ObjectID oid)
	throws Exception
	{
		return(ModelFactory.getRepositoryObject(oid, true));
	}

	final RepositoryNode getParent(RepositoryNode node)
	throws Exception
	{
		return((RepositoryNode) getModel().getParent(ctx, node));
	}

	final RepositoryNode[] getChildren(RepositoryNode node)
	throws Exception
	{
		// Leaves yield null, not an empty array, so callers must check for null before iterating.
		if (isLeaf(node)) return(null);
		ArrayList al = new ArrayList();
		for (Iterator it = getModel().getChildren(ctx, node); it.hasNext();)
			al.add(it.next());
		RepositoryNode[] children = (RepositoryNode[])
			al.toArray(new RepositoryNode[al.size()]);
		return(children);
	}

	final boolean isLeaf(RepositoryNode node)
	throws Exception
	{
		// Portlet nodes count as leaves without asking the model; any other node is a leaf only
		// when the model reports no children.
		return((node instanceof PortletRepositoryNode) ||
			(!getModel().hasChildren(ctx, node)));
	}

	final RepositoryNode[] getPath(RepositoryNode node)
	throws Exception
	{
		ArrayList al = new ArrayList();
		// Collects the node and then each ancestor until getParent returns null, so the list runs
		// from the node up to the root.
		for (; node != null; node = getParent(node)) al.add(node);
		RepositoryNode[] path = (RepositoryNode[])al.toArray(
			new RepositoryNode[al.size()]);
		// reverse so that the path starts at the root
		for (int i = 0; i < path.length/2; ++i) {
			int u = path.length-i-1;
			RepositoryNode n = path[i];
			path[i] = path[u];
			path[u] = n;
		}
		return(path);
	}

	final RepositoryNode[] searchNodes(RepositoryNode scope, int nodetype,
		int criteria, String value)
	throws Exception
	{
		RepositorySearcher s =
			executeSearch(scope, nodetype, criteria, value, false);
		return(s.getRepositoryResults());
	}

	/**
	 * Same search as searchNodes, but run in unique mode so that exactly one node comes back.
	 */
	final RepositoryNode findNode(RepositoryNode scope, int nodetype,
		int criteria, String value)
	throws UsageException, Exception
	{
		RepositorySearcher s =
			executeSearch(scope, nodetype, criteria, value, true);
		return(s.getRepositoryNode());
	}

	private final RepositorySearcher executeSearch(
		RepositoryNode scope, int nodetype, int criteria, String value,
		boolean unique) 
	throws Exception
	{
		RepositoryCombinedSearcher searcher = getSearcher();
		// The codes come from the keyword search map, e.g. "nameis" or "name=" give 365 (exact
		// name) and "name" or "namehas" give 366 (name contains).
		switch (criteria) {
		case 366: // name contains
			searcher.setNamePart(value);
			break;
		case 61:
			searcher.setSearchCriteria(
							new ClientSearchCriteria.ObjectStringCriteria(value));
			break;
		case 62:
			searcher.setUniqueName(value);
			break;
		case 63:
			searcher.setSearchCriteria(
							new ClientSearchCriteria.CommonNamePartCriteria(value));
			break;
		case 64:
			searcher.setSearchCriteria(
							new ClientSearchCriteria.CommonNameCriteria(value));
			break;
		case 365: // exact name
			searcher.setExactName(value);
			break;
		case 60: // no criteria
			break;
		default:
			// An unknown code only logs a warning; the search still runs with the node type and no
			// criterion set here.
			Util.warnSwitch(getClass(),"executeSearch",criteria);
			break;
		}
		searcher.setNodeType(nodetype);
		searcher.setUnique(unique);
		searcher.searchRepository(scope);
		// Runs after the search so the result count can be checked against the unique request.
		if (unique) Util.checkUniqueResult(searcher);
		return(searcher);
	}

	final String[] getParameterNames(RepositoryNode aRepositoryNode)
	throws Exception
	{
		// Precondition: the node must implement MetaData, otherwise the cast throws
		// ClassCastException.
		MetaData md = (MetaData)aRepositoryNode;
		// The set drops names whose string forms repeat, so the returned order is not defined.
		HashSet list = new HashSet(10);
		for (Iterator iter = md.getNames().iterator(); iter.hasNext();)
			list.add(iter.next().toString());
		return((String[])list.toArray(new String[list.size()]));
	}

	final String[] getPrefNames(PortletInstanceData aControl)
	throws Exception
	{
		Collection prefs = aControl.getPreferenceNames();
		return (String[])prefs.toArray(new String[prefs.size()]);
	}

	protected final void modifyPortletPrefs(PortletInstanceData aControl,
		Map aAdded, Map aRemoved)
	throws Exception
	{
		ModifyPortletPreferencesCommand cmd =
			(ModifyPortletPreferencesCommand)Util.createCommand(
				(modifyPortletPreferencesCommandClass != null)?
				modifyPortletPreferencesCommandClass:
				(modifyPortletPreferencesCommandClass =
				classForName("com.ibm.wps.scripting.cmdifce."
					+ "composition.ModifyPortletPreferencesCommand")));
		cmd.setComposition(aControl.getPageObjectID());
		cmd.setComponent(aControl.getObjectID());
		// A null map is skipped, so one call can add preferences, remove them, or do both.
		if (aAdded != null) cmd.setPreferences(aAdded);
		if (aRemoved != null) cmd.setRemovePreferences(aRemoved);
		cmd.execute();
	}

	protected final void modifyPortletPrefROFlag(PortletInstanceData aControl,
		String aKey, boolean aFlag)
	throws Exception
	{
		ModifyPortletPreferencesCommand cmd =
			(ModifyPortletPreferencesCommand)Util.createCommand(
				(modifyPortletPreferencesCommandClass != null)?
				modifyPortletPreferencesCommandClass:
				(modifyPortletPreferencesCommandClass =
				classForName("com.ibm.wps.scripting.cmdifce."
					+ "composition.ModifyPortletPreferencesCommand")));
		cmd.setComposition(aControl.getPageObjectID());
		cmd.setComponent(aControl.getObjectID());
		cmd.setPreferenceReadOnly(aKey, aFlag);
		cmd.execute();
	}

	protected final int countPortletPrefs(PortletInstanceData aControl,
		String aKey)
	throws Exception
	{
		// A key with no preference list yields 0 rather than failing.
		int count = 0;
		List prefs = aControl.getPreferences(aKey);
		if (prefs != null) count = prefs.size();
		return(count);
	}

	protected final String getPortletPref(PortletInstanceData aControl,
		String aKey, int aIndex)
	throws Exception
	{
		String value = null;
		List prefs = aControl.getPreferences(aKey);
		// A missing key, a negative index or an index at or past the list size all give null; for
		// a list of two values, index 2 gives null.
		if ((prefs != null) && (prefs.size() > aIndex) && (aIndex >= 0))
			value = prefs.get(aIndex).toString();
		return(value);
	}

	protected final boolean getPortletPrefReadonlyFlag(
		PortletInstanceData aControl, String aKey)
	throws Exception
	{
		return(aControl.isPreferenceReadOnly(aKey));
	}

	/**
	 * A ClassNotFoundException is rethrown as NoClassDefFoundError, an Error that callers
	 * declaring Exception will not catch.
	 */
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

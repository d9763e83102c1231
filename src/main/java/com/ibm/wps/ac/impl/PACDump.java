/*
 * Writes an XML report of the protected resource tree below a named root, with its inheritance and
 * propagation blocks, roles and role mappings, followed by global counts and an optional task
 * result. A subclass's doit decides when startDump runs. startDump sets up the access control
 * service, the admin scripting principal and two query commands, then dump opens the writer and
 * recurses through dumpResource. Every element is printed by writeList. Failures are stored in
 * exception and written as exception elements, so the rest of the document is still produced and
 * closed.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.test.PACDumpTask;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryRolesCommand;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.datastore.ac.internal.LinkUserToRoleInternalHome;
import com.ibm.wps.datastore.ac.internal.ProtectedResourceInternalHome;
import com.ibm.wps.datastore.ac.internal.RoleInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class is extended by PACDumpAsyncBeans and PACDumpNoAsyncBeans. 
 */

abstract public class PACDump
	{
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Corp.";

	/**
	 * Looked up with findByName; when the properties constructor leaves it null, no dump is
	 * scheduled.
	 */
	String rootName;
	String fileName;
	/**
	 * Fully qualified class name of a PACDumpTask run after the statistics; null skips that step.
	 */
	String taskName;
	/**
	 * Milliseconds the subclasses sleep before calling startDump.
	 */
	long waitTime;
	String wmName;
	/**
	 * Set by every catch block and by the subclasses' worker code, so a later failure replaces an
	 * earlier one.
	 */
	Exception exception = null;
	private static Logger logger = LogManager.getLogManager().getLogger(PACDump.class);
	private AccessControl ac;
	private ACPrincipal principal;
	/**
	 * Scratch state for the resource currently being dumped; dumpResource rewrites it on every
	 * call, including to null when the resource has no owner, so a previous owner's name is never
	 * carried over.
	 */
	private ACPrincipal owner;
	/**
	 * Both commands are created once per startDump and reset for each resource rather than
	 * rebuilt.
	 */
	private QueryProtectedResourceCommand qprc;
	private QueryRolesCommand qrc;
	private ProtectedResource protectedResource;
	private String ownerName;
	/**
	 * When still null at dump time, a file writer is created from fileName; dump always closes it,
	 * so one instance writes one document.
	 */
	private PrintWriter pw;

	/**
	 * Constructor reading the dump settings from the given properties.
	 * It sets the member fields of the class and, if a root name is set, calls doit() as implemented by the subclass.
	 */	
	public PACDump(Properties props)
		{
		rootName = props.getString("accessControl.PACDump.rootName", null);
		fileName = props.getString("accessControl.PACDump.fileName", "PACDump.xml");
		taskName = props.getString("accessControl.PACDump.taskName", null);
		// The int value is widened to long; with the default the dump starts about one minute
		// after scheduling.
		waitTime = props.getInteger("accessControl.PACDump.waitTime", 60000);
		wmName = props.getString("accessControl.PACDump.workmanager.name", "wm/PACDumpWorkManager");
		if (logger.isLogging(110))
			logger.text(110, "run", "WorkManager name:" + wmName);
		// doit runs while this superclass constructor is still executing, before any subclass
		// constructor body has finished.
		if (rootName != null)
			doit();
	}

	/**
	 * Implemented by each subclass to call startDump on another thread after waitTime.
	 */
	abstract void doit();

	/**
	 * Constructor setting member fields of the class from the input parameters
	 */	
	public PACDump(String rootName, long waitTime, PrintWriter pw)
		{
		// fileName and taskName stay null here and doit is not called, so the caller supplies pw
		// and calls startDump itself.
		this.rootName = rootName;
		this.waitTime = waitTime;
		this.pw = pw;
	}

	/**
	 * Constructor setting member fields of the class 
	 */	
	public PACDump(PrintWriter pw)
		{
		// Dumps from the root named PORTAL with no wait and no task.
		rootName = "PORTAL";
		waitTime = 0;
		this.pw = pw;
	}

	/**
	 * Returns the last exception that occurred during the dump, if any.
	 */	
	public Exception getException()
		{
		return exception;
	}

	/**
	 * Writes the dump of the resource tree starting at the root name, followed by statistics and the optional task result.
	 */	
	public void startDump()
		{
		if (logger.isLogging(110))
			logger.text(110, "run", "startDump called.");
		if (logger.isLogging(110))
			logger.text(110, "dump", "fileName: " + fileName);
		if (logger.isLogging(110))
			logger.text(110, "dump", "rootName: " + rootName);
		try
			{
			ac = ACManager.getAccessControl();
			// Every query in the dump runs as the administrator's scripting principal.
			principal = ac.getXmlAccessScriptingUser(ObjectIDConstants.ADMIN_USER);
			qprc = new QueryProtectedResourceCommand();
			qrc = new QueryRolesCommand();
			dump(rootName, fileName);
			}
		catch (Exception e)
			{
			exception = e;
			if (logger.isLogging(110))
				logger.message(110, "dump", AccessControlMessages.INTERNAL_ERROR_0, e);
			}
	}

	private void dump(String rootName, String fileName) throws Exception
		{
		if (pw == null)
			{
			File file = new File(fileName);
			if (logger.isLogging(110))
				logger.text(110, "dump", "dump to file: " + file.getAbsolutePath());
			pw = new PrintWriter(new FileWriter(file));
		}
		try
			{
		ProtectedResourceInternalHome home = (ProtectedResourceInternalHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
		// Several resources may share the name, but only the first one returned is dumped.
		Collection pr = home.findByName(rootName);
		pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		pw.println("<PACDump>");
		// An unknown root still yields a well-formed document: an Exception element, then
		// statistics and the task result.
		if (pr.size() < 1)
			{
			pw.println("<Exception>");
			pw.println("No resources found for root \"" + rootName + "\". (RootName is case-sensitive).");
			pw.println("</Exception>");
		}
		else
			{
			dumpResource((ProtectedResource) pr.iterator().next(), pw, 1);
		}
		printStatistics(pw, 1);
		if (taskName != null)
			executeTask(taskName, pw, 1);
		pw.println("</PACDump>");
		pw.flush();
		}
		finally
			{
			// Closes the writer even when a caller passed it in, so that caller cannot write to it
			// afterwards.
			pw.close();
		}
	}

	private void printStatistics(PrintWriter pw, int indent)
		{
		try
			{
			ProtectedResourceInternalHome home = (ProtectedResourceInternalHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
			Collection pr = home.findAll();
			// Counts cover every protected resource in the store, not only the tree below the
			// root.
			printStatistics(pw, "NumberOfProtectedResources", new Integer(pr.size()), indent);
			int numberOfPrivateResources = 0;
			int numberOfExternalizedResources = 0;
			int numberOfPropagationBlocks = 0;
			int numberOfInheritanceBlocks = 0;
			int numberOfOwnedResources = 0;
			for (Iterator i = pr.iterator(); i.hasNext();)
				{
				ProtectedResource curPr = (ProtectedResource) i.next();
				if (curPr.isPrivate())
					numberOfPrivateResources++;
				if (curPr.isExternalized())
					numberOfExternalizedResources++;
				// A resource with any nonzero flag value counts once, however many bits are set.
				if (curPr.getPropagationFlags() != 0)
					numberOfPropagationBlocks++;
				if (curPr.getInheritanceFlags() != 0)
					numberOfInheritanceBlocks++;
				if (curPr.getOwnerOID() != null)
					numberOfOwnedResources++;
			}
			printStatistics(pw, "NumberOfPrivateResources", new Integer(numberOfPrivateResources), indent);
			printStatistics(pw, "NumberOfExternalizedResources", new Integer(numberOfExternalizedResources), indent);
			printStatistics(pw, "NumberOfPropagationBlocks", new Integer(numberOfPropagationBlocks), indent);
			printStatistics(pw, "NumberOfInheritanceBlocks", new Integer(numberOfInheritanceBlocks), indent);
			printStatistics(pw, "NumberOfOwnedResources", new Integer(numberOfOwnedResources), indent);

			RoleInstanceInternalHome roleHome = (RoleInstanceInternalHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
			LinkUserToRoleInternalHome linkHome = (LinkUserToRoleInternalHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
			Collection roles = roleHome.findAll();
			int numberOfAliases = 0;
			for (Iterator roleIterator = roles.iterator(); roleIterator.hasNext();)
				{
				if ((((RoleInstance) roleIterator.next()).getAlias()) != null)
					numberOfAliases++;
			}

			printStatistics(pw, "NumberOfRoles", new Integer(roles.size()), indent);

			printStatistics(pw, "NumberOfAliasedRoles", new Integer(numberOfAliases), indent);

			Collection links = linkHome.findAll();
			printStatistics(pw, "NumberOfRoleMappings", new Integer(links.size()), indent);
		}
		catch (DataBackendException e)
			{
			// Statistic lines already printed stay in the output; the remaining ones are skipped.
			exception = e;
			if (logger.isLogging(110))
				logger.message(110, "printStatistics", AccessControlMessages.INTERNAL_ERROR_0, e);
		}
	}

	private void printStatistics(PrintWriter pw, String name, Object value, int indent)
		{
		// Layout expected by writeList: the tag first, then one name/value pair.
		List list = new ArrayList(3);
		list.add("Statistics");
		list.add(name);
		list.add(value);
		writeList(pw, list, indent, false);
	}

	private void dumpResource(ProtectedResource protectedResource, PrintWriter pw, int level) throws Exception
		{
		// Records whether the opening tag was written, so the catch block closes it only in that
		// case and the XML stays nested.
		boolean opened = false;
		try
			{
			logger.entry(110, "dumpResource", protectedResource);

			if (protectedResource.getOwnerOID() != null)
				{
				owner = ac.createPrincipal(protectedResource.getOwnerOID());
				ownerName = owner.getName();
			}
			else
				{
				owner = null;
				ownerName = null;
			}

			// Each recursive call resets these shared commands, so their results are read
			// completely before the loop over children starts.
			qprc.reset();
			qprc.setUser(principal);
			qprc.setResource(protectedResource.getExternalOID());
			qprc.execute();

			qrc.reset();
			qrc.setUser(principal);
			qrc.setResource(protectedResource.getExternalOID());
			qrc.execute();

			List vals = new ArrayList(16);
			vals.add("Resource");
			vals.add("OID");
			vals.add(ObjectIDUtils.dump(protectedResource.getObjectID()));
			vals.add("ExternalID");
			vals.add(ObjectIDUtils.dump(protectedResource.getExternalOID()));
			vals.add("Type");
			vals.add(protectedResource.getResourceType());
			vals.add("Name");
			vals.add(protectedResource.getName());
			vals.add("Owner");
			vals.add(ownerName);
			if (protectedResource.getOwnerOID() != null)
				{
				vals.add("OwnerType");
				vals.add(protectedResource.getOwnerOID().getResourceType());
			}
			if (protectedResource.isPrivate())
				{
				vals.add("private");
				vals.add("true");
			}
			if (protectedResource.isExternalized())
				{
				vals.add("externalized");
				vals.add("true");
			}
			// Written as an opening tag so that blocks, roles and child resources nest inside it.
			writeList(pw, vals, level, true);
			opened = true;

			dumpBlocks(pw, "Inheritance", qprc.getNonInheritingActionSets(), level + 1);
			dumpBlocks(pw, "Propagation", qprc.getNonPropagatingActionSets(), level + 1);

			for (Iterator i = qrc.getRoles().iterator(); i.hasNext();)
				{
				dumpRoleData(pw, (RoleData) i.next(), level + 1);
			}

			ProtectedResourceHome home = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);

			// Children are found by querying for resources whose parent is this resource's object
			// ID.
			List objectID = Collections.singletonList(protectedResource.getObjectID());
			Collection children = home.findByParentOIDs(objectID);

			for (Iterator i = children.iterator(); i.hasNext();)
				{
				ProtectedResource pr = (ProtectedResource) i.next();
				// skip a resource that is its own parent to avoid endless recursion
				if (pr.getParentOID().equals(pr.getObjectID()))
					continue;
				// Recursion depth equals tree depth, and the indentation grows one step per level.
				dumpResource(pr, pw, level + 1);
			}
			indent(pw, level);
			pw.println("</Resource>");
		}
		catch (Exception e)
			{
			exception = e;
			if (logger.isLogging(110))
				logger.message(110, "dump", AccessControlMessages.INTERNAL_ERROR_0, e);
			// Whatever was printed for this resource before the failure stays in the output.
			pw.println("\n<exception>");
			e.printStackTrace(pw);
			pw.println("</exception>");
			if (opened)
				{
				indent(pw, level);
				pw.println("</Resource>");
			}
		}
	}

	private void dumpRoleData(PrintWriter pw, RoleData rd, int level)
		{
		List vals = new ArrayList(11);
		vals.add("Role");
		vals.add("ActionSet");
		vals.add(rd.getActionSet().getName());
		vals.add("Name");
		vals.add(rd.getName());
		vals.add("Alias");
		// A null alias drops the attribute, because writeList skips pairs whose value is null.
		vals.add(rd.getAlias());
		writeList(pw, vals, level, true);
		// Each principal mapped to the role becomes a self-closing Mapping element inside the Role
		// element.
		for (Iterator i = rd.getMappedPrincipals().iterator(); i.hasNext();)
			{
			dumpRoleMapping(pw, (ACPrincipal) i.next(), level + 1);
		}
		indent(pw, level);
		pw.println("</Role>");
	}

	private void dumpRoleMapping(PrintWriter pw, ACPrincipal principal, int level)
		{
		List vals = new ArrayList(5);
		vals.add("Mapping");
		vals.add("Name");
		vals.add(principal.getName());
		vals.add("Type");
		vals.add(principal.getObjectID().getResourceType().toString());
		writeList(pw, vals, level, false);
	}

	private void dumpBlocks(PrintWriter pw, String tag, ActionSet[] actionSets, int level)
		{
		// A null array means the query reported no blocks.
		if (actionSets == null)
			return;
		for (int i = 0; i < actionSets.length; i++)
			{
			List vals = new ArrayList(5);
			vals.add("Block");
			vals.add("Type");
			vals.add(tag);
			vals.add("ActionSet");
			vals.add(actionSets[i].getName());
			writeList(pw, vals, level, false);
		}
	}

	/**
	 * Writes an element whose tag is the first list entry, followed by name/value attribute pairs;
	 * pairs with a null value are omitted.
	 */
	private void writeList(PrintWriter pw, List vals, int level, boolean open)
		{
		indent(pw, level);
		pw.print("<");
		Iterator i = vals.iterator();
		// The list must hold an odd number of entries; with an even count, the value read at the
		// next line throws NoSuchElementException. Example: Mapping, Name, x, Type, USER prints
		// <Mapping Name="x" Type="USER"/>.
		pw.print(i.next());
		while (i.hasNext())
			{
			Object name = i.next();
			Object val = i.next();
			// Omitted values never produce an empty attribute; for example, an unowned resource
			// has no Owner attribute.
			if (val == null)
				continue;
			pw.print(" ");
			pw.print(name);
			pw.print("=\"");
			pw.print(escape(String.valueOf(val)));
			pw.print("\"");
		}
		if (open)
			pw.println(">");
		else
			pw.println("/>");
	}

	/**
	 * Replaces the four characters that would break a double-quoted XML attribute. For example,
	 * a"b<c becomes a&quot;b&lt;c. Apostrophes pass through unchanged because the values are
	 * always enclosed in double quotes.
	 */
	private static String escape(String s)
		{
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
			{
			char c = s.charAt(i);
			switch (c)
				{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private void indent(PrintWriter pw, int level)
		{
		for (int i = 0; i < level; i++)
			{
			// Each level adds two spaces, so level 2 starts four spaces in.
			pw.print("  ");
		}
	}

	private void executeTask(String taskName, PrintWriter pw, int indent)
		{
		try
			{
			// The class needs an accessible no-argument constructor and must implement
			// PACDumpTask; otherwise the exception is caught below.
			PACDumpTask task = (PACDumpTask) Class.forName(taskName).newInstance();
			task.execute();
			Object result = task.getResult();

			indent(pw, 1);
			pw.println("<PACTaskResult>");
			// The result is printed with its toString output, unescaped; a null result prints the
			// word null.
			pw.println(result);
			pw.println("</PACTaskResult>");
		}
		catch (Exception e)
			{
			// Task failures are written into the document but are not stored in the exception
			// field.
			pw.println("<Exception>");
			e.printStackTrace(pw);
			pw.println("</Exception>");
		}
	}

}

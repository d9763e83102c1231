/*
 * Static helpers for working with a Siebel server through the JCA proxy classes: building a
 * connection from host, credentials, language and jar path, and reading repository metadata such
 * as the multi-value links of a business component, whether a link uses an inter table, and field
 * types. Each metadata query runs the same sequence on a data bean: get a business object, get its
 * business component, activate the needed fields, clear to query, set the view mode, set a search
 * spec, execute, then walk the records from firstRecord through nextRecord. The business component
 * and business object are released in finally blocks, component first, whether or not the query
 * succeeds. getMultiValueLinksInBusComp calls isLinkManyToMany once for each distinct destination
 * link name.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.wpai.jca.siebel.SiebelConn;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.SiebelManagedConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusObject;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelDataBean;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelPropertySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.resource.ResourceException;

public class ODAUtil {
	
	/**
	 * Delegates to the six-argument overload with "iso8859_1" as the file encoding.
	 */
	public static SiebelConn getSiebelConnection(String hostName, String user,
			String password, String language, String jarPath)
			throws ConnectionException {
		return  getSiebelConnection(hostName, user, password, language,
			jarPath, "iso8859_1");
	}

	public static SiebelConn getSiebelConnection(String hostName, String user,
			String password, String language, String jarPath, String fileEncoding)
			throws ConnectionException {
		SiebelConn conn = null;
		// Each call builds and configures its own managed factory, so nothing is cached or shared
		// between calls.
		SiebelManagedConnFactory mcf = new SiebelManagedConnFactory();
		mcf.setConnectString(hostName);
		mcf.setJarPath(jarPath);
		mcf.setLanguage(language);
		mcf.setFileEncoding(fileEncoding);
		try {
			SiebelConnFactory scf = (SiebelConnFactory) mcf
					.createConnectionFactory();
			conn = scf.getConnection(user, password);
		} catch (ResourceException re) {
			throw new ConnectionException("Connect failed.", re);
		}
		return conn;
	}
	
	/**
	 * Returns MultiValueLinkImpl objects, one for each repository multi-value link whose parent is
	 * busCompName, in query order, or an empty list when none match. All fields of a record are
	 * fetched in one call through property sets. The many-to-many flags are filled in only after
	 * the repository objects have been released.
	 */
	public static List getMultiValueLinksInBusComp(SiebelDataBean sdb, String busCompName) throws SiebelException {
		SiebelBusObject bo = null;
		SiebelBusComp mvbc = null;		
		String[] fields = {
				    "Name",
				    "Auto Primary",
				    "Destination Business Component",
				    "Destination Link",
				    "Parent Name",
				    "Primary Id Field",
				    "Source Field"
				};
		
		// The property set only names the fields to activate and fetch, so every value is left
		// empty.
		SiebelPropertySet fieldsPS = sdb.createPropertySet();
		for (int i=0; i<fields.length; i++) {
			fieldsPS.setProperty(fields[i],"");
		}
		
		List result = new ArrayList();
		Map linkInfoMap = new HashMap();
		try {
			
			bo = sdb.getBusObject("Repository Business Component");
			mvbc = bo.getBusComp("Repository Multi Value Link");
			mvbc.activateMultipleFields(fieldsPS);
			mvbc.clearToQuery();
			mvbc.setViewMode(3); // all records
			// The component name is wrapped in single quotes inside the search spec.
			mvbc.setSearchSpec("Parent Name", "'"+busCompName+"'");
			mvbc.executeQuery(true);
			if (mvbc.firstRecord()) {
				SiebelPropertySet spsres = mvbc.createPropertySet();
				do {
					// The result set is reset and reseeded with the field names for every record,
					// so values from the previous record do not carry over. getMultipleFieldValues
					// then fills in the values for those names.
					spsres.reset();
					spsres.copy(fieldsPS);
					mvbc.getMultipleFieldValues(fieldsPS, spsres);
					MultiValueLinkImpl mvLink = new MultiValueLinkImpl();
					mvLink.setName(spsres.getProperty("Name"));
					mvLink.setAutoPrimary(spsres.getProperty("Auto Primary"));
					mvLink.setDestinationBusComp(spsres.getProperty("Destination Business Component"));
					mvLink.setDestinationLink(spsres.getProperty("Destination Link"));
					mvLink.setPrimaryIDField(spsres.getProperty("Primary Id Field"));
					String srcName = spsres.getProperty("Source Field");
					// A null or blank Source Field falls back to "Id"; for example, "  " becomes
					// "Id".
					if (srcName == null || srcName.trim().equals("")) srcName = "Id"; //Default value
					mvLink.setSourceField(srcName);
					result.add(mvLink);
				} while (mvbc.nextRecord());
			}			
			
		} catch (SiebelException se) {
			throw se;
		} finally {
			if (mvbc != null) mvbc.release();
			if (bo != null) bo.release();
		}
		
		//Cache the many-to-many flag per link name so each link is queried only once.
		for (int i=0; i<result.size(); i++) {
			MultiValueLinkImpl mv = (MultiValueLinkImpl) result.get(i);
			String linkName = mv.getDestinationLink();
			// A link with no destination link name is marked as not many-to-many without any
			// query.
			if (linkName == null) {
				mv.setManyToMany(false);
				continue;
			}
			
			if (linkInfoMap.containsKey(linkName)) {
				mv.setManyToMany(((Boolean) linkInfoMap.get(linkName)).booleanValue());
			} else {
				// Only the first sighting of a name queries the repository. For example, three
				// links that share destination link "X" cost one isLinkManyToMany call.
				boolean b = isLinkManyToMany(sdb, linkName);
				linkInfoMap.put(linkName, new Boolean(b));
				mv.setManyToMany(b);
			}

		}
		
		return result;
	}
	
	/**
	 * Does nothing when either argument is null; otherwise all named fields are activated in a
	 * single call.
	 */
	public static void activateFields(SiebelBusComp bc, String[] fields) throws SiebelException {
		if (bc == null || fields==null) return;
		SiebelPropertySet sps = getPropertySet(bc, fields);
		bc.activateMultipleFields(sps);
	}

	/**
	 * Unlike activateFields, this method does not check for null, so a null bc or fields throws a
	 * NullPointerException.
	 */
	public static SiebelPropertySet getPropertySet(SiebelBusComp bc, String[] fields) {
		SiebelPropertySet sps = bc.createPropertySet();
		for(int i=0; i<fields.length; i++) {
			sps.setProperty(fields[i], "");
		}
		return sps;
	}
	
	/**
	 * True only for "y" or "Y"; null, "N", "true" and any other value give false.
	 */
	public static boolean siebelToBoolean(String boolStr) {
		if (boolStr == null) return false;
		return boolStr.equalsIgnoreCase("y");
	}
	
	/**
	 * A link counts as many-to-many when its repository record has a non-blank Inter Table. When
	 * no record matches the name, or the Inter Table is blank, the result is false. Only the first
	 * matching record is checked.
	 */
	public static boolean isLinkManyToMany(SiebelDataBean sdb, String linkName) throws SiebelException {
		SiebelBusObject bo = null;
		SiebelBusComp linkbc = null;
		String[] fields = {
			    "Name",
			    "Inter Table"
			};
		
		boolean result = false;
		
		try {			
			bo = sdb.getBusObject("Repository Link");
			linkbc = bo.getBusComp("Repository Link");
			activateFields(linkbc, fields);
			linkbc.clearToQuery();
			linkbc.setViewMode(3); // all records
			linkbc.setSearchSpec("Name", "'"+linkName+"'");
			linkbc.executeQuery(true);
			if (linkbc.firstRecord()) {
				String interTable = linkbc.getFieldValue("Inter Table");
				if (interTable == null || interTable.trim().equals("")) {
					result = false;
				} else {
					result = true;
				}
			}
			
		} catch (SiebelException se) {
			throw se;
		} finally {
			if (linkbc != null) linkbc.release();
			if (bo != null) bo.release();
		}
		
		return result;		
	}

	/**
	 * Maps each field name of business component bcName to its Type string, read from the
	 * repository field records. If a name appears on more than one record, the last value read
	 * wins. When nothing matches, the map is empty.
	 */
	public static Map getFieldTypeMap(SiebelDataBean sdb, String bcName) throws SiebelException {
		SiebelBusObject bo = null;
		SiebelBusComp bc = null;
		String[] fields = {
				"Name",
				"Type",
				"Parent Name",
			};
			
		Map typeMap = new HashMap();
		
		try {			
			bo = sdb.getBusObject("Repository Business Component");
			bc = bo.getBusComp("Repository Field");	
			
			activateFields(bc, fields);
			bc.clearToQuery();
			bc.setViewMode(3); // all records
			bc.setSearchSpec("Parent Name", "'"+bcName+"'");
			bc.executeQuery(true);
			
			if (bc.firstRecord()) {
				do {
					String name = bc.getFieldValue("Name");
					String type = bc.getFieldValue("Type");
					typeMap.put(name, type);
				} while (bc.nextRecord());
			}
			
		} catch (SiebelException se) {
			throw se;
		} finally {
			if (bc != null) bc.release();
			if (bo != null) bo.release();
		}

		return typeMap;
		
	}

}

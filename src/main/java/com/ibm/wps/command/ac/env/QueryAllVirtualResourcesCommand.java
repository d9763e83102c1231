package com.ibm.wps.command.ac.env;

import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This command queries the names of all virtual resources as a
 * <code>Collection</code> of <code>String</code>s.
 */
public class QueryAllVirtualResourcesCommand extends AbstractAccessControlCommand {
    
    /** Logger */
	private static Logger logger = LogManager.getLogManager().getLogger(QueryAllVirtualResourcesCommand.class);

	/**
	 * The database domain to query; if null, the default resource home is
	 * used.
	 */
	private DatabaseDomain domain = null;

	/** The virtual resource names. */
	private Set virtuals;

	/** The virtual resource IDs. */
	private Collection virtualIDs;

	/** The mapping between names and IDs; only filled if a domain is set. */
	private Map namesToIDs;

	/** The mapping between IDs and names. */
	private Map IDsToNames;

	/**
	 * Returns true if the command has been properly initialized and it is ready
	 * to call the <code>execute()</code> method.
	 * 
	 * @return boolean True if the command has been properly initialized and it
	 *         is ready to call the <code>execute()</code> method.
	 */
  public boolean isReadyToCallExecute()	{
		if (null != this.userPrincipal) {
			return true;
		}
		return false;
	}

	/**
	 * This command queries the names of all virtual resources as a
	 * <code>Collection</code> of <code>String</code>s. Blacklisted virtual
	 * resources are left out.
	 * <p>
	 * If a domain is set, the resources are looked up in that domain.
	 * </p>
	 * <p>
	 * The actual resource names can be queried with the
	 * <code>getVirtualResourceNames</code> method.
	 * </p>
	 * <p>
	 * The execute method does not modify any caches.
	 * </p>
	 */		
	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", this.userPrincipal, this.domain);
		}
		// Status is reset to 0 first, so a failed readiness check does not keep the previous run's
		// status.
		this.commandStatus = 0;

		if (isReadyToCallExecute()) {
			try {
				List internalVirtuals = null;
				// Without a domain the default resource home is used. Otherwise the home for the
				// given domain is used.
				if (this.domain == null) {
					internalVirtuals =
						((ProtectedResourceHome)ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class))
							.findByObjectType(
							ObjectTypeConstants.VIRTUAL.getType());
				} else {
					internalVirtuals =
						((ProtectedResourceHome)ResourceHomeFactory.getResourceHome(
							ProtectedResourceHome.class,
							null,
							domain))
							.findByObjectType(ObjectTypeConstants.VIRTUAL.getType());
				}
				if (logger.isLogging(111)) {
					logger.text(111, "execute", "internalVirtuals: " + internalVirtuals);
				}

				// Names go into a HashSet, so duplicate names collapse and order is lost. The OID
				// list keeps one entry per resource that is not blacklisted.
				virtuals = new HashSet(internalVirtuals.size());
				virtualIDs = new ArrayList(internalVirtuals.size());
				// Capacity is twice the count, for example 20 for 10 resources, so the tables do
				// not grow while filling. Hashtable rejects null keys and values, so a resource
				// with a null name or OID throws NullPointerException.
				IDsToNames = new Hashtable(internalVirtuals.size() * 2);
				if (this.domain != null) {
					namesToIDs = new Hashtable(internalVirtuals.size() * 2);
				} else {
					// Without a domain the map is the immutable empty map, which is why the put
					// below is guarded by the domain check.
					namesToIDs = Collections.EMPTY_MAP;
				}
				// The blacklist is read once before the loop, and resources are filtered by their
				// external OID.
				Collection allBlacklistedVirtualResourceOIDs = config.getAllBlacklistedVirtualResourceOIDs();

				Iterator iter = internalVirtuals.iterator();
				while (iter.hasNext()) {
					ProtectedResource dm =
						(ProtectedResource)iter.next();
					if (!allBlacklistedVirtualResourceOIDs.contains(dm.getExternalOID())) {
						virtuals.add(dm.getName());
						virtualIDs.add(dm.getExternalOID());
						IDsToNames.put(dm.getExternalOID(), dm.getName());
						// If two resources share a name, the later one's OID wins in this map.
						if (domain != null)
							namesToIDs.put(dm.getName(), dm.getExternalOID());
					}
				}
				if (logger.isLogging(111)) {
					logger.text(111, "execute", "virtuals: " + virtuals);
					logger.text(111, "execute", "virtualIDs: " + virtualIDs);
					logger.text(111, "execute", "IDsToNames: " + IDsToNames);
					logger.text(111, "execute", "namesToIDs: " + namesToIDs);
				}
				this.commandStatus = 1;
			} catch (DataBackendException e) {
				this.commandStatus = 2;
				throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
			}
		} else {
			checkParameterNotNull(this.userPrincipal, "Acting user");
		}
	}

	/** Resets all data in the command. */
	@Override
	public void reset() {
		super.reset();
		this.domain = null;
		// Results are reset to empty, mutable collections rather than null, so the getters return
		// empty results after reset.
		this.virtuals = new HashSet();
		this.virtualIDs = new ArrayList();
		this.namesToIDs = new Hashtable();
		this.IDsToNames = new Hashtable();
	}

	/**
	 * Sets the domain in which the virtual resources are looked up.
	 * 
	 * @param domain The database domain.
	 */
	public void setDomain(DatabaseDomain domain) {
		this.domain = domain;
	}

	/**
	 * Returns the virtual resource names as a collection. The collection
	 * contains strings.
	 * 
	 * @return the set containing the virtual resource names as strings.
	 */
	public Collection getVirtualResourceNames() {
		return virtuals;
	}

	/**
	 * Returns the virtual resource OIDs as a collection.
	 * 
	 * @return the collection containing the virtual resource OIDs.
	 */
	public Collection getVirtualResourceOIDs() {
		return virtualIDs;
	}

	/**
	 * Returns a map from the virtual resource names to the virtual resource
	 * OIDs.<br>
	 * <br>
	 * 
	 * @return a map from the virtual resource names to the virtual resource
	 *         OIDs.
	 */
	public Map getVirtualResourceNamesToOIDs() {
		return namesToIDs;
	}

	/**
	 * Returns a map from the virtual resource OIDs to the virtual resource
	 * names.<br>
	 * <br>
	 * 
	 * @return a map from the virtual resource OIDs to the virtual resource
	 *         names.
	 */
	public Map getVirtualResourceOIDsToNames() {
		return IDsToNames;
	}

}

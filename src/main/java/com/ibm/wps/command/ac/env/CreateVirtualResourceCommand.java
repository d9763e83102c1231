package com.ibm.wps.command.ac.env;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

	/**
	 * Command to create a virtual resource under a given parent resource in a domain.
	 * The command fails if a virtual resource of the same name already exists in the domain.
	 * 
	 */
	public class CreateVirtualResourceCommand extends AbstractAccessControlCommand {

		//INPUTS
		private ObjectID OID = null;

		private String parentName = null;

		private String resourceName = null;

		private DatabaseDomain domain = null;

		/**
		 * Returns true if the acting user, the resource name, the parent name and either the resource OID or the domain are set.
		 */
		public boolean isReadyToCallExecute() {
			// The domain is used for the duplicate lookup and for the creation; the OID is passed
			// on as the requested ID.
			return ((userPrincipal != null) && (resourceName != null) && (parentName != null) && ((OID != null) || (domain != null)));
		}

		/**
		 * Attempts to add a virtual resource of a given name to a domain.
		 */
		public void execute() throws CommandException {
			if (!isReadyToCallExecute()) {
				checkParameterNotNull(userPrincipal, "Acting user");
				checkParameterNotNull(resourceName, "Virtual resource name");
				checkParameterNotNull(parentName, "Parent resource name");
				checkParameterNotNull(domain, "Domain");
			}
			else {
				try {
					// For the duplicate scan, every virtual resource in the domain is loaded and
					// compared by exact, case-sensitive name before anything is created.
					ProtectedResourceHome home = (ProtectedResourceHome)(domain == null ? ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class) : ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null, domain));
					List pResults = home.findByObjectType(ObjectTypeConstants.VIRTUAL.getType());
					for (int i = 0; i < pResults.size(); i++) {
						ProtectedResource res = (ProtectedResource)pResults.get(i);
						if (res.getName().equals(resourceName)) {
							// A matching name reports RESOURCE_ALREADY_EXISTS with the name as its
							// single argument.
							throwACCommandException(new ACModelException(AccessControlMessages.RESOURCE_ALREADY_EXISTS_ERROR_1, new Object[] { resourceName }));
						}
					}
				}
				catch (DataBackendException dbe) {
					throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, dbe));
				}
				// This is a separate try block, so backend errors during the scan and during
				// creation are each wrapped on their own.
				try {
					// OID is both input and result: the value set through setResourceOID goes in,
					// and the returned ID replaces it for getResourceOID.
					OID = config.createVirtualResource(userPrincipal, domain, resourceName, parentName, OID);
				}
				catch (AuthorizationDataException ade) {
					throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
				}
			}
		}

		//---SETTERS FOR INPUTS-----------------------------------------------
		/**
		 * 
		 * @param OID
		 */
		public void setResourceOID(ObjectID OID) {
			this.OID = OID;
		}

		/**
		 * Setter for the resource's parent name 
		 * @param makeUnder the resource parent's name
		 */
		public void setParentResourceName(String makeUnder) {
			this.parentName = makeUnder;
		}

		/**
		 * Setter for the resource's name. 
		 * @param string the name of the resource.
		 */
		public void setResourceName(String string) {
			this.resourceName = string;
		}

		/**
		 * Setter for the target domain. Could be null
		 * @param domain
		 */
		public void setDomain(DatabaseDomain domain) {
			this.domain = domain;
		}

		/**
		 * After execute this holds the ID returned by createVirtualResource; before that, whatever
		 * setResourceOID stored.
		 */
		public ObjectID getResourceOID() {
			return OID;
		}
	}

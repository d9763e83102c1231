package com.ibm.wps.services.puma.strategy;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

/**
 * Maps OIDs to WMM unique IDs; identifiers starting with the user or group prefix are treated as distinguished names.
 */
public class OidToWMMIdMapping extends AbstractMapping {

		
		/**
		 * Returns the unique identifier needed by Puma of the given MemberIdentifier.
		 * 
		 * @return uid unique id
		 */
		public String getUniqueID(MemberIdentifier aMember) {
		    // There is no null check here, unlike the DN mapping. A null member throws
		    // NullPointerException.
		    return aMember.getMemberUniqueId();
		}
		
		/**
		 * Returns a wmm member identifier of the given oid string. If the ID starts with the group or user prefix, a wmm identifier
		 * with the oid string as distinguished name is created. Otherwise a wmm identifier with the specified 
		 * string as unique id is created.
		 * 
		 * @param aIdentifier oid string
		 * @return a wmm member identifier
		 */
		public MemberIdentifier getMemberIdentifier(String aIdentifier) {
		    // Requires init to have run first. Before that both prefixes are null and startsWith
		    // throws NullPointerException. The test is case-sensitive, so with the default "uid="
		    // the string "UID=x" is treated as a unique ID.
		    if (aIdentifier.startsWith(iUserPrefix) || aIdentifier.startsWith(iGroupPrefix)) {
				return MemberIdentifierFactory.getInstance(aIdentifier,null);
		    } else {
				// Any other string is passed as the unique ID, with no DN.
				return MemberIdentifierFactory.getInstance(null,aIdentifier);
		    }
			
		}
		
		
		/**
		 * This implementation use the properties for getting the group and the user prefix for this initialisation.
		 */
		public void init(Properties aProperties) throws Exception {
			// Fails early, because without properties the prefixes stay null and every later
			// lookup would throw.
			if (aProperties == null) {
				throw new IllegalArgumentException("aProperties must not be null");
			}
			// The defaults "uid=" and "cn=" apply when these keys are absent.
			iUserPrefix = aProperties.getString("userManagement.userPrefix", "uid=");
			iGroupPrefix = aProperties.getString("userManagement.groupPrefix", "cn=");
		}
				
		/**
		 * the variable is used for logging the messages
		 */
		private static Logger cLogger = LogManager.getLogManager().getLogger(OidToWMMIdMapping.class);
		
		/**
		 * this variable represents the user prefix, which marks an identifier as distinguished name.
		 */
		private String iUserPrefix  = null;

		/**
		 * this variable represents the group prefix, which marks an identifier as distinguished name.
		 */
		private String iGroupPrefix = null; 

		private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}

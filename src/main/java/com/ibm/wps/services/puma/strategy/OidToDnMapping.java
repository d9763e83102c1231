package com.ibm.wps.services.puma.strategy;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;

/**
 * Implements a simple mapping of the DN
 * 
 */
public class OidToDnMapping extends AbstractMapping {
 

		
		/**
		 * Returns the unique identifier needed by Puma of the given MemberIdentifier.
		 * 
		 * @return distinguished name, if aMember is not null, otherwise null.
		 */
		public String getUniqueID(MemberIdentifier aMember) {
			// A null member yields null rather than an exception. OidToWMMIdMapping instead
			// dereferences it directly.
			if (aMember == null) {
				return null;
			} else {
				return aMember.getMemberDN();
			}
		}
		
		/**
		 * Returns a wmm member identifier that uses the given oid string as distinguished name.
		 * 
		 * @param aIdentifier oid string
		 * @return a wmm member identifier
		 */
		public MemberIdentifier getMemberIdentifier(String aIdentifier) {
			// The whole string becomes the DN and the unique ID is null. No prefix check is made,
			// so any string, e.g. "uid=user1,o=example", is taken as a DN.
			return MemberIdentifierFactory.getInstance(aIdentifier,null);
		}
		
		private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}

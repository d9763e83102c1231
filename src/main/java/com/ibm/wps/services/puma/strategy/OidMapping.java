package com.ibm.wps.services.puma.strategy;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.wps.util.Properties;

/**
 * This interface has to be implemented be any Oid mapping strategy. Examples of such classes are the DN and WMM ID mappings.
 * 
 */
public interface OidMapping {
	/**
	 * Returns the unique identifier needed by Puma of the given MemberIdentifier.
	 * 
	 * @return the unique identifier needed by Puma
	 */
	public String getUniqueID(MemberIdentifier aMember);
	
	/**
	 * Returns a wmm member identifier of the given oid string.
	 * 
	 * @param aIdentifier oid string
	 * @return a wmm member identifier
	 */
	public MemberIdentifier getMemberIdentifier(String aIdentifier);

	/**
	 * This method will be used to give an opportunity to read some properties before using it.
	 * 
	 * @param aProperties properties which has to be used for the initialisation
	 * @throws Exception if something goes wrong
	 */
	public void init(Properties aProperties) throws Exception;

}

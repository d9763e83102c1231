package com.ibm.wps.datastore.domains;

import com.ibm.wps.util.DataBackendException;

/**
 * This interface should be implemented by any class which is capable of having a database
 * domain attribute. 
 */

public interface DatabaseDomainProvider 
{

	/**
	 *  Returns the DatabaseDomain
	 * @return DatabaseDomain
	 */
	public DatabaseDomain getDatabaseDomain();
	
	/**
	 * Sets the passed DatabaseDomain. 
	 * @param dd indicating the DatabaseDomain for this resource. 
	 * @throws DataBackendException 
	 */
	public void setDatabaseDomain(DatabaseDomain dd) throws DataBackendException;

}

package com.ibm.wcm.resource.wizards.model.impl;

import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ISchema;

/**
 * The EmptyDomainImpl class implements the IDomain interface for a domain that has not been
 * created yet.  It is used only for domains that have not yet been created.
 */
public class EmptyDomainImpl implements IDomain
{
	/**
	 * Protocol id that getProtocol reports for a domain that has not been created yet.
	 */
	public static final String EMPTY_DOMAIN_PROTOCOL_ID = "NEW";

/**
 * The table and schema getters return empty arrays, never null, so callers can loop over them
 * without checks.
 */
public ISchema[] getSchemas() {
	return new ISchema[0];
}
/**
 * Tables added here are dropped, so getDomainTables stays empty.
 */
public void addDomainTable(com.ibm.wcm.resource.wizards.model.IResourceTable resourceTable) {	
}
public IResourceTable[] getDomainTables() {
	return new IResourceTable[0];
}
public IResourceTable[] getDomainViews() {	
	return new IResourceTable[0];
}
public IResourceTable[] getDomainBaseTables() {	
	return new IResourceTable[0];
}	
public void connect() throws Exception {
}
public void disconnect() {
}

public IDomainSettings createDomainSettings()
{
	// No settings object exists for an uncreated domain, so callers get null.
	return null;
}

/**
 * @see IDomain.getProtocol()
 */
public String getProtocol()
{
	return EMPTY_DOMAIN_PROTOCOL_ID;				  
}

/**
 * @see IDomain.supportsSchemas()
 */
public boolean supportsSchemas()
{
	return true;
}

}

/*
 * Declares operations that create, look up, delete and replace a UUID string tied to a unique
 * identifier string, one at a time or for a list of identifiers.
 */
package com.ibm.ws.wmm.uniqueid;

import java.util.List;

public interface UniqueMemberIdentifierGenerator {

    public String createUUID(String uniqueIdentifier);
    
    public String getUUID(String uniqueIdentifier);
    
    public List getUUIDs(List strListOfUniqueIdentifier);
    
    public List getUUIDs(List strListOfUniqueIdentifier,boolean memberKeyUsage);    
    
    public boolean deleteUUID(String uniqueIdentifier);
    
    public String updateUUID(String oldUniqueIdentifier,String newUniqueIdentifier);
}

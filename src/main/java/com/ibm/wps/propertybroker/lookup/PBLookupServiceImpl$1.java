package com.ibm.wps.propertybroker.lookup;

/**
 * Declares no members.
 */
class PBLookupServiceImpl$1
{

}

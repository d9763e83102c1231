// Stand-in for the failure to reach the sync server's common data service.
package com.ibm.pvc.ent.cds;

public class CommonDataServiceException extends Exception
{
    public CommonDataServiceException(String message)
    {
        super(message);
    }
}

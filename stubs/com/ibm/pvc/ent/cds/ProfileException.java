// Stand-in for the sync server's profile failure.
package com.ibm.pvc.ent.cds;

public class ProfileException extends Exception
{
    public ProfileException(String message)
    {
        super(message);
    }
}

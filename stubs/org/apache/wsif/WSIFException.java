// Stand-in for the Web Services Invocation Framework's checked exception (no registry serves WSIF):
// a failed remote invocation, which the process samples' callers catch as a RemoteException.
package org.apache.wsif;

import java.rmi.RemoteException;

public class WSIFException extends RemoteException {

    public WSIFException(String message) {
        super(message);
    }
}

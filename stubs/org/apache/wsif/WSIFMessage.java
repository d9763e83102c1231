// Stand-in for the Web Services Invocation Framework's message: named parts, with the WSDL
// message that defines them (no registry serves WSIF).
package org.apache.wsif;

import javax.wsdl.Message;

public interface WSIFMessage {

    Object getObjectPart(String name) throws WSIFException;

    void setObjectPart(String name, Object part) throws WSIFException;

    Message getMessageDefinition();
}

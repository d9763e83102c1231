// Stand-in for the transcoding server's client profile mapper (com.ibm.transform.wps.client.ClientProfileMapper).
// The transcoding server's device profiles are not here: no client maps to a profile name.
package com.ibm.transform.wps.client;

public class ClientProfileMapper {
    public String profileNameForClient(String manufacturer, String model, String version) {
        return null;
    }
}

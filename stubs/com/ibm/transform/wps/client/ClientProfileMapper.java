// Stand-in for the transcoding server's client profile mapper (com.ibm.transform.wps.client.ClientProfileMapper).
// Its callers in the build only create it.
package com.ibm.transform.wps.client;

public class ClientProfileMapper {
}

// Stand-in for the process server's client library (com.ibm.bpc.clientcore): a message a command
// reports to the client.
package com.ibm.bpc.clientcore.util;

public interface ClientMessage {
}

// Stand-in for the process server's client library (com.ibm.bpc.clientcore): marks an exception
// whose message a client shows in its command bar.
package com.ibm.bpc.clientcore.exception;

public interface CommandBarMessage {
}

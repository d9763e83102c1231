// Stand-in for the process server's client library (com.ibm.bpc.clientcore): a message a client
// has filled in.
package com.ibm.bpc.clientcore;

public interface MessageWrapper {

    Object getMessage();
}

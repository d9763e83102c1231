// Stand-in for the process server's object id (com.ibm.bpe.api): what every id of its APIs is.
package com.ibm.bpe.api;

public interface OID {
}

// Stand-in for the process server's description of an activity instance.
package com.ibm.bpe.api;

public interface ActivityInstanceData {

    String getName();
}

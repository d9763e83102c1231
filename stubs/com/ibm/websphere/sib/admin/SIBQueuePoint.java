/* Stand-in for the application server's messaging queue point as its MBean reports it
 * (com.ibm.websphere.sib.admin.SIBQueuePoint). */
package com.ibm.websphere.sib.admin;

public interface SIBQueuePoint {
    String getName();

    long getDepth();

    long getDestinationHighMsgs();
}

/* Stand-in for the application server's cluster member record as the cluster MBean reports it
 * (com.ibm.websphere.management.wlm.ClusterMemberData). */
package com.ibm.websphere.management.wlm;

import java.io.Serializable;

public class ClusterMemberData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String clusterName;
    public String nodeName;
    public String memberName;
}

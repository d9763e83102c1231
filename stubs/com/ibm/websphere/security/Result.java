/* Stand-in for the application server's registry search result (com.ibm.websphere.security.Result):
 * a list of names and whether more were found. */
package com.ibm.websphere.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {
    private List list = new ArrayList();
    private boolean more;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public boolean hasMore() {
        return more;
    }

    public void setHasMore() {
        more = true;
    }
}

/* Stand-in for the process server's data source lookup (com.ibm.wbiserver.db.forms.helper.DataSourceHelper).
 * Outside the process server no data source is configured. */
package com.ibm.wbiserver.db.forms.helper;

import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.websphere.management.Session;
import java.util.ArrayList;
import java.util.List;

public class DataSourceHelper {
    public static List<DataSourceForm> list(Session session) {
        return new ArrayList<DataSourceForm>();
    }
}

/* Stand-in for the process server's JDBC provider description of a data source (what
 * com.ibm.wbiserver.db.forms.DataSourceForm.getDbProvider() hands back). */
package com.ibm.wbiserver.db.forms;

public interface DBProviderForm {
    Field getDatabaseType();

    Field getScope();
}

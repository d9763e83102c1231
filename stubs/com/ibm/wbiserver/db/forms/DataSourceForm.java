/* Stand-in for the process server's data source description (com.ibm.wbiserver.db.forms.DataSourceForm). */
package com.ibm.wbiserver.db.forms;

public interface DataSourceForm {
    Field getAttribute(String name);

    Field getProperty(String name);

    Field getSchemaName();

    String getComponentDisplayId();

    DBProviderForm getDbProvider();
}

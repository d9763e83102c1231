/* Stand-in for the application server's configuration model: a JDBC provider
 * (com.ibm.ejs.models.base.resources.jdbc.JDBCProvider): only the members the project calls. */
package com.ibm.ejs.models.base.resources.jdbc;

public class JDBCProvider extends com.ibm.ejs.models.base.resources.J2EEResourceProvider {
}

/* Stand-in for the application server tools' version 5.1 configuration model
 * (com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel): it reads and holds a
 * configuration folder as the version 5 model does. */
package com.ibm.etools.websphere.tools.v51.internal.wasconfig;

public class WASConfigurationModel extends com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel {
}

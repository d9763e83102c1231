/* Stand-in for the application server tools' version 5.1 JMX notification helper
 * (com.ibm.etools.websphere.tools.v51.internal.NotificationHelper): the version 5 stand-in under its
 * version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal;

public class NotificationHelper extends com.ibm.etools.websphere.tools.v5.internal.NotificationHelper {

	public static NotificationHelper getInstance() {
		return new NotificationHelper();
	}
}

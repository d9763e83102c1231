/* Stand-in for the application server's manageable object interface (com.ibm.websphere.management.JMXManageable). */
package com.ibm.websphere.management;

import java.util.Properties;

public interface JMXManageable {
    String getType();

    Properties getMBeanProperties();
}

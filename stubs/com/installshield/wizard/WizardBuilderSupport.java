/* Stand-in for the installer framework's builder support: the classes and services an action declares. */
package com.installshield.wizard;

import java.util.ArrayList;
import java.util.List;

public class WizardBuilderSupport {

    private final List names = new ArrayList();

    public void putClass(String className) {
        names.add(className);
    }

    public void putRequiredService(String service) {
        names.add(service);
    }

    public void logEvent(Object source, String type, String message) {
        System.err.println(type + ": " + message);
    }
}

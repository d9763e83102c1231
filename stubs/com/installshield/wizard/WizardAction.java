/* Stand-in for the installer framework's wizard action base: what the install actions call of it. */
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;

public class WizardAction {

    private Wizard wizard = new Wizard();

    public void execute(WizardBeanEvent event) {
    }

    public void build(WizardBuilderSupport support) {
    }

    public Wizard getWizard() {
        return wizard;
    }

    /** No installer services run here. */
    public Object getService(String name) throws ServiceException {
        throw new ServiceException("no installer service " + name);
    }

    /** Text without the installer's $(...) variables stays as it is. */
    public String resolveString(String text) {
        return text;
    }

    public void logEvent(Object source, String type, String message) {
        System.err.println(type + ": " + message);
    }
}

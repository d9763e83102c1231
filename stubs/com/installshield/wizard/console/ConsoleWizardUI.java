/* Stand-in for the installer framework's console wizard user interface: shows the message on the console. */
package com.installshield.wizard.console;

import com.installshield.wizard.WizardUI;

public class ConsoleWizardUI implements WizardUI {

    public void displayUserMessage(String title, String message, int type) {
        System.out.println(title + ": " + message);
    }
}

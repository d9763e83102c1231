/* Stand-in for the installer framework's awt wizard user interface: shows the message on the console. */
package com.installshield.wizard.awt;

import com.installshield.wizard.WizardUI;

public class AWTWizardUI implements WizardUI {

    public void displayUserMessage(String title, String message, int type) {
        System.out.println(title + ": " + message);
    }
}

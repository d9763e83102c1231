/* Stand-in for the installer framework's swing wizard user interface: shows the message on the console. */
package com.installshield.wizard.swing;

import com.installshield.wizard.WizardUI;

public class SwingWizardUI implements WizardUI {

    public void displayUserMessage(String title, String message, int type) {
        System.out.println(title + ": " + message);
    }
}

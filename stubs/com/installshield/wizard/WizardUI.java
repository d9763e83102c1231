/* Stand-in for the installer framework's wizard user interface. */
package com.installshield.wizard;

public interface WizardUI {

    void displayUserMessage(String title, String message, int type);
}

/* Stand-in for the installer framework's wizard: its user interface, none here (silent mode). */
package com.installshield.wizard;

public class Wizard {

    public WizardUI getUI() {
        return null;
    }
}

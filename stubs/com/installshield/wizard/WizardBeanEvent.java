/* Stand-in for the installer framework's event handed to a wizard action. */
package com.installshield.wizard;

public class WizardBeanEvent {
}

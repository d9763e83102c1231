package com.ibm.portal.events;

/**
 * Listener for administration events on PageAction elements. It extends the {@link AdministrationEventListener} interface without adding
 * methods of its own.
 */
public interface PageActionAdministrationEventListener extends AdministrationEventListener {
}

/*
 * Declares one boolean test on a SQLException, obtained through
 * DomainDataStore.getUnavailabilityChecker.
 */
package com.ibm.wps.services.datastore;

import java.sql.SQLException;

public interface UnavailabilityChecker {

	boolean isCausedByUnavailability(SQLException e);
}

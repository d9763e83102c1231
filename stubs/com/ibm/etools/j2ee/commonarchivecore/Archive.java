// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host
// framework: an opened module archive, itself a file of its application. Reading it from its load
// strategy and saving it through a save strategy into the workspace are the IDE's, so neither does
// anything here.
package com.ibm.etools.j2ee.commonarchivecore;

import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;
import com.ibm.etools.j2ee.commonarchivecore.strategy.LoadStrategy;
import com.ibm.etools.j2ee.commonarchivecore.strategy.SaveStrategy;

public interface Archive extends File {
	default void setLoadStrategy(LoadStrategy strategy) {
	}

	default void save(SaveStrategy strategy) throws SaveFailureException {
	}

	/** Nothing is opened here, so nothing is released. */
	default void close() {
	}
}

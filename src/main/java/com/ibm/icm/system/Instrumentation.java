package com.ibm.icm.system;

public class Instrumentation
{

	/**
	 * Fixed at false, in line with the accessors below, which throw
	 * InstrumentationDisabledException on every call.
	 */
	public static final boolean DB_API_ENABLE	= false; 

	/**
	 * No method here assigns this field, and setEnableDBTrace throws before changing it, so it
	 * stays true.
	 */
	private static boolean DB_STATEMENT_TRACE = true;

	/**
	 * <p>Purpose: Get total time spent for statements.</P>
	 *
	 * @return the total stmt time
	 *
	 * @throws InstrumentationDisabledException
	 *
	 */
	public static long getTotalStatementTime() throws InstrumentationDisabledException {
		// No path returns a value, so callers must always handle the checked exception.
		throw new InstrumentationDisabledException();
	}

	/**
	 * <p>Purpose: Get total time spent for prepared statements.</P>
	 *
	 * @return the total prepared stmt time
	 *
 	 * @throws InstrumentationDisabledException
	 *
	 */
	public static long getTotalPreparedStatementTime() throws InstrumentationDisabledException {
		throw new InstrumentationDisabledException();
	}

	/**
	 * <p>Purpose: Get total time spent for result sets.</P>
	 *
	 * @return the total result set time
	 *
 	 * @throws InstrumentationDisabledException
	 *
	 */
	public static long getTotalResultSetTime() throws InstrumentationDisabledException {
		throw new InstrumentationDisabledException();
	}

	/**
	 * <p>Purpose: Reset DB API stats.</P>
	 *
 	 * @throws InstrumentationDisabledException
	 *
	 */
	public void resetDBAPI() throws InstrumentationDisabledException {
		throw new InstrumentationDisabledException();
	}

	/**
	 * <p>Purpose: Set statement wrapping.</P>
	 *
	 * @param enable
	 *
 	 * @throws InstrumentationDisabledException
	 *
	 */
	public static synchronized void setEnableDBTrace(boolean enable) throws InstrumentationDisabledException {
		// Throws before touching DB_STATEMENT_TRACE, so the enable argument has no effect.
		throw new InstrumentationDisabledException();
	}

	/**
	 * <p>Purpose: Tell whether statement tracing is enabled.</P>
	 *
	 * @return is trace enabled?
	 * 
	 */
	public static boolean isDBTraceEnabled() {
		// Returns true even though DB_API_ENABLE is false.
		return DB_STATEMENT_TRACE;
	}
}

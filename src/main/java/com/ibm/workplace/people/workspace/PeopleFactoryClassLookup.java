package com.ibm.workplace.people.workspace;

class PeopleFactoryClassLookup
{
	static Class peopleFactoryType;

	/**
	 * Loads the named class, reporting a missing class as NoClassDefFoundError.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException x) {
			// A static field initializer cannot throw a checked exception, so the missing class is
			// rethrown as an Error with the original cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}
}

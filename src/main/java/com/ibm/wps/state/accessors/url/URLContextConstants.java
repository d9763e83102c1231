package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.URLContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * <p>
 * Description: A collection of URL contexts.
 * </p>
 */
public abstract class URLContextConstants {

	/**
	 * Allows absolute URLs only: isAbsolute is true, and both relative forms are false.
	 */
	private static class AbsoluteURLs implements URLContext, Serializable {

		/**
		 * Sole constructor.
		 *
		 */
		private AbsoluteURLs() {
		}

		/**
		 * Default serial version unique id.
		 */
		private static final long serialVersionUID = 1L;

		// Inherit Javadoc
		@Override
		public boolean isAbsolute() {
			return true;
		};

		// Inherit Javadoc
		@Override
		public boolean isRelative() {
			return false;
		};

		// Inherit Javadoc
		@Override
		public boolean isServerRelative() {
			return false;
		};

		/**
		 * Restores the shared constant instance on deserialization.
		 *
		 * @return an object
		 * @throws ObjectStreamException
		 *             if resolving fails
		 */
		private Object readResolve() throws ObjectStreamException {
			// Returning the shared constant keeps each context unique after deserialization, so
			// identity comparisons against these constants stay valid.
			return FORCE_ABSOLUTE_URLS;
		}

		// Inherit Javadoc
		@Override
		public String toString() {
			return "ABSOLUTE";
		};
	}

	/**
	 * Permits every form: absolute, relative and server-relative all report true.
	 */
	private static class RelativeURLAllowed implements URLContext, Serializable {

		/**
		 * Sole constructor.
		 *
		 */
		private RelativeURLAllowed() {
		};

		/**
		 * Default serial version unique id.
		 */
		private static final long serialVersionUID = 1L;

		// Inherit Javadoc
		@Override
		public boolean isAbsolute() {
			return true;
		};

		// Inherit Javadoc
		@Override
		public boolean isRelative() {
			return true;
		};

		// Inherit Javadoc
		@Override
		public boolean isServerRelative() {
			return true;
		};

		/**
		 * Restores the shared constant instance on deserialization.
		 *
		 * @return an object
		 * @throws ObjectStreamException
		 *             if resolving fails
		 */
		private Object readResolve() throws ObjectStreamException {
			return ALLOW_RELATIVE_URLS;
		}

		// Inherit Javadoc
		@Override
		public String toString() {
			return "RELATIVE";
		};
	}

	/**
	 * Inherits absolute and server-relative as true and withholds only plain relative URLs.
	 */
	private static class RelativeURLDisallowed extends RelativeURLAllowed {

		/**
		 * Default serial version unique id.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Sole constructor.
		 *
		 */
		private RelativeURLDisallowed() {
		};

		// Inherit Javadoc
		@Override
		public boolean isRelative() {
			return false;
		};

		/**
		 * Restores the shared constant instance on deserialization.
		 *
		 * @return an object
		 * @throws ObjectStreamException
		 *             if resolving fails
		 */
		private Object readResolve() throws ObjectStreamException {
			// This is needed here too. A private readResolve in the superclass is not used for a
			// subclass, so without it a deserialized copy would stay a separate instance instead
			// of DISALLOW_RELATIVE_URLS.
			return DISALLOW_RELATIVE_URLS;
		}

		// Inherit Javadoc
		@Override
		public String toString() {
			return "NO_RELATIVE";
		};
	}

	// Standard constants
	/**
	 * Allows relative URLs. This implies absolute URLs are also authorized.
	 */
	public static final URLContext ALLOW_RELATIVE_URLS = new RelativeURLAllowed();

	/**
	 * Truly disallows relative URLs.
	 */
	public static final URLContext DISALLOW_RELATIVE_URLS = new RelativeURLDisallowed();

	/**
	 * Forces generation of absolute URLs.
	 */
	public static final URLContext FORCE_ABSOLUTE_URLS = new AbsoluteURLs();

	/**
	 * Prevents creating new instances.
	 */
	private URLContextConstants() {
		// Prevent construction
	}
}

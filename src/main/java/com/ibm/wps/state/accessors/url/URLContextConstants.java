package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.URLContextEx;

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
	private static class AbsoluteURLs implements URLContextEx, Serializable {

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

		@Override
		public boolean isJavaScript() {
			return true;
		}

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
	private static class RelativeURLAllowed implements URLContextEx, Serializable {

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

		@Override
		public boolean isJavaScript() {
			return true;
		}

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

	/**
	 * As {@link RelativeURLAllowed}, without javascript URLs.
	 */
	private static class JavaScriptDisallowed extends RelativeURLAllowed {

		private static final long serialVersionUID = 1L;

		@Override
		public boolean isJavaScript() {
			return false;
		}

		private Object readResolve() throws ObjectStreamException {
			return DISALLOW_JAVASCRIPT_URLS;
		}

		@Override
		public String toString() {
			return "NO_JAVASCRIPT";
		}
	}

	/**
	 * As {@link RelativeURLDisallowed}, without javascript URLs.
	 */
	private static class RelativeAndJavaScriptDisallowed extends RelativeURLDisallowed {

		private static final long serialVersionUID = 1L;

		@Override
		public boolean isJavaScript() {
			return false;
		}

		private Object readResolve() throws ObjectStreamException {
			return DISALLOW_RELATIVE_AND_JAVASCRIPT_URLS;
		}

		@Override
		public String toString() {
			return "NO_RELATIVE_NO_JAVASCRIPT";
		}
	}

	// Standard constants
	/**
	 * Allows relative URLs. This implies absolute URLs are also authorized.
	 */
	public static final URLContextEx ALLOW_RELATIVE_URLS = new RelativeURLAllowed();

	/**
	 * Truly disallows relative URLs.
	 */
	public static final URLContextEx DISALLOW_RELATIVE_URLS = new RelativeURLDisallowed();

	/**
	 * Forces generation of absolute URLs.
	 */
	public static final URLContextEx FORCE_ABSOLUTE_URLS = new AbsoluteURLs();

	/**
	 * Allows relative URLs, but no javascript URLs.
	 */
	public static final URLContextEx DISALLOW_JAVASCRIPT_URLS = new JavaScriptDisallowed();

	/**
	 * Disallows relative URLs and javascript URLs.
	 */
	public static final URLContextEx DISALLOW_RELATIVE_AND_JAVASCRIPT_URLS = new RelativeAndJavaScriptDisallowed();

	/**
	 * Prevents creating new instances.
	 */
	private URLContextConstants() {
		// Prevent construction
	}
}

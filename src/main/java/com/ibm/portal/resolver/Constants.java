package com.ibm.portal.resolver;

import com.ibm.portal.resolver.bindings.HttpBinding;
import com.ibm.portal.resolver.bindings.HttpDeleteBinding;
import com.ibm.portal.resolver.bindings.HttpGetBinding;
import com.ibm.portal.resolver.bindings.HttpPostUrlEncodedBinding;
import com.ibm.portal.resolver.bindings.WpSelectionBinding;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This interface defines resolver specific constant values
 * used frequently by different resolver implementations.
 *
 * This interface should not be implemented.
 */
public interface Constants {

	/**
	 * The name of the service implemented by resolver extensions.
	 * The name is used during extension lookup to select and return
	 * the list of {@link ResolutionService} implementations that can be used
	 * in a resolver pipeline.
	 */
	String RESOLVER_EXTENSION_POINT = ResolutionService.class.getName();

	/**
	 * The name of the service implemented by data source factory extensions.
	 * The name is used during extension lookup to select and return
	 * the list of {@link DataSourceFactoryEx} implementations that can be used
	 * in a resolver pipeline.
	 */
	String DATA_SOURCE_FACTORY_EXTENSION_POINT = DataSourceFactoryEx.class.getName();

	/**
	 * The default <strong>simple HTTP</strong> binding for GET requests.
	 */
	Binding HTTP_BINDING = new HttpBinding() {

		// HTTP_BINDING and HTTP_GET_BINDING both answer "GET". They differ only in the binding
		// interface they implement, so code that dispatches on the interface can tell them apart.
		@Override
		public String getMethod() {
			// HTTP method tokens are case-sensitive, so this must stay upper case. The same holds
			// for every getMethod in this file.
			return "GET";
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Reports the implemented binding interface instead of the anonymous class name, so
			// logs and debug output name the binding type.
			return HttpBinding.class.getName();
		}

	};

	/**
	 * The default <strong>simple HTTP GET</strong> binding.
	 */
	Binding HTTP_GET_BINDING = new HttpGetBinding() {

		// Same method as HTTP_BINDING. This constant is distinguished by implementing
		// HttpGetBinding, not by its method string.
		@Override
		public String getMethod() {
			return "GET";
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Names the interface, so HTTP_BINDING and this constant print differently even though
			// both use GET.
			return HttpGetBinding.class.getName();
		}

	};

	/**
	 * The default <strong>selection</strong> binding for GET requests.
	 */
	Binding WP_SELECTION_BINDING = new WpSelectionBinding() {

		// The selection binding is also a GET binding, which is why it sits in DEFAULT_BINDINGS
		// next to the two plain GET bindings.
		@Override
		public String getMethod() {
			return "GET";
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Anonymous classes would otherwise print a generated name. Returning the interface
			// name keeps the output stable across builds.
			return WpSelectionBinding.class.getName();
		}

	};

	/**
	 * The default binding for URL-encoded POST requests.
	 */
	Binding HTTP_POST_BINDING = new HttpPostUrlEncodedBinding() {

		// The only binding here that answers "POST". It is what DEFAULT_POST_BINDINGS adds over
		// DEFAULT_BINDINGS.
		@Override
		public String getMethod() {
			// Only URL-encoded POST is covered by this constant, as the implemented interface
			// shows.
			return "POST";
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Prints HttpPostUrlEncodedBinding, so POST entries in the binding sets can be
			// identified in logs.
			return HttpPostUrlEncodedBinding.class.getName();
		}

	};

	/**
	 * The default binding for DELETE requests.
	 */
	Binding HTTP_DELETE_BINDING = new HttpDeleteBinding() {

		// Interface fields initialize in textual order, and simple-name forward references do not
		// compile. Each binding must stay declared above the arrays that list it, and the arrays
		// above the sets built from them.
		@Override
		public String getMethod() {
			// The only binding here that answers "DELETE". It appears only in ALL_BINDINGS and
			// ALL_BINDING_SET.
			return "DELETE";
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Prints the DELETE binding interface name, consistent with the other default
			// bindings.
			return HttpDeleteBinding.class.getName();
		}

	};

	/**
	 * The default <strong>simple binding</strong> array.
	 * This array includes GET bindings only.
	 */
	Binding[] DEFAULT_BINDINGS = {
			HTTP_BINDING,
			HTTP_GET_BINDING,
			WP_SELECTION_BINDING
	};

	/**
	 * The default <strong>POST binding</strong> array.
	 * In addition to the {@link #DEFAULT_BINDINGS default bindings}, this
	 * array of bindings also includes the handler for POST requests.
	 */
	Binding[] DEFAULT_POST_BINDINGS = {
			HTTP_BINDING,
			HTTP_GET_BINDING,
			WP_SELECTION_BINDING,
			HTTP_POST_BINDING
	};

	/**
	 * This array enumerates all available default bindings. In addition to the
	 * bindings in the {@link #DEFAULT_POST_BINDINGS default array}, this
	 * array also includes the handler for DELETE requests.
	 */
	Binding[] ALL_BINDINGS = {
			HTTP_BINDING,
			HTTP_GET_BINDING,
			WP_SELECTION_BINDING,
			HTTP_POST_BINDING,
			HTTP_DELETE_BINDING
	};

	/**
	 * The simple default binding set.
	 * @see #DEFAULT_BINDINGS
	 */
	Set<Binding> DEFAULT_BINDING_SET = Collections.unmodifiableSet(
			new HashSet<Binding>(Arrays.asList(DEFAULT_BINDINGS))
	);

	/**
	 * The POST default binding set.
	 * @see #DEFAULT_POST_BINDINGS
	 */
	Set<Binding> DEFAULT_POST_BINDING_SET = Collections.unmodifiableSet(
			new HashSet<Binding>(Arrays.asList(DEFAULT_POST_BINDINGS))
	);

	/**
	 * The all default bindings set.
	 * @see #ALL_BINDINGS
	 */
	Set<Binding> ALL_BINDING_SET = Collections.unmodifiableSet(
			new HashSet<Binding>(Arrays.asList(ALL_BINDINGS))
	);

	/**
	 * The content location type for portlets: the name of this package
	 * followed by <code>.portlet</code>.
	 */
	String PORTLET_CONTENT_LOCATION_TYPE = Constants.class.getPackage().getName() + ".portlet";

	/* -----------------------------------------------------------------------
	 * Parameter Map keys
	 * ----------------------------------------------------------------------- */

	/**
	 * The key for specifying the content mime type.
	 */
	String KEY_MIME_TYPE = "mime-type";

	/**
	 * The key for the URI of the resource.
	 */
	String KEY_URI = "uri";

	/**
	 * The URI without any percent-encoded octets.
	 */
	String KEY_UNENCODED_URI = "urile";

	/**
	 * The HTTP method of the request.
	 * @deprecated Use the standard HTTP method definitions in conjunction with
	 * a binding.
	 */
	@Deprecated
	String KEY_VERB = "verb";

	/**
	 * The proposed access mode.
	 */
	String KEY_MODE = "mode";

	/**
	 * The digest of the request.
	 */
	String KEY_DIGEST = "digest";

	/**
	 * The locale of the current context.
	 */
	String KEY_LOCALE = "locale";


	/* -----------------------------------------------------------------------
	 * Mode values controlling the action for which the request is intended.
	 * ----------------------------------------------------------------------- */

	/**
	 * Access mode desired by downloads.
	 */
	String VALUE_DOWNLOAD = "download";

	/**
	 * Access mode desired by uploads.
	 */
	String VALUE_UPLOAD = "upload";

	/**
	 * Access mode desired by viewing / reading.
	 */
	String VALUE_VIEW = "view";

	/**
	 * Access mode desired by lookup/find operations.
	 */
	String VALUE_LOOKUP = "lookup";

	/**
	 * Access mode desired by resource refreshing.
	 */
	String VALUE_REFRESH = "refresh";

	/**
	 * Access mode desired by resource replace.
	 */
	String VALUE_REPLACE = "replace";

	/**
	 * Access mode desired by resource update.
	 */
	String VALUE_UPDATE = "update";

	/**
	 * Access mode desired by resource update with merge semantics.
	 */
	String VALUE_MERGE = "merge";

	/**
	 * Access mode desired by resource delete.
	 */
	String VALUE_DELETE = "delete";

	/* -----------------------------------------------------------------------
	 * Request/Response cache directives
	 * ----------------------------------------------------------------------- */

	/**
	 * The key of the HTTP <code>Pragma</code> header.
	 */
	String KEY_PRAGMA = "pragma";

	/**
	 * The string representation of the HTTP <code>max-age</code> response
	 * cache-control directive used to indicate the maximum amount of time a
	 * representation will be considered fresh.
	 */
	String KEY_MAX_AGE = "max-age";

	/**
	 * The string representation of the HTTP <code>Vary</code> response header
	 * used to indicate what request headers may vary between different
	 * responses.
	 */
	String KEY_VARY = "vary";

	/**
	 * Default key for a cache control policy.
	 */
	String KEY_CACHE_POLICY = "cache-policy";

	/**
	 * Default key for describing the cache scope. Possible values are public,
	 * private or undefined.
	 */
	String KEY_CACHE_SCOPE = "cache-scope";

	/**
	 * Default key for describing if there is a user context (users personal
	 * settings) included in the content.
	 */
	String KEY_USER_CONTEXT = "user-context";

	/**
	 * Specifies that all caches must revalidate with origin resource before
	 * serving the request.
	 */
	String VALUE_MUST_REVALIDATE = "must-revalidate";

	/**
	 * Specifies that the requested or returned resource must not be kept in a
	 * cache layer.
	 */
	String VALUE_NO_STORE = "no-store";

	/**
	 * Undefined scope.
	 */
	String VALUE_UNDEFINED = "undefined";

	/**
	 * Only private caches can cache a specific data.
	 */
	String VALUE_PRIVATE = "private";

	/**
	 * No value available.
	 */
	String VALUE_NONE = "none";

	/**
	 * All caches can cache a specific data.
	 */
	String VALUE_PUBLIC = "public";

	/**
	 * Key for the cache control setting.
	 */
	String KEY_CACHE_CONTROL = "cache-control";

	/**
	 * Setting for not allow caching.
	 *
	 * @see com.ibm.portal.resolver.Constants#KEY_CACHE_CONTROL
	 */
	String VALUE_NO_CACHE = "no-cache";

	/**
	 * Setting to allow caching.
	 *
	 * @see com.ibm.portal.resolver.Constants#KEY_CACHE_CONTROL
	 */
	String VALUE_CACHE = "cache";

	/**
	 * The key used to indicate the level of details that the response to a
	 * request is supposed to carry.
	 */
	String KEY_REPRESENTATION_MODE = "rep";

	/**
	 * Setting for the <code>rep</code> key indicating the
	 * intention to receive the full representation of a content item.
	 */
	String VALUE_REPRESENTATION_FULL = "full";

	/**
	 * Setting for the <code>rep</code> key indicating the
	 * intention to receive a medium or detail representation of a content item.
	 */
	String VALUE_REPRESENTATION_MEDIUM = "medium";

	/**
	 * Setting for the <code>rep</code> key indicating the
	 * intention to receive a compact or summary representation of a content
	 * item.
	 */
	String VALUE_REPRESENTATION_COMPACT = "compact";

	/**
	 * Setting for the <code>rep</code> key indicating the
	 * intention to not receive any representation of a content item.
	 */
	String VALUE_REPRESENTATION_EMPTY = "empty";

	/**
	 * Parameter specifying the intention to receive the full representation of
	 * a content item.
	 * @deprecated Use {@link #VALUE_REPRESENTATION_FULL} through the {@link
	 * #KEY_REPRESENTATION_MODE} key instead.
	 */
	@Deprecated
	String KEY_REPRESENTATION_FULL = "full";

	/**
	 * Parameter specifying the intention to receive the medium or detailed
	 * representation of a content item.
	 * @deprecated Use {@link #VALUE_REPRESENTATION_MEDIUM} through the {@link
	 * #KEY_REPRESENTATION_MODE} key instead.
	 */
	@Deprecated
	String KEY_REPRESENTATION_MEDIUM = "medium";

	/**
	 * Parameter specifying the intention to receive the compact or summary
	 * representation of a content item.
	 * @deprecated Use {@link #VALUE_REPRESENTATION_COMPACT} through the {@link
	 * #KEY_REPRESENTATION_MODE} key instead.
	 */
	@Deprecated
	String KEY_REPRESENTATION_COMPACT = "compact";

	/**
	 * Parameter specifying the intention to not receive any representation of
	 * a content item.
	 * @deprecated Use {@link #VALUE_REPRESENTATION_EMPTY} through the {@link
	 * #KEY_REPRESENTATION_MODE} key instead.
	 */
	@Deprecated
	String KEY_REPRESENTATION_EMPTY = "empty";

	/**
	 * The URL of the state.
	 */
	String KEY_STATE_URL = "stateURL";

	/* -----------------------------------------------------------------------
	 * Explicit protocol scheme definitions
	 * ----------------------------------------------------------------------- */

	/**
	 * The associated scheme for portlet resolution.
	 */
	String SCHEME_PORTLET = "portlet";

	/**
	 * The associated scheme for redirect resolution.
	 */
	String SCHEME_REDIRECT = "redirect";

	/**
	 * The request parameter key corresponding with the point of contact URI
	 * to use.
	 */
	String KEY_POCURI_PARAM = "pocURI";

	/* -----------------------------------------------------------------------
	 * Default buffer size
	 * ----------------------------------------------------------------------- */

	/**
	 * The default buffer size.
	 */
	int DEFAULT_BUFFER_SIZE = 1024;

}

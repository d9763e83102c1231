package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * Utilities to support config files and command-line overrides.
 *
 */
public class ConfigUtilities {
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Config file property name for the log file append switch.
	 */
	public static final String APPEND_TO_LOG_FILE = "appendToLogFile"; //$NON-NLS-1$
	/**
	 * Config file property for the authentication handler.
	 */
	public static final String AUTHENTICATION_HANDLER = "authenticationHandler"; //$NON-NLS-1$
	/**
	 * Config file property for the auth handler's login path.
	 */
	public static final String AUTO_AUTH_LOGIN_PATH = "autoAuthLoginPath";  //$NON-NLS-1$
	/**
	 * Prefix for command line options.
	 */
	public static final String CL_PREFIX = "-";  //$NON-NLS-1$
	/**
	 * Config file property for client provider.
	 */
	public static final String CLIENT_PROVIDER = "clientProvider";  //$NON-NLS-1$
	/**
	 * Config file name for reading preferences.
	 */
	public static final String CONFIG_FILE = "sp-config.json"; //$NON-NLS-1$
	/**
	 * Config file property name for the connection timeout.
	 */
	public static final String CONNECT_TIMEOUT = "connectTimeout";  //$NON-NLS-1$
	/**
	 * Config file property name for the location of the content root
	 * directory that contains local application files.
	 */
	public static final String CONTENT_ROOT = "contentRoot";  //$NON-NLS-1$
	/**
	 * Config file property name for content handler path.
	 */
	public static final String CONTENTHANDLER_PATH = "contenthandlerPath"; //$NON-NLS-1$
	/**
	 * Config file property name for the default log file character set.
	 */
	public static final String DEFAULT_LOG_FILE_CHARSET = "defaultLogFileCharset"; //$NON-NLS-1$
	/**
	 * Config file property name for the default response character set.
	 */
	public static final String DEFAULT_RESPONSE_CHAR_SET = "defaultResponseCharset"; //$NON-NLS-1$
	private static JSONObject cachedConfig = new JSONObject();
	/**
	 * Config file property name for files to exclude from pull/push operations.
	 */
	public static final String EXCLUDES = "excludes";  //$NON-NLS-1$
	/**
	 * Config file key to allow ignoring SSL cert errors.
	 */
	public static final String LAX_SSL = "laxSSL";  //$NON-NLS-1$
	/**
	 * Config file property for the main HTML file.
	 */
	public static final String MAIN_HTML_FILE = "mainHtmlFile"; //$NON-NLS-1$
	/**
	 * Config file property switch for performing authentication.
	 */
	public static final String PERFORM_AUTH = "performAuth";  //$NON-NLS-1$
	/**
	 * Config file property for portal password.
	 */
	public static final String PORTAL_PASSWORD = "portalPassword";  //$NON-NLS-1$
	/**
	 * Config file property for base portal user name.
	 */
	public static final String PORTAL_USER = "portalUser";  //$NON-NLS-1$
	/**
	 * Config file property for pre-built ZIP path.
	 */
	public static final String PREBUILT_ZIP = "prebuiltZIP";  //$NON-NLS-1$
	/**
	 * Config file name for project context switch.
	 */
	public static final String PROJECT_CONTEXT = "projectContext"; //$NON-NLS-1$
	/**
	 * Config file property for pull GET query string parameters.
	 */
	public static final String PULL_GET_PARAMETERS = "pullGetParameters"; //$NON-NLS-1$
	/**
	 * Config file property name for URI path for Pull actions.
	 */
	public static final String PULL_URI_PATH = "pullUriPath"; //$NON-NLS-1$
	/**
	 * Config file property for push POST body parameters.
	 */
	public static final String PUSH_POST_PARAMETERS = "pushPostParameters"; //$NON-NLS-1$
	/**
	 * Config file property name for URI path for Push actions.
	 */
	public static final String PUSH_URI_PATH = "pushUriPath"; //$NON-NLS-1$
	/**
	 * Config file property name for the portal server.
	 */
	public static final String SCRIPT_PORTLET_SERVER = "scriptPortletServer"; //$NON-NLS-1$
	/**
	 * Config file property name for socket timeout.
	 */
	public static final String SOCKET_TIMEOUT = "socketTimeout";  //$NON-NLS-1$
	/**
	 * Config file property name for virtual portal ID.
	 */
	public static final String VIRTUAL_PORTAL_ID = "virtualPortalID";  //$NON-NLS-1$
	/**
	 * Config file property name for virtual portal context root.
	 */
	public static final String VIRTUAL_PORTAL_CONTEXT = "virtualPortalContext";  //$NON-NLS-1$
	/**
	 * Property key for wcmContentID.
	 */
	public static final String WCM_CONTENT_ID = "wcmContentID";  //$NON-NLS-1$
	/**
	 * Property key for wcmContentName.
	 */
	public static final String WCM_CONTENT_NAME = "wcmContentName";  //$NON-NLS-1$
	/**
	 * Property key for wcmContentPath.
	 */
	public static final String WCM_CONTENT_PATH = "wcmContentPath";  //$NON-NLS-1$
	/**
	 * Property key for wcmContentTitle.
	 */
	public static final String WCM_CONTENT_TITLE = "wcmContentTitle";  //$NON-NLS-1$
	/**
	 * Property key for wcmSiteArea.
	 */
	public static final String WCM_SITE_AREA = "wcmSiteArea";  //$NON-NLS-1$
	private static final String UTF_8 = "UTF-8"; //$NON-NLS-1$
	private static final Map<String, String> prettyNameMap = new HashMap<String, String>();

	static {
		final String[] names = new String[] { APPEND_TO_LOG_FILE, AUTHENTICATION_HANDLER, AUTO_AUTH_LOGIN_PATH, CL_PREFIX, CLIENT_PROVIDER, CONFIG_FILE, CONNECT_TIMEOUT,
				CONTENT_ROOT, CONTENTHANDLER_PATH, DEFAULT_LOG_FILE_CHARSET, DEFAULT_RESPONSE_CHAR_SET, EXCLUDES, LAX_SSL, MAIN_HTML_FILE, PERFORM_AUTH,
				PORTAL_PASSWORD, PORTAL_USER, PREBUILT_ZIP, PROJECT_CONTEXT, PULL_GET_PARAMETERS, PULL_URI_PATH, PUSH_POST_PARAMETERS, PUSH_URI_PATH, SCRIPT_PORTLET_SERVER,
				SOCKET_TIMEOUT, VIRTUAL_PORTAL_CONTEXT, VIRTUAL_PORTAL_ID, WCM_CONTENT_ID, WCM_CONTENT_NAME, WCM_CONTENT_PATH, WCM_CONTENT_TITLE, WCM_SITE_AREA };
		for (String name : names) {
			prettyNameMap.put(name.toLowerCase(), name);
		}
	}

	/**
	 * Adjusts form of given property name to meet command line use.
	 *
	 * @param key Name of property
	 * @return Adjusted name
	 */
	public static String clVersion(final String key) {
		return CL_PREFIX + key;
	}

	/**
	 * Get any JSON stored object.
	 *
	 * @param config
	 * @param key Name of object to retrieve
	 * @param defaultValue Default object to return if none found
	 * @return Object or null
	 */
	public static Object getAny(final JSONObject config, final String key, final Object defaultValue) {
		final Object result = config.get(key.toLowerCase());
		return result == null ? defaultValue : result;
	}

	/**
	 * Fetches a named property as array of strings.
	 *
	 * @param key
	 * @return Array of Strings
	 */
	@SuppressWarnings("nls")
	public static String[] getArrayOfStrings(final JSONObject config, final String key) throws IOException {
		try {
			final JSONArray array = (JSONArray) config.get(key.toLowerCase());
			final String[] values = new String[array == null ? 0 : array.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = (String) array.get(i);
			}
			return values;
		} catch (final ClassCastException e) {
			throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1.formatMessage(key));
		}
	}

	/**
	 * Fetches a boolean property.
	 *
	 * @param key
	 * @param defaultValue
	 * @return Boolean
	 */
	@SuppressWarnings("nls")
	public static boolean getBoolean(final JSONObject config, final String key, final boolean defaultValue) throws IOException {
		final Object result = config.get(key.toLowerCase());
		if (result == null) return defaultValue;
		if (result instanceof Boolean) return ((Boolean) result).booleanValue();
		if (result instanceof String) {
			final String value = (String) result;
			if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
				return Boolean.parseBoolean((String) result);
			}
		}
		throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1.formatMessage(key));
	}

	/**
	 * @return Reference to config record
	 */
	public static JSONObject getConfig() {
		return cachedConfig;
	}

	/**
	 * Returns the folder named by the SP_CMDLN_HOME environment variable.
	 *
	 * @return Pointer to home folder, or null if the variable is not set
	 */
	public static File getHomeFolder() {
		final String home = System.getenv("SP_CMDLN_HOME"); //$NON-NLS-1$
		return home == null ? null : new File(home);
	}

	/**
	 * Fetches an integer property.
	 *
	 * @param key
	 * @param defaultValue
	 * @return Long
	 */
	@SuppressWarnings("nls")
	public static long getLong(final JSONObject config, final String key, final int defaultValue) throws IOException {
		final Object obj = config.get(key.toLowerCase());
		if (obj == null) return defaultValue;
		if (obj instanceof Long) return ((Long) obj).longValue();
		if (obj instanceof Integer) return ((Integer) obj).longValue();
		try {
			if (obj instanceof String) {
				return Long.parseLong((String) obj);
			}
		} catch (final NumberFormatException e) {
			// errors tossed later
		}
		throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_INTEGER_1.formatMessage(key));
	}

	/**
	 * Fetches a named property as an object.
	 * 
	 * @param name of property
	 * @param defaultValue Value to return if property not present
	 * @return JSONObject
	 */
	@SuppressWarnings("nls")
	public static JSONObject getObject(final JSONObject config, final String name, final JSONObject defaultValue) throws IOException {
		try {
			final JSONObject result = (JSONObject) config.get(name.toLowerCase());
			return result == null ? defaultValue : result;
		} catch (final ClassCastException e) {
			throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_JSON_1.formatMessage(name));
		}
	}

	/**
	 * Fetches a password, prompting if necessary.
	 *
	 * @param key
	 * @param prompt
	 * @return Desired credentials
	 */
	@SuppressWarnings("nls")
	public static String getPasswordOrPrompt(final JSONObject config, final String key, final String prompt) throws IOException {
		String result = null;
		try {
			result = (String) config.get(key.toLowerCase());
			if (result == null || result.length() == 0) {
				final Console console = System.console();
				if (console == null) {
					result = getStringOrPrompt(config, key, prompt);
				} else {
					System.out.print(prompt);
					result = String.valueOf(console.readPassword());
				}
			}
		} catch (final ClassCastException e) {
			throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_STRING_1.formatMessage(key));
		}
		return result;
	}

	/**
	 * Fetches a named property as a String.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return String
	 */
	@SuppressWarnings("nls")
	public static String getString(final JSONObject config, final String key, final String defaultValue) throws IOException {
		try {
			final String result = (String) config.get(key.toLowerCase());
			return result == null ? defaultValue : result;
		} catch (final ClassCastException e) {
			throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_STRING_1.formatMessage(key));
		}
	}

	/**
	 * Fetches a string property value or prompts user.
	 *
	 * @param key
	 * @param prompt
	 * @return String
	 */
	public static String getStringOrPrompt(final JSONObject config, final String key, final String prompt) throws IOException {
		String result = null;
		try {
			result = (String) config.get(key.toLowerCase());
			if (result == null || result.length() == 0) {
				final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
				while (result == null || result.length() == 0) {
					System.out.print(prompt);
					result = reader.readLine();
					if (result == null) {
						throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_STRING_1.formatMessage(key));
					}
				}
			}
		} catch (final ClassCastException e) {
			throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1.formatMessage(key));
		}
		return result;
	}

	/**
	 * Fetches a string property value or prompts user.
	 *
	 * @param key
	 * @param prompt
	 * @return URL
	 */
	public static URI getUrlOrPrompt(final JSONObject config, final String key, final String prompt) throws IOException {
		String source = null;
		try {
			source = (String) config.get(key.toLowerCase());
			if (source == null || source.length() == 0) {
				final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
				while (source == null || source.length() == 0) {
					System.out.print(prompt);
					source = reader.readLine();
					if (source == null) {
						throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_URL_1.formatMessage(key));
					}
				}
			}
			return new URL(source).toURI();
		} catch (final Exception e) {
			throw new IOException(CommandLineMessages.ERROR_CMDLN_CONFIG_URL_1.formatMessage(key));
		}
	}

	/**
	 * Reads a map of name/pair settings from a JSON file containing
	 * a single dictionary.
	 *
	 * @param home Location of config file
	 * @return Name/value properties, possibly empty
	 * @throws IOException 
	 */
	@SuppressWarnings("nls")
	public static JSONObject loadConfig(final File home) throws IOException {
		JSONObject result = new JSONObject();
		final File configFile = new File(home, CONFIG_FILE);
		if (configFile.exists()) {
			FileInputStream fin = null;
			InputStreamReader reader = null;
			BufferedReader br = null;
			try {
				fin = new FileInputStream(configFile);
				reader = new InputStreamReader(fin, "UTF-8");
				br = new BufferedReader(reader);
				final String json = preprocessJson(br);
				result = (JSONObject) JSON.parse(json);
			} catch (final IOException e) {
				throw new ConfigLoadingIOException(configFile.getPath(), e);
			} finally {
				Utilities.safeDispose(br);
				Utilities.safeDispose(reader);
				Utilities.safeDispose(fin);
			}
		}
		return normalize(result);
	}

	/**
	 * Normalizes config file property names.
	 *
	 * @param config Config data
	 * @return Normalized config data
	 */
	private static JSONObject normalize(final JSONObject config) {
		final JSONObject retval = new JSONObject();
		for (final Object object : config.keySet()) {
			retval.put(((String) object).toLowerCase(), config.get(object));
		}
		return retval;
	}

	/**
	 * Parses command line for any setting overrides.
	 *
	 * @param cla Arguments array passed to program
	 * @param runtimeArgs Cleared and updated with command args that aren't name/value pairs
	 * @return Argument overrides
	 */
	@SuppressWarnings("nls")
	public static JSONObject parseOverrides(final String[] cla, final List<String> runtimeArgs) {
		final JSONObject overrides = new JSONObject();
		runtimeArgs.clear();
		for (int i = 0; i < cla.length; i++) {
			if (cla[i].trim().length() == 0) {
				continue;
			}
			final boolean claValueAvailable = i < cla.length - 1;
			if (cla[i].startsWith(CL_PREFIX) && claValueAvailable) {
				final String key = cla[i].substring(1);
				if (key.equalsIgnoreCase(APPEND_TO_LOG_FILE)) {
					overrides.put(APPEND_TO_LOG_FILE, cla[++i]);
				} else if (key.equalsIgnoreCase(CONNECT_TIMEOUT)) {
					overrides.put(CONNECT_TIMEOUT, cla[++i]);
				} else if (key.equalsIgnoreCase(CONTENT_ROOT)) {
					overrides.put(CONTENT_ROOT, cla[++i]);
				} else if (key.equalsIgnoreCase(CONTENTHANDLER_PATH)) {
					overrides.put(CONTENTHANDLER_PATH, cla[++i]);
				} else if (key.equalsIgnoreCase(LAX_SSL)) {
					overrides.put(LAX_SSL, cla[++i]);
				} else if (key.equalsIgnoreCase(MAIN_HTML_FILE)) {
					overrides.put(MAIN_HTML_FILE, cla[++i]);
				} else if (key.equalsIgnoreCase(PERFORM_AUTH)) {
					overrides.put(PERFORM_AUTH, cla[++i]);
				} else if (key.equalsIgnoreCase(PORTAL_PASSWORD)) {
					overrides.put(PORTAL_PASSWORD, cla[++i]);
				} else if (key.equalsIgnoreCase(PORTAL_USER)) {
					overrides.put(PORTAL_USER, cla[++i]);
				} else if (key.equalsIgnoreCase(PREBUILT_ZIP)) {
					overrides.put(PREBUILT_ZIP, cla[++i]);
				} else if (key.equalsIgnoreCase(PROJECT_CONTEXT)) {
					overrides.put(PROJECT_CONTEXT, cla[++i]);
				} else if (key.equalsIgnoreCase(SCRIPT_PORTLET_SERVER)) {
					overrides.put(SCRIPT_PORTLET_SERVER, cla[++i]);
				} else if (key.equalsIgnoreCase(SOCKET_TIMEOUT)) {
					overrides.put(SOCKET_TIMEOUT, cla[++i]);
				} else if (key.equalsIgnoreCase(VIRTUAL_PORTAL_ID)) {
					overrides.put(VIRTUAL_PORTAL_ID, cla[++i]);
				} else if (key.equalsIgnoreCase(VIRTUAL_PORTAL_CONTEXT)) {
					overrides.put(VIRTUAL_PORTAL_CONTEXT, cla[++i]);
				} else if (key.equalsIgnoreCase(WCM_CONTENT_ID)) {
					overrides.put(WCM_CONTENT_ID, cla[++i]);
				} else if (key.equalsIgnoreCase(WCM_CONTENT_NAME)) {
					overrides.put(WCM_CONTENT_NAME, cla[++i]);
				} else if (key.equalsIgnoreCase(WCM_CONTENT_PATH)) {
					overrides.put(WCM_CONTENT_PATH, cla[++i]);
				} else if (key.equalsIgnoreCase(WCM_CONTENT_TITLE)) {
					overrides.put(WCM_CONTENT_TITLE, cla[++i]);
				} else if (key.equalsIgnoreCase(WCM_SITE_AREA)) {
					overrides.put(WCM_SITE_AREA, cla[++i]);
				} else if (key.equalsIgnoreCase(AUTHENTICATION_HANDLER)) {
					overrides.put(AUTHENTICATION_HANDLER, cla[++i]);
				} else if (key.equalsIgnoreCase(AUTO_AUTH_LOGIN_PATH)) {
					overrides.put(AUTO_AUTH_LOGIN_PATH, cla[++i]);
				} else if (key.equalsIgnoreCase(CLIENT_PROVIDER)) {
					overrides.put(CLIENT_PROVIDER, cla[++i]);
				} else if (key.equalsIgnoreCase(PULL_GET_PARAMETERS)) {
					overrides.put(PULL_GET_PARAMETERS, cla[++i]);
				} else if (key.equalsIgnoreCase(PULL_URI_PATH)) {
					overrides.put(PULL_URI_PATH, cla[++i]);
				} else if (key.equalsIgnoreCase(PUSH_POST_PARAMETERS)) {
					overrides.put(PUSH_POST_PARAMETERS, cla[++i]);
				} else if (key.equalsIgnoreCase(PUSH_URI_PATH)) {
					overrides.put(PUSH_URI_PATH, cla[++i]);
				} else {
					System.err.println(CommandLineMessages.WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2.formatMessage(cla[i], cla[++i]));
				}
			} else {
				runtimeArgs.add(cla[i]);
			}
		}
		return normalize(overrides);
	}

	/**
	 * Strips comment lines from Json stream.
	 * 
	 * @param br Reads input Json
	 * @return Filtered data
	 * @throws IOException
	 */
	@SuppressWarnings("nls")
	private static String preprocessJson(final BufferedReader br) throws IOException {
		final StringBuilder result = new StringBuilder();
		String line = null;
		final Pattern exclusions = Pattern.compile("^\\s*//.*$");
		while ((line = br.readLine()) != null) {
			if (exclusions.matcher(line).matches()) {
				continue;
			}
			result.append(line).append("\n");
		}
		return result.toString();
	}

	/**
	 * Saves given settings data to the config file in the given folder.
	 *
	 * @param home Folder/directory housing config file
	 * @param config Settings to save
	 * @param overwrite Whether an existing config file may be replaced
	 * @throws IOException
	 */
	public static void saveConfig(final File home, final JSONObject config, final boolean overwrite) throws IOException {
		final File configFile = new File(home, CONFIG_FILE);
		if (configFile.exists() && !overwrite) {
			throw new RuntimeException(
					CommandLineMessages.ERROR_CMDLN_CONFIG_EXISTS_0.formatMessage());
		}
		FileOutputStream fout = null;
		OutputStreamWriter writer = null;
		try {
			fout = new FileOutputStream(configFile);
			writer = new OutputStreamWriter(fout, UTF_8);
			config.serialize(writer);
		} finally {
			Utilities.safeDispose(writer);
			Utilities.safeDispose(fout);
		}
	}

	/**
	 * Overrides current config data with passed in items. Name matches are case
	 * insensitive.
	 * 
	 * @param objects Source data
	 */
	public static void setConfig(final JSONObject... objects) {
		cachedConfig = new JSONObject();
		for (final JSONObject source : objects) {
			cachedConfig.putAll(normalize(source));
		}
	}

	/**
	 * Renders config data for output.
	 * 
	 * @param config Data to render
	 * @return Rendered String
	 */
	@SuppressWarnings("nls")
	public static String toString(final JSONObject config) {
		final StringBuilder result = new StringBuilder(Logger.NL);
		final Set<String> values = new TreeSet<String>(config.keySet());
		for (final String lcName : values) {
			String name = prettyNameMap.get(lcName);
			if (name == null) {
				name = lcName;
			}
			result.append(Logger.NL).append("\t").append(name).append(" = ");
			if (PORTAL_PASSWORD.equalsIgnoreCase(lcName)) {
				result.append("********");
			} else {
				result.append(config.get(lcName).toString());
			}
		}
		return result.toString();
	}
}

/*
 * Holds the resolver's fixed defaults. DEFAULT_CONFIG answers a key by reading the matching field
 * of the services Config class, and falls back to the map below when that lookup yields nothing.
 * The other constants name shared singletons, configuration keys and a placeholder pattern.
 */
package com.ibm.wps.resolver;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.util.UnaryOperatorOnFields;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;

import java.util.HashMap;
import java.util.regex.Pattern;

public interface Config {
	/*
	 * Default pipeline config:
	 * looks up the fields of com.ibm.wps.services.config.Config and
	 * falls back to the default values of the map below.
	 */
	final static Functional.UnaryOperator<Object, String> DEFAULT_CONFIG = 
		Functional.<Object, String>fallback(new UnaryOperatorOnFields(
			com.ibm.wps.services.config.Config.class),
			Functional.<String, String>map(new HashMap<String, String>(){
				// The anonymous HashMap subclass is Serializable, so it declares its own version
				// id.
				private static final long serialVersionUID = 1L;

				{
					this.put("uri.context.path", com.ibm.wps.services.config.Config.URI_CONTEXT_PATH);
					this.put("uri.home.public", com.ibm.wps.services.config.Config.URI_SERVLET_PATH_PUBLIC);
					this.put("uri.home.protected", com.ibm.wps.services.config.Config.URI_SERVLET_PATH_PROTECTED);
					// Read as a whole-name match, the first alternative admits any cookie name
					// starting with "digest.ignore". Each of the others admits exactly one name.
					this.put("cookie.ignore.regex", "digest\\.ignore.*|LtpaToken|LtpaToken2|JSESSIONID|WASReqURL");
					// The map holds only strings, so flags are stored as "true" or "false" for
					// callers to parse.
					this.put("x-method-override.enabled", String.valueOf(false));
					this.put("invalidate-uri-cache.enabled", String.valueOf(true));
					this.put("digest.enforce", String.valueOf(false));
				}
			}));
			
	final static PooledTemplates DEFAULT_IDENTITY_TEMPLATES = PooledIdentityTemplates.SINGLETON;
	final static ObjectPoolFactory DEFAULT_OBJECT_POOL_FACTORY = SimpleObjectPoolFactory.SINGLETON;

	final static String KEY_DEFAULT_BUFFER_SIZE = "defaultBufferSize";

	final static boolean DEFAULT_MASK_EXCEPTION = false;
	final static String KEY_MASK_EXCEPTION = "com.ibm.portal.resolver.maskExceptionMessages";
	
	/**
	 * Group 1 captures the text between "${" and "}". For example, "${uri.home.public}" yields
	 * "uri.home.public". The name must be non-empty and contain no "}", so "${}" does not match.
	 */
	final static Pattern VARIABLE_REPLACEMENT_PATTERN = Pattern.compile("\\$\\{([^\\}]+)\\}");

}

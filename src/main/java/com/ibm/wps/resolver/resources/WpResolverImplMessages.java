/*
 * Holds the default texts of the resolver's error messages as a ListResourceBundle, mapping each
 * key to a message that begins with its EJCBD message ID. Locale variants such as the Arabic
 * bundle use the same keys, and ResourceBundle falls back to this class for any key a variant
 * lacks. The {n} markers are positional arguments filled in when the message is formatted.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * Specifies the resource keys for log messages.
 * </p>
 */
public class WpResolverImplMessages extends ListResourceBundle {

	/**
	 * The number at the end of each key equals how many arguments its text uses:
	 * WP_RESOLVER_IMPL_DSC_4 uses {0} to {3}, CL_0 uses none, so keep that suffix in step when
	 * changing a text. Argument order is not text order in every entry: UNT_2 prints {1} (the
	 * object) before {0} (the expected type), and IR_3 prints {1} and {2} before {0}. Entries are
	 * not sorted by ID, as 0021, 0020 and 0019 appear in that sequence.
	 */
	private final static Object[][] resources = {

            {"WP_RESOLVER_IMPL_GENERAL_1",  "EJCBD0000E: {0}"}, // Unspecific error - used for top level messages

            {"WP_RESOLVER_IMPL_USB_1",      "EJCBD0001E: The binding \"{0}\" is not supported."},
            {"WP_RESOLVER_IMPL_CL_0",       "EJCBD0002E: An error occurred during access to the COR."},
            {"WP_RESOLVER_IMPL_UNT_2",      "EJCBD0003E: The object \"{1}\" is not of the expected type \"{0}\"."},
            {"WP_RESOLVER_IMPL_USR_3",      "EJCBD0004E: The string \"{0}\" is syntactially not a URI. Parsing failed at position \"{1}\" due to: {2}"},
            {"WP_RESOLVER_IMPL_MP_1",       "EJCBD0005E: The parameter \"{0}\" is not available."},
            {"WP_RESOLVER_IMPL_PP_0",       "EJCBD0006E: The resolution of a URI failed. Refer to the SystemOut.log for more detailed information."},
            {"WP_RESOLVER_IMPL_IR_3",       "EJCBD0007E: The request [{1}] and response [{2}] do not contain enough information to perform the content resolution. Only partial information could be decoded: {0}."},
            {"WP_RESOLVER_IMPL_FRIENDLY_E_0","EJCBD0008E: An error occurred during determination of the uniqueness of the friendly URL name."},
            {"WP_RESOLVER_IMPL_FRIENDLY_IU_0","EJCBD0009E: The friendly name you have chosen is already in use."},
            {"WP_RESOLVER_IMPL_DSNF_E_2",    "EJCBD0010E: A data source factory registered for any of these service handlers [{0}] could not be found for the URI [{1}] using the COR APIs."},
            {"WP_RESOLVER_IMPL_CTP_1",      "EJCBD0011E: The content-type string [{0}] could not be parsed according to RFC822 or MIME standards."},
            {"WP_RESOLVER_IMPL_CTM_0",      "EJCBD0012E: The content-type is missing in the data source."},
            {"WP_RESOLVER_IMPL_CTNB_3",     "EJCBD0013E: The content-type string [{0}] does not contain the required [{1}] parameter.  A correct example  should look like this: [{2}]."},
            {"WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: An error occured during closing the SSL connection."},
            {"WP_RESOLVER_IMPL_CPTI_2",     "EJCBD0015E: The primary content-type string [{0}] does not match the expected type [{1}]."},
            {"WP_RESOLVER_IMPL_CSTI_2",     "EJCBD0016E: The sub content-type string [{0}] does not match the expected type [{1}]."},
            {"WP_RESOLVER_IMPL_CTI_2",      "EJCBD0017E: The content-type string [{0}] does not match the expected type [{1}]."},
            {"WP_RESOLVER_IMPL_CTBM_0",     "EJCBD0018E: The boundary token is missing in the content-type string."},
            {"WP_RESOLVER_IMPL_URI_3",      "EJCBD0021E: The URI [{0}] and parameters [{1}] could not be processed: [{2}]"},
            {"WP_RESOLVER_IMPL_DSC_4",      "EJCBD0020E: The data source implemented by [{0}] cannot be converted to the interface [{1}]. URI [{2}] and parameters [{3}]."},
            {"WP_RESOLVER_IMPL_DS_3",       "EJCBD0019E: The data source identified by the URI [{0}] and parameters [{1}] could not be processed: [{2}]"},
            {"WP_RESOLVER_IMPL_HTTP_3",      "EJCBD0022E: Access to the URL [{0}] resulted in status code [{1}] and the message [{2}]."},
            {"WP_RESOLVER_IMPL_FUPRE_2",     "EJCBD0023E: The data source [{0}] addressed via URI [{1}] must not be accessed because the Portal is configured to enforce friendly URL prefixes for every URL that is used to load markup."},
            
	};

	// required method
	public Object[][] getContents() {
		// ListResourceBundle reads this array on first lookup and builds its key table from it;
		// the array is returned itself, not a copy, so callers must not change it.
		return resources;
	}

}

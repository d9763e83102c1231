package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Korean-specific resources for Process Integration messages
 */
public class ProcessIntegrationMessages_ko extends ListResourceBundle {

	/**
	 * The ResourceBundle framework calls this to read the key/value pairs, and ListResourceBundle
	 * builds its lookup map from them on first use. Every key and every value must be non-null,
	 * because ListResourceBundle throws NullPointerException on a null entry. Two rows with the
	 * same key do not fail; the later row replaces the earlier one in the map. A key that is not
	 * listed here is looked up along the bundle's parent chain. The trailing number on each key
	 * matches the number of placeholders its text uses. For example,
	 * CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3 uses {0}, {1} and {2}, and
	 * CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0 uses none. Keep the key and the text in step when a
	 * placeholder is added or removed.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}
	
	/** Process Integration Korean messages bundle */
	static private final Object[][] resources = 
	{
				{ "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: \uc0ac\uc6a9\uc790\ub294 ''{0}'' \ud15c\ud50c\ub9ac\ud2b8\uc5d0 \ub300\ud55c \ud504\ub85c\uc138\uc2a4 \uc778\uc2a4\ud134\uc2a4\ub97c \uc2dc\uc791\ud560 \uc218 \uc788\ub294 \uad8c\ud55c\uc774 \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4." },
		{ "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: \uc62c\ubc14\ub978 \uc2dc\uc791 \ub0a0\uc9dc\uac00 ''{1}''\uc778 \ud504\ub85c\uc138\uc2a4 \ud15c\ud50c\ub9ac\ud2b8 ''{0}''\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: \ud504\ub85c\uc138\uc2a4 \ud15c\ud50c\ub9ac\ud2b8 ''{0}''\uc5d0 SVG \ud45c\uc2dc\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: \ud0c0\uc2a4\ud06c \ud15c\ud50c\ub9ac\ud2b8 ''{0}''\uc740(\ub294) \uc784\uc2dc \ud0c0\uc2a4\ud06c \ud15c\ud50c\ub9ac\ud2b8\uac00 \uc544\ub2d9\ub2c8\ub2e4." },
		{ "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: ''{0}'' \uc870\ud68c \uc2e4\ud589 \uc2dc \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: ''{0}'' \ud638\ucd9c \uc2dc \uc624\ub958\ub97c \ub9ac\ud134\ud588\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: ''{0}'' \uc870\ud68c \uc2e4\ud589 \uc2dc \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: ''{0}'' \ud638\ucd9c \uc2dc \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: ''{0}'' \ud074\ub798\uc2a4\uc758 \ucee8\ud14d\uc2a4\ud2b8\uac00 ''{2}'' \ud074\ub798\uc2a4\uc5d0\uc11c \uc608\uc0c1\ud55c ''{1}'' \uc720\ud615\uacfc \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: ''{0}'' \ud074\ub798\uc2a4\uc5d0 \ucee8\ud14d\uc2a4\ud2b8\uac00 \ud3ec\ud568\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: ''{1}'' \ud074\ub798\uc2a4\uc758 \uc624\ube0c\uc81d\ud2b8\uc5d0\uc11c ''{0}'' \ub4f1\ub85d \uc815\ubcf4\ub97c \uc124\uc815\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: ''{0}'' \uba85\ub839\uc744 \uc218\ud589\ud560 \uc624\ube0c\uc81d\ud2b8 \uc720\ud615\uc740 ''{1}''(\uc774)\uc9c0\ub9cc \uc608\uc0c1\ud55c \uc720\ud615\uc740 ''{2}''\uc785\ub2c8\ub2e4." },
		{ "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: \uba85\ub839 \uad6c\ud604\uc774 \ucd5c\ub300 ''{0}''\uac1c \ud56d\ubaa9\uc744 \uc608\uc0c1\ud558\uc9c0\ub9cc \uc2e4\uc81c \uc218\ub294 ''{1}''\uc785\ub2c8\ub2e4." },
		{ "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: \ud56d\ubaa9\uc774 \uc120\ud0dd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, 
		{ "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: ''{0}'' \uae30\ub2a5 \ud638\ucd9c \uc2dc \ud1b5\uc2e0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
		{ "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: \uc694\uccad\ub41c \uc870\uce58\uc5d0 \ub300\ud55c \uad8c\ud55c\uc774 \ud544\uc694\ud569\ub2c8\ub2e4." },

	
		/** 
		 * Generic error when a communication exception occurs while connecting to the base resource
		 */
		{ "ERROR_COMMUNICATION_EXCEPTION_0", 
			"EJPTI0001E: \uae30\ubcf8 \uc790\uc6d0\uc5d0 \uc5f0\uacb0\ud558\ub294 \uc911\uc5d0 \uc77c\ubd80 \ud1b5\uc2e0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

		/**
		 * Generic error description when the base entity EJB could not be created
		 */
		{ "ERROR_CREATE_EXCEPTION_0",
			"EJPTI0002E: \uae30\ubcf8 \uc5d4\ud2f0\ud2f0 EJB\ub97c \uc791\uc131\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error description when resolving a JNDI name fails
		 */
		{ "ERROR_NAMING_EXCEPTION_0",
			"EJPTI0003E: JNDI \uc774\ub984\uc744 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \uc77c\ubd80 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
		},
		
		/**
		 * Generic error description when a temporary page cannot be deleted
		 */
		{ "ERROR_COULD_NOT_DELETE_PAGE_0", 
			"EJPTI0004E: \uc784\uc2dc \ud398\uc774\uc9c0\ub97c \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error description when the current selection cannot be set
		 */
		{ "ERROR_COULD_NOT_SET_SELECTION_0", 
			"EJPTI0005E: \uacbd\ub85c \uc7ac\uc9c0\uc815 \uc120\ud0dd\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error description when an IOException occurs
		 */
		{ "ERROR_IO_EXCEPTION_0", 
			"EJPTI0006E: \uc77c\ubd80 IOException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error description when a ModelException occurs
		 */
		{ "ERROR_MODEL_EXCEPTION_0", 
			"EJPTI0007E: \uc77c\ubd80 ModelException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error description when a remote EJB cannot be accessed
		 */
		{ "REMOTE_QUERY_SERVICE_ERROR_1", 
			"EJPTI0008E: \uc6d0\uaca9 EJB {0}\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error description when a local EJB cannot be accessed
		 */
		{ "LOCAL_QUERY_SERVICE_ERROR_1", 
			"EJPTI0009E: \ub85c\uceec EJB {0}\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error description when query {0} in service {1} cannot be processed
		 */
		{ "QUERY_FAILED_ERROR_2", 
			"EJPTI0010E: {1} \uc11c\ube44\uc2a4\uc5d0 \ub300\ud55c {0} \uc870\ud68c\ub97c \ucc98\ub9ac\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error description when API {0} cannot be found in {1}
		 */
		{ "QUERY_SERVICE_NOT_FOUND_2", 
			"EJPTI0011E: {1} \uc704\uce58\uc5d0\uc11c {0} API\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a process engine config cannot be found.
		 */
		{ "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", 
			"EJPTI0012E: \ud504\ub85c\uc138\uc2a4 \uc5d4\uc9c4 \uad6c\uc131 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error when the supplied task page reference does not resolve to a Portal ObjectID or unique name.
		 */
		{ "INVALID_TASK_PAGE_IDENTIFIER_1", 
			"EJPTI0013E: \uc81c\uacf5\ub41c \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ucc38\uc870 {0}\uc774(\uac00) \ud3ec\ud138 ObjectID \ub610\ub294 \uace0\uc720 \uc774\ub984\uc744 \ubd84\uc11d\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping cannot be created
		 */
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_2", 
			"EJPTI0015E: \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 {0} \ubc0f \ud0c0\uc2a4\ud06c \ud15c\ud50c\ub9ac\ud2b8 ID {1}\uc778 \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping cannot be created
		 */
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_4", 
			"EJPTI0014E: \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 {0}, \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uc774\ub984 {1}, \uc774\ub984 \uacf5\uac04 {2} \ubc0f \ud0c0\uc2a4\ud06c \ud15c\ud50c\ub9ac\ud2b8 \uc774\ub984 {3}\uc778 \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping cannot be deleted
		 */
		{ "TASK_PAGE_MAPPING_DELETION_FAILED_1", 
			"EJPTI0016E: \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551 {0}\uc744(\ub97c) \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping cannot be updated
		 */
		{ "TASK_PAGE_MAPPING_UPDATE_FAILED_1", 
			"EJPTI0017E: \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551 {0}\uc744(\ub97c) \uac31\uc2e0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping lookup by application name, namespace and task template name failed
		 */
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", 
			"EJPTI0018E: \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uc774\ub984 {0}, \uc774\ub984 \uacf5\uac04 {1} \ubc0f \ud0c0\uc2a4\ud06c \ud15c\ud50c\ub9ac\ud2b8 \uc774\ub984 {2}\uc778 \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping lookup failed by task template ID
		 */
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", 
			"EJPTI0019E: \ud0c0\uc2a4\ud06c \ud15c\ud50c\ub9ac\ud2b8 ID\uac00 {0}\uc778 \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping lookup by application name failed
		 */
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", 
			"EJPTI0020E: {0} \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc5d0 \ub300\ud55c \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping lookup by task page oid failed
		 */
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", 
			"EJPTI0021E: \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 {0}\uc5d0 \ub300\ud55c \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when a task page mapping lookup from the supplied oid failed
		 */
		{ "TASK_PAGE_MAPPING_LOAD_FAILED_1", 
			"EJPTI0022E: \uc624\ube0c\uc81d\ud2b8 ID\uac00 {0}\uc778 \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},

		/**
		 * Generic error when no task page mapping exists for the supplied oid
		 */
		{ "TASK_PAGE_MAPPING_NOT_FOUND_1", 
			"EJPTI0023E: \uc624\ube0c\uc81d\ud2b8 ID\uac00 {0}\uc778 \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error when a task page mapping configuration cannot be read from the WP configuration service; the entry is ignored
		 */
		{ "INVALID_TASK_PAGE_MAPPING_CONFIG_1", 
			"EJPTI0024E: \ud0c0\uc2a4\ud06c \ud398\uc774\uc9c0 \ub9f5\ud551 \uad6c\uc131 {0}\uc744(\ub97c) WP \uad6c\uc131 \uc11c\ube44\uc2a4\uc5d0\uc11c \uc77d\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc774 \ud56d\ubaa9\uc744 \ubb34\uc2dc\ud569\ub2c8\ub2e4." 
		},
		
		/**
		 * Generic error when a required API cannot be found
		 */
		{ "REQUIRED_CLASS_NOT_FOUND_1", 
			"EJPTI0025E: {0} API\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." 
		},
		
	};
}

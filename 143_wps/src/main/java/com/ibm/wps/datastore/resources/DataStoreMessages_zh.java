/*
 * Supplies localized text for data-store log and exception messages as a
 * java.util.ListResourceBundle whose entries pair a constant key with a message string.
 * ResourceBundle.getBundle finds this class by the "_zh" suffix on the base bundle name and, on
 * the first lookup, calls getContents to load the whole table into its own key map. Callers then
 * fetch a string by key and fill the numbered braces with their own arguments. The only state is
 * the static table, built once when the class is initialized and handed out unchanged to every
 * instance.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written: the base class answers
 * getString and getKeys from the loaded table. A key that is absent here is looked up next in the
 * parent bundle of the lookup chain, if one exists. If no bundle in the chain has the key,
 * getString throws MissingResourceException. Adding a key therefore needs no code change, but
 * callers that use a key missing from every bundle fail at lookup time, not at compile time.
 */
public class DataStoreMessages_zh extends ListResourceBundle
{
	/**
	 * The base class calls this lazily, on the first key lookup for an instance, and copies the
	 * pairs into a hash map. Each inner array must hold exactly a String key and a non-null value;
	 * a null key or value makes that load throw NullPointerException. Every entry in the table is
	 * a pair of non-empty string literals. Because the pairs go into a map, a key that is listed
	 * twice would leave only one of its two values reachable.
	 */
	public Object[][] getContents()
	{
		// The shared static array is returned as it is, with no copy, so every instance of this
		// bundle loads from the same table. Nothing in this class writes to the array after static
		// initialization. The field is declared below the method, but that is fine: static
		// initialization finishes before any instance exists or this method can run.
		return DataStoreMessages_zh.resources;
	}
	/**
	 * Each row is {key, message}. The numeric suffix on a key matches how many numbered
	 * placeholders its message holds, in the entries checked here. For example,
	 * CACHE_KEY_CLONING_FAILED_0 has none, CANNOT_ACCESS_DOMAIN_TRACKER_1 has {0}, and
	 * DATABASE_ACCESS_ERROR_4 has {0} through {3}. Arguments bind by index, not by position:
	 * CLEANUP_RESOURCES_PROCESSED_2 places {1} before {0}, and COLUMN_DOES_NOT_EXIST_3 orders them
	 * {2}, {1}, {0}. So a translated string may reorder its arguments freely as long as the
	 * indices stay the same. Each message starts with an identifier and a colon, such as
	 * EJPDB0145E:, ahead of the text.
	 */
	private static final Object[][] resources = {
   	   											{"CACHE_KEY_CLONING_FAILED_0","EJPDB0145E: \u514b\u9686\u9ad8\u901f\u7f13\u5b58\u952e\u5931\u8d25\uff01"},
	   											{"CANNOT_ACCESS_DOMAIN_TRACKER_1","EJPDB0107E: \u8bbf\u95ee\u6570\u636e\u5e93\u57df {0} \u7684\u8ddf\u8e2a\u5b88\u62a4\u7a0b\u5e8f\u88ab\u62d2\u7edd\u3002"},
                                                    {"CANNOT_INSTANTIATE_CLASS_1","EJPDB0147E: \u65e0\u6cd5\u5b9e\u4f8b\u5316\u7c7b {0}\u3002"},
   											{"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1","EJPDB0106E: \u65e0\u6cd5\u5b9e\u4f8b\u5316\u6570\u636e\u5e93\u57df {0} \u7684\u8ddf\u8e2a\u5b88\u62a4\u7a0b\u5e8f\u3002"},
	   											{"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0","EJPDB0105E: \u627e\u4e0d\u5230\u6570\u636e\u5e93\u57df\u8ddf\u8e2a\u5b88\u62a4\u7a0b\u5e8f\u7684\u7c7b\u3002"},
	   											{"CANNOT_READ_MAPPING_FILE_1","EJPDB0122W: \u65e0\u6cd5\u8bfb\u53d6\u5c5e\u6027\u6587\u4ef6 [{0}]\uff0c\u8be5\u6587\u4ef6\u5305\u542b\u672c\u5730\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\u548c\u5168\u5c40\u552f\u4e00\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\u4e4b\u95f4\u7684\u6620\u5c04\u3002"},
   											{"CANNOT_RETRIEVE_APP_ID_0","EJPDB0155W: \u68c0\u7d22\u5e94\u7528\u7a0b\u5e8f\u6807\u8bc6\u65f6\u51fa\u9519\uff0c\u6b63\u5728\u8df3\u8fc7..."},
   											{"CANNOT_START_CLEANUP_SERVICE_0","EJPDB0148I: \u65e0\u6cd5\u542f\u52a8\u8d44\u6e90\u6e05\u7406\u5668\uff1a\u672a\u542f\u52a8\u95e8\u6237\u7f51\u7ad9\u670d\u52a1\uff01"},
	   											{"CLEANUP_ERROR_0","EJPDB0003E: \u6e05\u9664\u671f\u95f4\u51fa\u9519\u3002"},
	   											{"CLEANUP_OF_RESOURCE_FAILED_1","EJPDB0168E: \u5bf9\u8c61\u6807\u8bc6\u4e3a [{0}] \u7684\u8d44\u6e90\u5df2\u9488\u5bf9\u6e05\u9664\u6807\u8bc6\u4e3a\u6709\u6548\uff0c\u4f46\u662f\u65e0\u6cd5\u5220\u9664\u3002"},
	   											{"CLEANUP_RESOURCES_FOUND_FOR_DELETION_1","EJPDB0180I: \u8bc6\u522b\u5bf9\u4e8e\u6e05\u9664\u6709\u6548\u7684 {0} \u8d44\u6e90\u7684\u8d44\u6e90\u6e05\u9664\u7a0b\u5e8f\u5b88\u62a4\u7a0b\u5e8f\u3002"},
	   											{"CLEANUP_RESOURCES_PROCESSED_2","EJPDB0181I: \u8d44\u6e90\u6e05\u9664\u7a0b\u5e8f\u5b88\u62a4\u7a0b\u5e8f\u5df2\u5904\u7406\u4e86 {1} \u8d44\u6e90\u4e2d\u7684 {0}\u3002"},
	   											{"CLEANUP_RESOURCE_CYCLE_1","EJPDB0072E: \u6e05\u9664\u5faa\u73af {0} \u671f\u95f4\u51fa\u9519\u3002"},
	   											{"COLUMN_DOES_NOT_EXIST_3","EJPDB0135W: \u68c0\u67e5\u6570\u636e\u5e93\u57df {2} \u4e2d\u8868 {1} \u662f\u5426\u5b58\u5728\u5217 {0} \u7684\u64cd\u4f5c\u5931\u8d25\u3002"},
	   											{"CONCURRENT_MODIFICATION_1","EJPDB0170E: \u7531\u4e8e\u5e76\u884c\u4fee\u6539\uff0c\u6570\u636e\u5bf9\u8c61 [ObjectID = {0}] \u7684\u66f4\u65b0\u65e0\u6cd5\u6301\u4e45\u3002"},
	   											{"CONCURRENT_MODIFICATION_2","EJPDB0178E: \u7531\u4e8e\u5e76\u884c\u4fee\u6539\uff0c\u65e0\u6cd5\u521b\u5efa\u6216\u4fee\u6539\u6570\u636e\u5bf9\u8c61 [{0}]\u3002 \u81ea\u5176\u4e0a\u4e00\u5df2\u77e5\u72b6\u6001\u4ee5\u6765\uff0c\u5df2\u7ecf\u521b\u5efa\u6216\u4fee\u6539\u8be5\u5bf9\u8c61\u3002 \u6570\u636e\u5e93\u4e2d\u7684\u5f53\u524d\u72b6\u6001\u4e3a [{1}]\u3002"},
	   											{"CONCURRENT_MODIFICATION_EXCEPTION_0","EJPDB0047E: \u53d1\u751f\u5e76\u53d1\u4fee\u6539\u5f02\u5e38\u3002"},
	   											{"COULD_NOT_CREATE_UNIQUE_NAME_2","EJPDB0097E: \u56e0\u65e0\u6cd5\u786e\u5b9a\u6570\u636e\u5e93\u57df\u800c\u65e0\u6cd5\u521b\u5efa\u5bf9\u8c61\u6807\u8bc6\u4e3a {1} \u7684\u552f\u4e00\u540d\u79f0\u201c{0}\u201d\u3002"},
	   											{"COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1","EJPDB0144E: \u65e0\u6cd5\u786e\u5b9a\u8d44\u6e90 home \u63a5\u53e3 {0} \u7684\u6570\u636e\u5e93\u57df\u3002 \u6539\u4e3a\u4f7f\u7528\u6240\u6709\u53ef\u7528\u7684\u6570\u636e\u5e93\u57df\u3002"},
	   											{"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1","EJPDB0119E: \u65e0\u6cd5\u83b7\u53d6\u5bf9\u8c61\u6807\u8bc6\u4e3a [{0}] \u6570\u636e\u5e93\u57df\u3002"},
	   											{"COULD_NOT_READ_ENCODED_OID_1","EJPDB0049W: \u65e0\u6cd5\u8bfb\u53d6\u7ecf\u7f16\u7801\u7684\u5bf9\u8c61\u6807\u8bc6\uff08{0}\uff09\u3002"},
	   											{"COULD_NOT_RESOLVE_UNIQUE_NAME_1","EJPDB0048W: \u627e\u4e0d\u5230\u552f\u4e00\u540d\u79f0 {0}\u3002"},
	   											{"CREATE_OF_FED_RES_HOME_FAILED_1","EJPDB0146E: \u4e3a [{0}] \u521b\u5efa\u8054\u5408\u8d44\u6e90\u4e3b\u9875\u5931\u8d25\uff0c\u8fd4\u56de\u4e86\u7f3a\u7701\u6570\u636e\u5e93\u57df\u7684\u8d44\u6e90\u4e3b\u9875\u3002"},
	   											{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPDB0058E: \u65e0\u6cd5\u6dfb\u52a0\u51ed\u8bc1\uff0c\u8d44\u6e90\u4e0d\u5b58\u5728\u3002"},
	   											{"CREDENTIAL_NOT_FOUND_0","EJPDB0059E: \u627e\u4e0d\u5230\u51ed\u8bc1\u3002"},
	   											{"DATABASE_ACCESS_ERROR_0","EJPDB0002E: \u8bbf\u95ee\u6570\u636e\u5e93\u65f6\u51fa\u9519\u3002"},
	   											{"DATABASE_ACCESS_ERROR_1","EJPDB0001E: \u8bbf\u95ee\u6570\u636e\u5e93\u65f6\u51fa\u9519\u3002 \u6700\u540e\u4e00\u4e2a SQL \u8bed\u53e5\u4e3a [{0}]\u3002"},
	   											{"DATABASE_ACCESS_ERROR_3","EJPDB0098E: \u8bbf\u95ee\u6570\u636e\u5e93\u65f6\u51fa\u9519\u3002 \u4e8b\u52a1\u7684\u72b6\u6001\u4e3a [{0}]\uff0c\u5168\u5c40\u6807\u8bc6\u4e3a [{1}]\uff0c\u672c\u5730\u6807\u8bc6\u4e3a [{2}]\u3002"},
	   											{"DATABASE_ACCESS_ERROR_4","EJPDB0099E: \u8bbf\u95ee\u6570\u636e\u5e93\u65f6\u51fa\u9519\u3002 \u6700\u540e\u4e00\u4e2a SQL \u8bed\u53e5\u4e3a [{0}]\u3002 \u4e8b\u52a1\u7684\u72b6\u6001\u4e3a [{1}]\uff0c\u5168\u5c40\u6807\u8bc6\u4e3a [{2}]\uff0c\u672c\u5730\u6807\u8bc6\u4e3a [{3}]\u3002"},
                                                    {"DATABASE_TRANSIENT_ERROR_0","EJPDB0201E: \u5728\u6570\u636e\u5e93\u8bbf\u95ee\u671f\u95f4\u53d1\u751f\u4e86\u4e34\u65f6\u9519\u8bef\u3002\u91cd\u8bd5\u5931\u8d25\u64cd\u4f5c\u6709\u53ef\u80fd\u89e3\u51b3\u95ee\u9898\u3002"},
                                                    {"DATABASE_TRANSIENT_ERROR_1","EJPDB0200E: \u5728\u6570\u636e\u5e93\u8bbf\u95ee\u671f\u95f4\u53d1\u751f\u4e86\u4e34\u65f6\u9519\u8bef\u3002\u6700\u540e\u4e00\u4e2a SQL \u8bed\u53e5\u4e3a [{0}]\u3002\u91cd\u8bd5\u5931\u8d25\u64cd\u4f5c\u6709\u53ef\u80fd\u89e3\u51b3\u95ee\u9898\u3002"},
                                                    {"DATABASE_TRANSIENT_ERROR_3","EJPDB0202E: \u5728\u6570\u636e\u5e93\u8bbf\u95ee\u671f\u95f4\u53d1\u751f\u4e86\u4e34\u65f6\u9519\u8bef\u3002\u4e8b\u52a1\u7684\u72b6\u6001\u4e3a [{0}]\uff0c\u5168\u5c40\u6807\u8bc6\u4e3a [{1}]\uff0c\u672c\u5730\u6807\u8bc6\u4e3a [{2}]\u3002\u91cd\u8bd5\u5931\u8d25\u64cd\u4f5c\u6709\u53ef\u80fd\u89e3\u51b3\u95ee\u9898\u3002"},
                                                    {"DATABASE_TRANSIENT_ERROR_4","EJPDB0203E: \u5728\u6570\u636e\u5e93\u8bbf\u95ee\u671f\u95f4\u53d1\u751f\u4e86\u4e34\u65f6\u9519\u8bef\u3002\u6700\u540e\u4e00\u4e2a SQL \u8bed\u53e5\u4e3a [{0}]\u3002\u4e8b\u52a1\u7684\u72b6\u6001\u4e3a [{1}]\uff0c\u5168\u5c40\u6807\u8bc6\u4e3a [{2}]\uff0c\u672c\u5730\u6807\u8bc6\u4e3a [{3}]\u3002\u91cd\u8bd5\u5931\u8d25\u64cd\u4f5c\u6709\u53ef\u80fd\u89e3\u51b3\u95ee\u9898\u3002"},
	   											{"DATASOURCE_NOT_FOUND_1","EJPDB0061E: \u627e\u4e0d\u5230\u5fc5\u9700\u6570\u636e\u6e90 {0}\u3002"},
	   											{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0","EJPDB0070E: \u672a\u6b63\u786e\u914d\u7f6e DB2 \u73af\u5883\u3002"},
                                                    {"DB_ACCESS_FOR_UNBOUND_RESOURCE_1","EJPDB0138E: \u5c1d\u8bd5\u8bbf\u95ee\u8d44\u6e90 {0} \u7684\u6570\u636e\u5e93\uff0c\u4f46\u6b64\u8d44\u6e90\u5c1a\u672a\u6307\u5b9a\u7ed9\u4efb\u4f55\u6570\u636e\u5e93\u57df\u3002"},
	   											{"DB_CASE_SENSITIVITY_TEST_FAILED_0","EJPDB0083W: \u6570\u636e\u5e93\u662f\u4e0d\u533a\u5206\u5927\u5c0f\u5199\u7684\u3002"},
	   											{"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0","EJPDB0082I: \u6570\u636e\u5e93\u662f\u533a\u5206\u5927\u5c0f\u5199\u7684\u3002"},
	   											{"DB_CHARACTER_ENCODING_TEST_FAILED_0","EJPDB0085W: \u6570\u636e\u5e93\u7684\u5b57\u7b26\u7f16\u7801\u4e0d\u662f UTF-8\u3002"},
                                                    {"DB_CHARACTER_ENCODING_TEST_FAILED_3","EJPDB0165W: \u6570\u636e\u5e93\u57df [{0}] \u7684\u5b57\u7b26\u7f16\u7801\u9519\u8bef\uff0c\u8be5\u5b57\u7b26\u7f16\u7801\u4f7f\u7528\u4ee3\u7801\u9875 [{1}] \u800c\u4e0d\u662f\u9884\u671f\u7684 [{2}] \u4e4b\u4e00\u3002"},
                                                    {"DB_CHARACTER_ENCODING_TEST_FAILED_5","EJPDB0166W: \u6570\u636e\u5e93\u57df [{0}] \u7684\u5b57\u7b26\u7f16\u7801\u9519\u8bef\u3002 \u4e3a\u53c2\u6570\u90e8\u5206 [{3}] \u4e2d\u7684\u952e [{2}] \u8bbe\u7f6e\u4e86\u503c [{1}]\uff0c\u5176\u4e2d\u9884\u671f\u7684\u503c\u53ea\u80fd\u5305\u542b [{4}] \u4e4b\u4e00\u3002"},
	   											{"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0","EJPDB0084I: \u6570\u636e\u5e93\u7684\u5b57\u7b26\u7f16\u7801\u6b63\u786e\u3002"},
                                                    {"DB_CHECKS_FAILED_0","EJPDB0160E: \u6570\u636e\u5e93\u5c42\u7684\u5065\u5168\u6027\u68c0\u67e5\u5931\u8d25\u3002"},
	   											{"DB_LAYOUT_TEST_FAILED_0","EJPDB0159E: \u6570\u636e\u5e93\u5e03\u5c40\u4e0d\u6b63\u786e\u3002"},
	   											{"DB_LAYOUT_TEST_FAILED_1","EJPDB0167W: \u6570\u636e\u5e93\u57df [{0}] \u7684\u6570\u636e\u5e93\u5e03\u5c40\u9519\u8bef\u3002"},
	   											{"DB_LAYOUT_TEST_SUCCESSFUL_0","EJPDB0158I: \u6570\u636e\u5e93\u5e03\u5c40\u6b63\u786e\u3002"},
	   											{"DB_PAGE_LOCK_TEST_FAILED_0","EJPDB0096W: \u6570\u636e\u5e93\u7684\u9875\u9762\u9501\u5b9a\u8bbe\u7f6e\u4e0d\u6b63\u786e\u3002"},
                                                    {"DB_PAGE_LOCK_TEST_FAILED_3","EJPDB0164W: \u6570\u636e\u5e93\u57df [{2}] \u4e2d\u8868 [{1}] \u7684\u7d22\u5f15 [{0}] \u7684\u9875\u9762\u9501\u5b9a\u8bbe\u7f6e\u9519\u8bef\u3002"},
	   											{"DB_PAGE_LOCK_TEST_SUCCESSFUL_0","EJPDB0095I: \u6570\u636e\u5e93\u7684\u9875\u9762\u9501\u5b9a\u8bbe\u7f6e\u6b63\u786e\u3002"},
	   											{"DELETE_CACHE_NAME_NOT_POSSIBLE_0","EJPDB0081E: \u65e0\u6cd5\u901a\u8fc7 UniqueNameDescriptorHome.delete(List) \u5220\u9664\u9ad8\u901f\u7f13\u5b58\u7684 UniqueName\u3002"},
	   											{"DIFFERENT_DOMAIN_ALREADY_SET_3","EJPDB0126E: \u5c1d\u8bd5\u66f4\u6539\u5bf9\u8c61\u6807\u8bc6\u4e3a [{0}] \u7684\u6570\u636e\u5e93\u57df\u4fe1\u606f\u3002 \u5b83\u5df2\u88ab\u8bbe\u7f6e\u6210 [{1}] \u5e76\u4e14\u5c1d\u8bd5\u8bbe\u7f6e\u6210 [{2}]\u3002"},
	   											{"DIFFERENT_PERSISTER_ALREADY_SET_3","EJPDB0137E: \u5c1d\u8bd5\u5207\u6362 [{0}] \u7684\u6301\u4e45\u5b58\u50a8\u5b9e\u73b0\u3002 \u5b83\u5df2\u8bbe\u7f6e\u4e3a\u6570\u636e\u5e93\u57df [{1}] \u7684\u6301\u4e45\u5b58\u50a8\uff0c\u5e76\u5c1d\u8bd5\u8bbe\u7f6e\u4e3a\u6570\u636e\u5e93\u57df [{2}] \u7684\u6301\u4e45\u5b58\u50a8\u3002"},
	   											{"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3","EJPDB0127E: \u5c1d\u8bd5\u66f4\u6539\u5bf9\u8c61\u6807\u8bc6\u4e3a [{0}] \u7684\u8d44\u6e90\u7c7b\u578b\u3002 \u5b83\u5df2\u88ab\u8bbe\u7f6e\u6210 [{1}] \u5e76\u4e14\u5c1d\u8bd5\u8bbe\u7f6e\u6210 [{2}]\u3002"},
	   											{"DOMAINS_NOT_AVAILABLE_0","EJPDB0130E: \u5f53\u524d\u6709\u591a\u4e2a\u6570\u636e\u5e93\u57df\u4e0d\u53ef\u7528\u3002"},
	   											{"DOMAIN_AVAILABLE_AGAIN_1","EJPDB0118I: \u6570\u636e\u5e93\u57df {0} \u518d\u6b21\u53ef\u7528\u3002"},
	   											{"DOMAIN_INFO_MISSING_1","EJPDB0132E: \u65e0\u6cd5\u68c0\u7d22\u5bf9\u8c61\u6807\u8bc6\u4e3a {0} \u7684\u6570\u636e\u5e93\u57df\u4fe1\u606f\u3002"},
	   											{"DOMAIN_NOT_AVAILABLE_1","EJPDB0101E: \u5f53\u524d\u6570\u636e\u5e93\u57df {0} \u4e0d\u53ef\u7528\u3002"},
	   											{"DOMAIN_TRACKER_CANNOT_BE_STARTED_1","EJPDB0103E: \u65e0\u6cd5\u542f\u52a8\u6570\u636e\u5e93\u57df {0} \u7684 DomainTracker \u5b88\u62a4\u7a0b\u5e8f\u3002"},
	   											{"DOMAIN_TRACKER_INIT_FAILED_1","EJPDB0109E: \u521d\u59cb\u5316\u6570\u636e\u5e93\u57df {0} \u7684\u8ddf\u8e2a\u5b88\u62a4\u7a0b\u5e8f\u5931\u8d25\u3002"},
	   											{"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1","EJPDB0116W: \u6570\u636e\u5e93\u57df\u8ddf\u8e2a\u5b88\u62a4\u7a0b\u5e8f\u4e24\u6b21\u5c1d\u8bd5\u4e4b\u95f4\u7684\u7b49\u5f85\u65f6\u95f4\u88ab\u8bbe\u7f6e\u6210\u7f3a\u7701\u503c {0}\u3002"},
	   											{"DUPLICATE_NAME_1","EJPDB0046E: \u8981\u8bbe\u7f6e\u7684\u552f\u4e00\u540d\u79f0 {0} \u91cd\u590d\u3002"},
                                                    {"DUPLICATE_NAME_3","EJPDB0169E: \u65e0\u6cd5\u5c06\u552f\u4e00\u540d\u79f0 [{0}] \u5206\u914d\u7ed9\u5bf9\u8c61\u6807\u8bc6\u4e3a [{1}] \u7684\u8d44\u6e90\uff0c\u56e0\u4e3a\u8be5\u540d\u79f0\u662f\u91cd\u590d\u540d\u79f0\u3002 \u8be5\u540d\u79f0\u5df2\u7ecf\u5206\u914d\u7ed9\u5bf9\u8c61\u6807\u8bc6\u4e3a [{2}] \u7684\u8d44\u6e90\u3002"},
                                                    {"ERROR_DURING_DELETION_OF_WEB_MODULE_1","EJPDB0065E: \u5220\u9664 Web \u6a21\u5757 [{0}] \u671f\u95f4\u51fa\u9519\u3002"},
                                                    {"ERROR_DURING_PAGE_PUBLISH_1","EJPDB0186E: \u53d1\u5e03\u9875\u9762 {0} \u671f\u95f4\u53d1\u751f\u9519\u8bef\u3002"},
	   											{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1","EJPDB0037E: \u5904\u7406\u4ece\u5c5e\u8868\u671f\u95f4\u51fa\u9519\u3002 \u64cd\u4f5c\u4e3a\uff1a{0}\u3002"},
	   											{"ERROR_IGNORED_1","EJPDB0009E: \u51fa\u9519\uff0c\u4f46\u5df2\u5ffd\u7565\uff1a[{0}]\u3002"},
	   											{"ERROR_IN_REGEXP_1","EJPDB0094E: \u6b63\u5219\u8868\u8fbe\u5f0f\u201c{0}\u201d\u65e0\u6548\u3002"},
	   											{"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1","EJPDB0108E: \u521b\u5efa\u6570\u636e\u5e93\u57df {0} \u7684\u8ddf\u8e2a\u5b88\u62a4\u7a0b\u5e8f\u65f6\u51fa\u9519\u3002"},
                                                    {"ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4","EJPDB0187E: \u65e0\u6cd5\u53d1\u5e03\u9875\u9762 {0}\uff0c\u56e0\u4e3a\u8fd9\u5c06\u5bf9\u8349\u7a3f\u8d44\u6e90 {2} \u548c\u5df2\u53d1\u5e03\u7684\u8d44\u6e90 {3} \u7684\u552f\u4e00\u540d\u79f0 {1} \u5f15\u5165\u4e8c\u4e49\u6027\u3002"},
	   											{"ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0","EJPDB0156W: \u6ce8\u518c\u5168\u5c40\u4e8b\u52a1\u4fa6\u542c\u5668\u8c03\u8bd5\u6a21\u5757\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u6b63\u5728\u8df3\u8fc7..."},
	   											{"ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0","EJPDB0157W: \u6ce8\u9500\u5168\u5c40\u4e8b\u52a1\u4fa6\u542c\u5668\u8c03\u8bd5\u6a21\u5757\u65f6\u51fa\u73b0\u5f02\u5e38\uff0c\u6b63\u5728\u8df3\u8fc7..."},
	   											{"FETCH_SIZE_SETTING_1","EJPDB0154I: \u7ed3\u679c\u96c6\u7684\u8bbf\u5b58\u5927\u5c0f\u8bbe\u7f6e\u4e3a {0}\u3002"},
	   											{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3","EJPDB0014W: \u627e\u4e0d\u5230\u8bed\u8a00\u73af\u5883\u4e3a {1} \u7684\u6587\u4ef6 {0}\u3002 \u6216\u8005\uff0c\u627e\u4e0d\u5230\u952e {2}\u3002"},
	   											{"FILE_NOT_FOUND_1","EJPDB0017E: \u627e\u4e0d\u5230\u6587\u4ef6 {0}\u3002"},
	   											{"FRIENDLY_NAME_AMBIGUITY_2","EJPDB0184E: \u7531\u4e8e\u53cb\u597d\u540d\u79f0 {1} \u4e0d\u786e\u5b9a\uff0c\u56e0\u6b64\u53d1\u5e03\u9875\u9762 {0} \u5931\u8d25\u3002"},
	   											{"GLOBAL_TRANSACTION_SETTING_1","EJPDB0150I: \u4e3a\u6240\u6709\u6570\u636e\u5e93\u64cd\u4f5c\u4f7f\u7528\u5168\u5c40\u4e8b\u52a1\u8bbe\u7f6e\u4e3a {0}\u3002"},
	   											{"HOST_NAME_UNKNOWN_2","EJPDB0086W: \u65e0\u6cd5\u68c0\u7d22\u5230\u4e3b\u673a\u540d\u3002 \u5df2\u629b\u51fa {0}\u3002 \u6d88\u606f\u4e3a\uff1a{1}"},
	   											{"INCORRECT_DB_ENCODING_SETTING_1","EJPDB0161I: \u5ffd\u7565\u9519\u8bef\u6570\u636e\u5e93\u7f16\u7801\u7684\u8bbe\u7f6e\u88ab\u8bbe\u4e3a {0}\u3002"},
	   											{"INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0","EJPDB0143E: DB2 \u6574\u7406\u540d\u79f0\u6620\u5c04\u7684\u8bed\u8a00\u73af\u5883\u521d\u59cb\u5316\u51fa\u9519\u3002"},
	   											{"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0","EJPDB0104E: \u521d\u59cb\u5316\u6570\u636e\u5e93\u57df\u5de5\u5382\u5f15\u8d77\u9519\u8bef\u3002"},
	   											{"INTERNAL_ERROR_0","EJPDB0013E: \u5185\u90e8\u9519\u8bef\u3002"},
	   											{"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2","EJPDB0131E: \u6570\u636e\u6761\u76ee\u65e2\u5305\u542b\u5e38\u89c4\u7684\u5bf9\u8c61\u6807\u8bc6 {0} \u53c8\u5305\u542b\u57fa\u4e8e\u5b57\u7b26\u4e32\u7684\u5bf9\u8c61\u6807\u8bc6 {1}\u3002"},
	   											{"INVALID_ATTRIBUTE_SPECIFIED_1","EJPDB0091E: \u4e0d\u652f\u6301\u5c5e\u6027\u201c{0}\u201d\u3002"},
	   											{"INVALID_DATABASE_DOMAIN_IDS_1","EJPDB0113W: \u8bfb\u53d6\u6307\u5b9a\u7ed9\u8d44\u6e90\u7c7b\u578b [{0}] \u7684\u6570\u636e\u5e93\u57df\u65f6\u51fa\u9519\u3002"},
	   											{"INVALID_OBJECT_TYPE_1","EJPDB0176E: \u5bf9\u8c61\u7c7b\u578b {0} \u5728\u7ed9\u5b9a\u4f5c\u7528\u57df\u4e2d\u65e0\u6548\u3002"},
	   											{"INVALID_PREFERENCE_DATA_1","EJPDB0069E: \u9996\u9009\u9879 [\u952e\u4e3a {0}] \u5305\u542b\u65e0\u6548\u6570\u636e\u3002"},
                                                    {"JDBC_SPEC_LEVEL_TOO_LOW_5","EJPDB0179W: \u6570\u636e\u5e93\u57df {4} \u7684 JDBC \u9a71\u52a8\u7a0b\u5e8f\u6ca1\u6709\u5b9e\u65bd\u5fc5\u9700\u7684 JDBC \u89c4\u8303\u7ea7\u522b\u3002 \u9700\u8981 JDBC {0}.{1}\uff0c\u4f46\u662f\u627e\u5230 JDBC {2}.{3}\u3002"},
	   											{"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2","EJPDB0128E: JNDI \u540d\u79f0 [{0}] \u5df2\u7ed1\u5b9a\u5230\u53e6\u4e00\u4e2a\u5bf9\u8c61 [{1}]\u3002"},
	   											{"JNDI_NAME_NOT_BOUND_1","EJPDB0093E: \u627e\u4e0d\u5230 JNDI \u540d {0}\u3002"},
	   											{"JNDI_NAME_NOT_UNBOUND_1","EJPDB0129W: \u65e0\u6cd5\u5bf9 JNDI \u540d\u79f0 {0} \u53d6\u6d88\u7ed1\u5b9a\u3002"},
	   											{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1","EJPDB0016W: \u952e {0} \u5305\u542b\u65e0\u6548\u7684\u5ba2\u6237\u673a\u5b9a\u4e49\u3002"},
                                                    {"LISTENER_NOTIFICATION_FAILED_1","EJPDB0182W: \u8d44\u6e90\u6e05\u9664\u5668\u5b88\u62a4\u7a0b\u5e8f\u672a\u80fd\u5c06\u5bf9\u8c61\u6807\u8bc6\u4e3a {0} \u7684\u8d44\u6e90\u7684\u66f4\u6539\u901a\u77e5\u4fa6\u542c\u5668\u3002"},
	   											{"LOCALE_FALLBACK_SETTING_1","EJPDB0149I: \u67e5\u8be2\u7684\u8bed\u8a00\u73af\u5883\u56de\u9000\u8bbe\u7f6e\u4e3a {0}\u3002"},
	   											{"LOOKUP_OF_LPID_WITHOUT_MAPPING_1","EJPDB0121E: \u65e0\u6cd5\u67e5\u627e\u65e7\u7684\u672c\u5730\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6 [{0}]\uff0c\u56e0\u4e3a\u7f3a\u5c11\u672c\u5730\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\u548c\u5168\u5c40\u552f\u4e00\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\u4e4b\u95f4\u7684\u6620\u5c04\u3002"},
	   											{"LPID_TO_GUPID_MAPPING_MISSING_2","EJPDB0133E: \u5bf9\u8c61\u6807\u8bc6 {1} \u7f3a\u5c11\u672c\u5730\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6 {0} \u5230\u5168\u5c40\u552f\u4e00\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\u7684\u6620\u5c04\u3002"},
	   											{"MACHINE_ID_NOT_SET_1","EJPDB0139E: \u670d\u52a1\u5668\u673a\u5668\u6807\u8bc6\u201cdatasource.machineid\u201d\u672a\u8bbe\u7f6e\u3002 \u5f53\u524d\u503c\u4e3a [{0}]\u3002"},
	   											{"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3","EJPDB0115W: \u4e3a\u8d44\u6e90\u7c7b\u578b [{0}] \u6307\u5b9a\u4e86\u591a\u4e2a\u6570\u636e\u5e93\u57df\u3002 \u7b2c\u4e00\u4e2a\u6ce8\u518c\u7684\u57df\u6620\u5c04\u662f [{2}]\uff0c\u65b0\u7684\u57df\u6620\u5c04\u662f [{1}]\u3002"},
	   											{"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0","EJPDB0173E: \u8fd4\u56de\u4e86\u591a\u4e2a\u503c\uff0c\u800c\u9884\u671f\u53ea\u6709\u4e00\u4e2a\u503c\u3002"},
	   											{"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1","EJPDB0183E: \u8fd4\u56de\u4e86\u591a\u4e2a\u503c {0}\uff0c\u800c\u9884\u671f\u53ea\u6709\u4e00\u4e2a\u503c\u3002"},
	   											{"NEITHER_OID_NOR_UNIQUE_NAME_1","EJPDB0124E: \u6307\u5b9a\u7684\u5b57\u7b26\u4e32 [{0}] \u65e2\u4e0d\u80fd\u53cd\u5e8f\u5217\u5316\u4e3a\u5bf9\u8c61\u6807\u8bc6\u4e5f\u4e0d\u80fd\u89e3\u6790\u6210\u552f\u4e00\u540d\u79f0\u3002"},
	   											{"NO_DOMAINS_ASSIGNED_1","EJPDB0100E: \u65e0\u6cd5\u786e\u5b9a\u8d44\u6e90\u7c7b\u578b\u4e3a [{0}] \u7684\u6570\u636e\u5e93\u57df\u3002 \u6539\u4e3a\u4f7f\u7528\u6240\u6709\u53ef\u7528\u7684\u6570\u636e\u5e93\u57df\u3002"},
	   											{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2","EJPDB0015W: \u627e\u4e0d\u5230\u8bed\u8a00\u73af\u5883\u4e3a {1} \u63cf\u8ff0\u4e3a {0} \u7684\u6761\u76ee\u3002"},
	   											{"NO_RESOURCE_HOME_ASSIGNED_2","EJPDB0110E: \u83b7\u53d6\u5bf9\u8c61\u6807\u8bc6\u4e3a [{0}] \u7684\u6570\u636e\u5e93\u57df\u65f6\u51fa\u9519\uff0c\u56e0\u4e3a\u6ca1\u6709\u4e3a\u8d44\u6e90\u7c7b\u578b [{1}] \u6307\u5b9a\u8d44\u6e90 home\u3002"},
	   											{"NO_RESOURCE_HOME_RETURNED_2","EJPDB0111E: \u6ca1\u6709\u4e3a\u8bf7\u6c42\u7684\u8d44\u6e90 home \u63a5\u53e3 [{0}] \u548c\u6570\u636e\u5e93\u57df [{1}] \u8fd4\u56de\u8d44\u6e90\u4e3b\u5bf9\u8c61\u3002"},
	   											{"NO_VALUE_FOUND_3","EJPDB0039E: \u627e\u4e0d\u5230 {0}\u3001\u88ab\u4f9d\u8d56\u5173\u7cfb {1}\u3001\u9009\u62e9\u5668 {2} \u7684\u503c\u3002"},
	   											{"OBJECTS_NOT_FOUND_1","EJPDB0172E: \u5728\u6570\u636e\u5e93\u4e2d\u627e\u4e0d\u5230\u67d0\u4e9b\u5bf9\u8c61\uff08\u4ee5 {0} \u6807\u8bc6\uff09\u3002"},
	   											{"OBJECT_EXISTS_BUT_NOT_FOUND_0","EJPDB0060E: \u5bf9\u8c61\u5df2\u5b58\u5728\uff0c\u4f46\u65e0\u6cd5\u5728\u6570\u636e\u5e93\u4e2d\u627e\u5230\u3002"},
	   											{"OBJECT_EXISTS_BUT_NOT_FOUND_2","EJPDB0174E: \u5728\u6570\u636e\u5e93\u4e2d\u5b58\u5728\u4ee5 {0} \u6807\u8bc6\u7684\u5bf9\u8c61\uff0c\u4f46\u662f\u8be5\u5bf9\u8c61\u7c7b\u578b\u4e0d\u662f {1}\u3002"},
	   											{"OBJECT_NOT_FOUND_0","EJPDB0031E: \u6570\u636e\u5e93\u4e2d\u627e\u4e0d\u5230\u5bf9\u8c61\u3002"},
	   											{"OBJECT_NOT_FOUND_1","EJPDB0171E: \u5728\u6570\u636e\u5e93\u4e2d\u627e\u4e0d\u5230\u5bf9\u8c61\uff08\u4ee5 {0} \u6807\u8bc6\uff09\u3002"},
	   											{"PARAM_MARKER_AMOUNT_SETTING_1","EJPDB0151I: \u53c2\u6570\u6807\u8bb0\u6570\u7684\u6700\u5927\u503c\u8bbe\u7f6e\u4e3a {0}\u3002"},
	   											{"PORTAL_ID_ILLEGAL_FORMAT_0","EJPDB0090E: \u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\u7684\u683c\u5f0f\u65e0\u6548\u3002"},
	   											{"PORTAL_ID_WAS_NULL_0","EJPDB0089E: \u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\u4e3a null\u3002"},
                                                    {"PORT_DEF_LOOKUP_ERROR_1","EJPDB0175E: \u67e5\u627e Portlet \u5b9a\u4e49 {0} \u65f6\u5728\u6570\u636e\u5e93\u5c42\u4e2d\u53d1\u751f\u9519\u8bef\u3002"},
	   											{"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2","EJPDB0087W: \u65e0\u6cd5\u68c0\u7d22\u5230\u6b64 JVM \u7684\u8fdb\u7a0b\u6807\u8bc6\u3002 \u5df2\u629b\u51fa {0}\u3002 \u6d88\u606f\u4e3a\uff1a{1}"},
	   											{"RELEASE_CAUSED_ERROR_1","EJPDB0102E: \u65e0\u6cd5\u4f7f\u6570\u636e\u5e93\u4e0e\u6570\u636e\u5e93\u57df {0} \u65ad\u5f00\u8fde\u63a5\u3002"},
	   											{"RESOURCE_NOT_EXISTS_1","EJPDB0057E: \u8d44\u6e90\uff08{0}\uff09\u4e0d\u5b58\u5728\u3002"},
	   											{"RUNTIME_EXCEPTION_OCCURRED_0","EJPDB0033E: \u53d1\u751f\u8fd0\u884c\u65f6\u5f02\u5e38\u3002"},
	   											{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2","EJPDB0125E: \u73b0\u6709\u5bf9\u8c61\u6807\u8bc6 [{0}] \u548c\u4ece\u6570\u636e\u5e93\u4e2d\u8bfb\u53d6\u7684\u5bf9\u8c61\u6807\u8bc6\u76f8\u540c\uff0c\u4f46\u662f\u5b83\u4eec\u7684\u6570\u636e\u5e93\u57df\u4e0d\u540c\u3002 \u4ece\u6570\u636e\u5e93\u8bfb\u53d6\u7684\u5bf9\u8c61\u6807\u8bc6\u662f\u6570\u636e\u5e93\u57df [{1}] \u7684\u5bf9\u8c61\u6807\u8bc6\u3002"},
	   											{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3","EJPDB0120E: \u73b0\u6709\u7684\u5bf9\u8c61\u6807\u8bc6 [{0}] \u548c\u5df2\u53cd\u5e8f\u5217\u5316\u7684\u5bf9\u8c61\u6807\u8bc6 [{1}] \u662f\u76f8\u540c\u7684\uff0c\u4f46\u662f\u5b83\u4eec\u7684\u6570\u636e\u5e93\u57df\u4e0d\u540c\u3002 \u5df2\u53cd\u5e8f\u5217\u5316\u7684\u5bf9\u8c61\u6807\u8bc6\u662f\u6570\u636e\u5e93\u57df [{2}] \u7684\u6807\u8bc6\u3002"},
                                                    {"SCHEDULER_TASK_NOT_CREATED_1","EJPDB0140E: \u6e05\u9664\u5b88\u62a4\u7a0b\u5e8f\u521d\u59cb\u5316\u5931\u8d25\u3002 {0}"},
                                                    {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPDB0066E: \u6dfb\u52a0\u51ed\u8bc1\u65f6\u6355\u6349\u5230 SQL \u5f02\u5e38\u3002"},
                                                    {"TABLE_LAYOUT_DETERMINATION_FAILED_2","EJPDB0136E: \u4e3a\u6570\u636e\u5e93\u57df {1} \u4e2d\u7684\u8868 {0} \u786e\u5b9a\u8868\u5e03\u5c40\u5931\u8d25\u3002"},
	   											{"TRANSACTIONCONTROL_NOT_FOUND_0","EJPDB0088E: \u627e\u4e0d\u5230 TransactionControl\u3002"},
	   											{"TRANSACTION_TIMEOUT_SETTING_1","EJPDB0153I: \u5df2\u5f00\u542f\u4e8b\u52a1\u7684\u8d85\u65f6\u503c\u5c06\u8bbe\u7f6e\u4e3a {0}\u3002"},
	   											{"TXHELPER_START_FAILED_0","EJPDB0134E: \u65e0\u6cd5\u521d\u59cb\u5316 TransactionHelper \u5b9e\u7528\u7a0b\u5e8f\u7c7b\u3002"},
	   											{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1","EJPDB0063W: \u4e8b\u52a1\u9694\u79bb\u7ea7\u522b\u672a\u8bbe\u7f6e\u6210 READ_COMMITTED\u3002 \u5f53\u524d\u503c\u4e3a {0}\u3002"},
	   											{"UNABLE_TO_INSERT_REASON_UNKNOWN_0","EJPDB0036E: \u65e0\u6cd5\u5bf9\u6570\u636e\u5e93\u8fdb\u884c INSERT \u64cd\u4f5c\u3002"},
	   											{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0","EJPDB0068E: \u65e0\u6cd5\u68c0\u7d22\u5230\u552f\u4e00\u540d\u79f0\u3002"},
                                                    {"UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0","EJPDB0162E: \u4e8b\u52a1\u5728\u5c1d\u8bd5\u843d\u5b9e\u7684\u65f6\u5019\u610f\u5916\u56de\u6eda\u3002"},
	   											{"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1","EJPDB0123E: \u56e0\u8fdd\u53cd\u4e86\u552f\u4e00\u6027\u7ea6\u675f\u800c\u5728\u5b58\u50a8\u8d44\u6e90 [{0}] \u65f6\u51fa\u9519\u3002"},
	   											{"UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3","EJPDB0163E: \u65e0\u6cd5\u5c06\u552f\u4e00\u540d\u79f0 [{0}] \u5206\u914d\u7ed9\u5bf9\u8c61\u6807\u8bc6 [{1}]\uff0c\u56e0\u4e3a\u5bf9\u4e8e\u5bf9\u8c61\u7c7b\u578b [{2}]\uff0c\u552f\u4e00\u540d\u79f0\u4e0d\u53d7\u652f\u6301\u3002"},
                                                    {"UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3","EJPDB0185E: \u7531\u4e8e\u4e00\u4e2a\u8d44\u6e90\u5177\u6709\u9879\u76ee\u4f5c\u7528\u57df\u800c\u53e6\u4e00\u8d44\u6e90\u5e76\u975e\u5982\u6b64\uff0c\u56e0\u6b64\u5c06\u552f\u4e00\u540d\u79f0 {0} \u4ece\u8d44\u6e90 {1} \u91cd\u65b0\u5206\u914d\u7ed9\u8d44\u6e90 {2} \u5931\u8d25\u3002"},
                                                    {"UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4","EJPDB0188W: \u521b\u5efa\u9875\u9762 {0} \u7684\u8349\u7a3f\u65f6\uff0c\u9664\u53bb\u4e86\u8d44\u6e90 {2} \u7684\u552f\u4e00\u540d\u79f0 {1}\uff0c\u8fd9\u662f\u56e0\u4e3a\u8be5\u540d\u79f0\u5df2\u7528\u4e8e\u8349\u7a3f\u8d44\u6e90 {3}\u3002"},
                                                    {"UNKNOWN_DBMS_1","EJPDB0141E: \u6570\u636e\u5e93\u7ba1\u7406\u7cfb\u7edf {0} \u65e0\u6cd5\u8bc6\u522b\u4e3a\u53d7\u652f\u6301\u7684\u7cfb\u7edf\u3002"},
	   											{"UNKNOWN_RESOURCE_TYPE_1","EJPDB0114W: \u8bfb\u53d6\u4e3a\u540d\u4e3a [{0}] \u7684\u8d44\u6e90\u7c7b\u578b\u6307\u5b9a\u7684\u6570\u636e\u5e93\u57df\u65f6\u51fa\u9519\u3002"},
	   											{"UNRESOLVABLE_OBJECT_CYCLE_1","EJPDB0071E: \u7531\u4e8e\u4e0d\u53ef\u89e3\u51b3\u7684\u7236 <-> \u5b50\u5faa\u73af\u4f9d\u8d56\u6027\uff0c\u6e05\u9664\u6570\u636e\u5e93\u8d44\u6e90 {0} \u5931\u8d25\u3002"},
	   											{"UNSAFE_TO_RELEASE_UNIQUE_NAME_2","EJPDB0142W: \u7531\u4e8e\u5728\u68c0\u67e5\u53ef\u7528\u6027\u65f6\u51fa\u9519\uff0c\u56e0\u6b64\u53d1\u5e03\u552f\u4e00\u540d\u79f0 {0}\uff08\u5bf9\u8c61\u7c7b\u578b\u4e3a {1}\uff09\u4e0d\u5b89\u5168\u3002"},
	   											{"USERTRANSACTION_NOT_FOUND_0","EJPDB0062E: \u627e\u4e0d\u5230 UserTransaction\u3002"},
	   											{"VIRTUAL_PORTAL_MAPPING_ERROR_0","EJPDB0080E: \u865a\u62df\u95e8\u6237\u7f51\u7ad9\u6620\u5c04\u671f\u95f4\u51fa\u9519\u3002 \u8bf7\u53c2\u9605\u5d4c\u5957\u5f02\u5e38\u4ee5\u83b7\u53d6\u8be6\u7ec6\u4fe1\u606f\u3002"},
	   											{"VP_DOES_NOT_EXIST_0","EJPDB0092E: \u6570\u636e\u5e93\u4e2d\u5df2\u4e0d\u5b58\u5728\u8bf7\u6c42\u7684\u865a\u62df\u95e8\u6237\u7f51\u7ad9\u3002"},
   											{"WRONG_DATABASE_DOMAIN_ASSIGNED_2","EJPDB0112W: \u5bf9\u8c61\u6807\u8bc6 [{0}] \u7684\u6570\u636e\u5e93\u57df\u4fe1\u606f [{1}] \u65e0\u6548\u3002"}
                                                  };
}

package com.ibm.wps.resolver.streams;

import com.ibm.portal.streaming.json.JSONHandlerFactory;

public class JsonHandlerFactoryImpl {

	private JSONHandlerFactory jsonFactory;

	private static final JsonHandlerFactoryImpl SINGLETON =
		new JsonHandlerFactoryImpl();

	@SuppressWarnings("unused")
	public static final JSONHandlerFactory singleton() {
		return SINGLETON.getJSONHandlerFactory();
	}

	/**
	 * Loads the factory by reflection on first use. Any failure is swallowed and null is returned,
	 * and the lookup is tried again on each call while it is still null.
	 */
	private final JSONHandlerFactory getJSONHandlerFactory() {
		try {

			/* 
			 * Use reflection to access internal class at runtime.
			 */
			if (jsonFactory == null) {
				Class<?> clazz =
					Class
						.forName("com.ibm.wps.streaming.json.JSONHandlerFactoryImpl");

				jsonFactory =
					(JSONHandlerFactory) clazz.getField("SINGLETON").get(null);
			}
		}
		catch (Exception e) {
			// Don't do anything, we don't have an implementation.
		}
		return jsonFactory;
	}
}

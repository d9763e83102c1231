// Stand-in for the PeopleSoft 8 Java Object Adapter client's tools settings
// (psft.pt8.util.PSProperties): the settings of pstools.properties.
package psft.pt8.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PSProperties extends Properties {
	/** Loads pstools.properties, where the class path holds one, into the given settings. */
	public static void loadFromClass(Properties properties) throws IOException {
		InputStream in = PSProperties.class.getClassLoader().getResourceAsStream("pstools.properties");
		if (in != null) {
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		}
	}
}

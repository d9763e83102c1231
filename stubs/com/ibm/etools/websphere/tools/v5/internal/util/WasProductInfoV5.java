/* Stand-in for the application server tools' product information reader
 * (com.ibm.etools.websphere.tools.v5.internal.util.WasProductInfoV5): the versions named in the
 * runtime's product files (properties/version/*.product). Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.etools.websphere.tools.internal.util.ProductInfoEntry;

public class WasProductInfoV5 {
	private static final Pattern VERSION = Pattern.compile("<version>\\s*([^<\\s]+)\\s*</version>");
	private final List productInfoLst = new ArrayList();

	public WasProductInfoV5(String runtimeLocation) {
		File[] files = new File(runtimeLocation, "properties/version").listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (!files[i].getName().endsWith(".product"))
				continue;
			try {
				Matcher m = VERSION.matcher(new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8));
				if (m.find())
					productInfoLst.add(new ProductInfoEntry(m.group(1)));
			} catch (Exception e) {
			}
		}
	}

	public List getProductInfoLst() {
		return productInfoLst;
	}

	/** The last product read, or null. */
	public ProductInfoEntry getFinalProductInfo() {
		return productInfoLst.isEmpty() ? null : (ProductInfoEntry) productInfoLst.get(productInfoLst.size() - 1);
	}

	/** Whether the dotted version is smaller than the base version, number by number. */
	public static boolean isSmallerVersion(String base, String version) {
		String[] b = base.split("\\.");
		String[] v = version.split("\\.");
		for (int i = 0; i < Math.max(b.length, v.length); i++) {
			int bi = i < b.length ? Integer.parseInt(b[i]) : 0;
			int vi = i < v.length ? Integer.parseInt(v[i]) : 0;
			if (vi != bi)
				return vi < bi;
		}
		return false;
	}
}

/*
 * Declares Locator lookups for pages and portlets by unique name, each returning an untyped
 * Iterator.
 */
package locator;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

public interface DynamicUILocator extends Locator {

	Iterator findPages(String uniqueName);

	Iterator findPages(String uniqueName, String locale);

	/**
	 * A raw Iterator means callers cast each element themselves.
	 */
	Iterator findPortlets(String pageUniqueName, ObjectID memberId);

	Iterator findPortlets(String pageUniqueName, ObjectID memberId,
			String portletUniqueName);

}

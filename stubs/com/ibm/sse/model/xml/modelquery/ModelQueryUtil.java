// Stand-in for the IDE's structured source editor (com.ibm.sse.model.xml.modelquery), a host program:
// the model query that the editor attaches to an open page's document as one of its adapters.
package com.ibm.sse.model.xml.modelquery;

import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;

import org.w3c.dom.Document;

public class ModelQueryUtil {
	/** The document's model query adapter, or null for a document that has none. */
	public static ModelQuery getModelQuery(Document document) {
		if (!(document instanceof INodeNotifier))
			return null;
		INodeAdapter adapter = ((INodeNotifier) document).getExistingAdapter(ModelQuery.class);
		return adapter instanceof ModelQuery ? (ModelQuery) adapter : null;
	}
}

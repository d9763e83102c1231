// Stand-in for the IDE's structured source editor (com.ibm.sse.model.text.IStructuredDocumentRegion):
// a region of a page's source, such as one tag, and its text.
package com.ibm.sse.model.text;

public interface IStructuredDocumentRegion {

	String getText();
}

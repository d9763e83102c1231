// Stand-in for the IDE's structured source editor (com.ibm.sse.model.text.ITextRegion): a piece of a
// tag's source, such as its name or a value; the project only hands it on.
package com.ibm.sse.model.text;

public interface ITextRegion {
}

// Stand-in for the IDE's structured source editor (com.ibm.sse.model.text.IStructuredDocument): the
// source text of an open page; the project only hands it on.
package com.ibm.sse.model.text;

public interface IStructuredDocument {
}

// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.IStyleChangeListener): told of the
// update flags of a style that changed.
package com.ibm.etools.webedit.render;

public interface IStyleChangeListener {

	void styleChanged(int updateFlags);
}

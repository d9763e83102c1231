// Stand-in for the structured source editor's extension API (com.ibm.sse.editor.extension, the IDE's
// XML editor, which no registry serves): the editor a drop or an action works on.
package com.ibm.sse.editor.extension;

public interface IExtendedSimpleEditor {
}

// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: watches the
// editor's model for changes the attributes view shows; each editor's watcher names its own calls.
package com.ibm.etools.attrview;

public interface AVEditorWatcher {
}

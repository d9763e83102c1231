// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. An object that shows as image files in a thumbnail viewer.
package com.ibm.iwt.thumbnail;

import java.util.List;

public interface FileInfoProvider {
	/** The FileInfo objects. */
	List getFileInfos();
}

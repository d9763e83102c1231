// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. The kit's background loader of thumbnail images; a plain holder here, images are not loaded.
package com.ibm.iwt.thumbnail;

public class ImageThreadManager {
}

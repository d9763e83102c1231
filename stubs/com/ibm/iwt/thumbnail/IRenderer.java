// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. What draws the thumbnail of a kind of image file.
package com.ibm.iwt.thumbnail;

public interface IRenderer {
}

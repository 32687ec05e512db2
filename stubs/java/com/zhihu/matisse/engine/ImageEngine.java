// Stand-in for Matisse (com.zhihu.matisse, not served by any registry): the image loader handed to
// SelectionCreator.imageEngine(). The stand-in opens the system picker, which draws its own
// thumbnails, so no member of it is called.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

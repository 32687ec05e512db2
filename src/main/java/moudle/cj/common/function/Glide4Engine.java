package moudle.cj.common.function;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the media picker (the picker's thumbnails are loaded with Glide).
 */
public class Glide4Engine implements ImageEngine {
}

/*
 * Stand-in for Matisse (com.zhihu.matisse, not served here): the image picker the app opens for
 * ID-card photos. This replacement hands the pick to the system picker (ACTION_GET_CONTENT).
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}

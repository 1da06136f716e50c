/*
 * FileProvider subclass with no additions; @Keep shields it from code shrinking.
 */
package com.calmevel.merchant.utils;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public final class MainFileProvider extends FileProvider {
}

/*
 * Holds a single mipmap resource ID for the webFileChooser package.
 */
package com.calmevel.webFileChooser;

public final class R$mipmap {
  public static int mipmapFirst = 2131558456;
}

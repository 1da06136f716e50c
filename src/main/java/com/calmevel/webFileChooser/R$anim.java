/*
 * Holds two animation resource IDs for the webFileChooser package as static integers.
 */
package com.calmevel.webFileChooser;

public final class R$anim {
  public static int animFirst = 2130772023;

  public static int animSecond = 2130772024;
}

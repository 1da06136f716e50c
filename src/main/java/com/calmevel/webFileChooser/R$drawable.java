/*
 * Holds three drawable resource IDs for the webFileChooser package as static integers.
 */
package com.calmevel.webFileChooser;

public final class R$drawable {
  public static int drawableFirst = 2131230825;

  public static int drawableSecond = 2131230985;

  public static int drawableThird = 2131231066;
}

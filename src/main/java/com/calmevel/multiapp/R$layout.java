/*
 * Letter-named int identifiers shaped like an Android layout resource class; static, not final, so
 * reassignable.
 */
package com.calmevel.multiapp;

public final class R$layout {
  public static int layoutResA = 2131492968;

  public static int layoutResB = 2131492969;

  public static int layoutResC = 2131492976;

  public static int layoutResD = 2131492977;

  public static int layoutResE = 2131493183;

  public static int layoutResF = 2131493184;
}

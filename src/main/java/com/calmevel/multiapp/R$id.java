/*
 * Maps letter-named fields to int identifiers, in the shape of an Android resource id class. The
 * fields are static but not final, so they are not compile-time constants. They cannot serve as
 * switch case labels, and any code in the process can reassign them. Values rise in letter order
 * but with gaps, so no field's value can be worked out from another's.
 */
package com.calmevel.multiapp;

public final class R$id {
  public static int viewIdLowerA = 2131296359;

  public static int viewIdLowerB = 2131296360;

  public static int viewIdLowerC = 2131296361;

  public static int viewIdLowerD = 2131296362;

  public static int viewIdLowerE = 2131296363;

  public static int viewIdLowerF = 2131296364;

  public static int viewIdLowerG = 2131296365;

  public static int viewIdLowerH = 2131296366;

  public static int viewIdLowerI = 2131296367;

  public static int viewIdLowerJ = 2131296369;

  public static int viewIdLowerK = 2131296370;

  public static int viewIdLowerL = 2131296440;

  public static int viewIdLowerM = 2131296452;

  public static int viewIdLowerN = 2131296474;

  public static int viewIdLowerO = 2131296496;

  public static int viewIdLowerP = 2131296501;

  public static int viewIdLowerQ = 2131296627;

  public static int viewIdLowerR = 2131296628;

  public static int viewIdLowerS = 2131296629;

  public static int viewIdLowerT = 2131296630;

  public static int viewIdLowerU = 2131296631;

  public static int viewIdLowerV = 2131296632;

  public static int viewIdLowerW = 2131296633;

  public static int viewIdLowerX = 2131296634;

  public static int viewIdLowerY = 2131296635;

  public static int viewIdLowerZ = 2131296637;

  public static int viewIdUpperA = 2131296638;

  public static int viewIdUpperB = 2131296964;

  public static int viewIdUpperC = 2131297232;

  public static int viewIdUpperD = 2131297237;
}

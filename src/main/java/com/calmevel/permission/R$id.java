/*
 * Holds the integer view IDs that the full-screen permission binding uses to find its two rows and
 * their title and description texts.
 */
package com.calmevel.permission;

public final class R$id {
  public static int rlItem1Id = 2131297085;

  public static int rlItem2Id = 2131297086;

  public static int tvDesc1Id = 2131297335;

  public static int tvDesc2Id = 2131297336;

  public static int tvTitle1Id = 2131297362;

  public static int tvTitle2Id = 2131297363;
}

/*
 * Holds the layout resource ID that the full-screen permission binding inflates.
 */
package com.calmevel.permission;

public final class R$layout {

  public static int permissionFullScreenLayout = 2131493033;
}

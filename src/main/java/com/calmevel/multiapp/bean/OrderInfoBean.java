/*
 * Data holder for an order: a string orderData, a Long surplusSec and a nested GameInfo with id,
 * name and icon strings. Fields start as empty strings or zero, so a fresh instance returns
 * non-null values until a setter stores null. @Keep stops code shrinking from removing or renaming
 * these classes and members.
 */
package com.calmevel.multiapp.bean;

import androidx.annotation.Keep;

@Keep
public final class OrderInfoBean {
  private String orderData = "";

  /**
   * Boxed Long, so after setSurplusSec(null) the getter returns null and unboxing it would throw.
   */
  private Long surplusSec = Long.valueOf(0L);

  /**
   * No default, so this stays null until setTradeAccountBaseVo is called.
   */
  private GameInfo tradeAccountBaseVo;

  public final String getOrderData() {
    return this.orderData;
  }

  public final Long getSurplusSec() {
    return this.surplusSec;
  }

  public final GameInfo getTradeAccountBaseVo() {
    return this.tradeAccountBaseVo;
  }

  public final void setOrderData(String orderData) {
    this.orderData = orderData;
  }

  public final void setSurplusSec(Long surplusSec) {
    this.surplusSec = surplusSec;
  }

  public final void setTradeAccountBaseVo(GameInfo tradeAccountBaseVo) {
    this.tradeAccountBaseVo = tradeAccountBaseVo;
  }

  @Keep
  public static final class GameInfo {
    private String gameId = "";

    private String gameName = "";

    private String gameIcon = "";

    public final String getGameIcon() {
      return this.gameIcon;
    }

    public final String getGameId() {
      return this.gameId;
    }

    public final String getGameName() {
      return this.gameName;
    }

    public final void setGameIcon(String gameIcon) {
      this.gameIcon = gameIcon;
    }

    public final void setGameId(String gameId) {
      this.gameId = gameId;
    }

    public final void setGameName(String gameName) {
      this.gameName = gameName;
    }
  }
}

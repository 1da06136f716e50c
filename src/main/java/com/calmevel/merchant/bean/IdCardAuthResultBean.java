/*
 * Immutable pair of boolean flags, needPhoneAuth and result, fixed by the constructor, with no
 * setters.
 */
package com.calmevel.merchant.bean;

import androidx.annotation.Keep;

@Keep
public final class IdCardAuthResultBean {
   private final boolean needPhoneAuth;
   private final boolean result;

   public IdCardAuthResultBean(boolean needPhoneAuth, boolean result) {
      this.needPhoneAuth = needPhoneAuth;
      this.result = result;
   }

   public final boolean getNeedPhoneAuth() {
      return this.needPhoneAuth;
   }

   public final boolean getResult() {
      return this.result;
   }
}

package com.calmevel.merchant.page.common

/**
 * A WebActivity subclass that adds no members and has an empty companion object.
 */
class OverlayWebActivity : WebActivity(){

    companion object

}

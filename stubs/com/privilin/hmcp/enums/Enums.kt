// Stand-in for the cloud-game streaming SDK's enums (vendor AAR, not served).
package com.privilin.hmcp.enums

enum class ScreenOrientation { LANDSCAPE, PORTRAIT }
enum class MessageType { PAY_TYPE }
enum class ErrorType { OTHER }
enum class NetWorkState { NOTHING, MOBILE, WIFI }
enum class CloudPlayerKeyboardStatus { SHOW, HIDE }

package com.calmevel.cloud.game.bean

import com.privilin.hmcp.beans.ResolutionInfo

/** A row of the resolution grid. */
class ResolutionInfoBean(val data: ResolutionInfo?, var isSelect: Boolean)

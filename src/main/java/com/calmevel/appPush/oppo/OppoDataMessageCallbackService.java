package com.calmevel.appPush.oppo;

import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * Declares no members; all behaviour comes from the inherited base service.
 */
public final class OppoDataMessageCallbackService extends DataMessageCallbackService {
}

/*
 * Stand-in for the face verification SDK (com.alipay.face, ZIM; not served here). No camera and
 * no vendor service: verify answers at once from its input, code 1000 (passed) for a certify id
 * the app got from its server, 1001 (parameter error) without one.
 */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}

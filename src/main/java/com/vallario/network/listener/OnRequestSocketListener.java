/*
 * Callback interface whose single method receives a java.net.Socket instance.
 */
package com.vallario.network.listener;

import java.net.Socket;

public interface OnRequestSocketListener {
    void onSocket(Socket socket);
}

// Stand-in for the QQ proxy library (com.rex.proxy.Wsl): qqServer connects to the proxy server at
// url:port and announces the account, user, order and token as one JSON line; stopQQServer closes it.
package com.rex.proxy;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Wsl {
    private static final Wsl INSTANCE = new Wsl();
    private volatile Socket socket;

    public static Wsl getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        Socket s = socket;
        return s != null && !s.isClosed();
    }

    public void qqServer(String url, String port, String accountId, long userId, String orderId, String token) {
        stopQQServer();
        new Thread(() -> {
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(url, Integer.parseInt(port)), 5000);
                JsonObject hello = new JsonObject();
                hello.addProperty("accountNo", accountId);
                hello.addProperty("userId", userId);
                hello.addProperty("orderId", orderId);
                hello.addProperty("token", token);
                OutputStream out = s.getOutputStream();
                out.write((hello + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                socket = s;
            } catch (Exception e) {
                socket = null;
            }
        }, "qq-proxy").start();
    }

    public void stopQQServer() {
        Socket s = socket;
        socket = null;
        try {
            if (s != null) s.close();
        } catch (Exception ignored) {
        }
    }
}

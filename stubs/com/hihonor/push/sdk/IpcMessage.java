// Stand-in for Honor push SDK's IPC message: a message name, a header and a body.
package com.hihonor.push.sdk;

import android.os.Bundle;

public class IpcMessage {
    public final String name;
    public final Bundle header;
    public final Bundle body;

    public IpcMessage(String name, Bundle header, Bundle body) {
        this.name = name;
        this.header = header;
        this.body = body;
    }
}

// Stand-in for the VPN device (VpnService.Builder.establish, which needs Android's network stack):
// opens a TUN stand-in for the service, a file in its cache that keeps every packet written back
// to the device; reads find no packets from other apps.
package vpnstub;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class VpnDevice {
    public static volatile File current;
    public static volatile List<String> routes;
    public static volatile List<String> applications;

    public static ParcelFileDescriptor establish(VpnService service, String address, List<String> routeList, List<String> apps) throws IOException {
        File device = File.createTempFile("tun", ".dev", service.getCacheDir());
        routes = routeList;
        applications = apps;
        current = device;
        return ParcelFileDescriptor.open(device, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}

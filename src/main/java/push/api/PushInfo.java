/*
 * Holds push service details. toString joins packageName, the literal text null and version with
 * bars, for example a|null|1.
 */
package push.api;

public class PushInfo {
    public String token;
    public String packageName;
    public String version;

    @Override
    public String toString() {
        return packageName + "|" + (String) null + "|" + version;
    }
}

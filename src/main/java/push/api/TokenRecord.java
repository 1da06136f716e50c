/*
 * Plain holder for a token and its timestamp, plus integer state and code fields that start at 1
 * and 0.
 */
package push.api;

public class TokenRecord {

    public String token;
    public long timestamp;
    public int state = 1;
    public int code = 0;

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

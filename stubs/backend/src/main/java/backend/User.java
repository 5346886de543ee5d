// Part of the backend stand-in: an account of one app. Profile fields (nickname, header, coins...)
// live in the map, so each section adds its own without changing this class.
package backend;

import java.util.HashMap;
import java.util.Map;

public class User {

    public final String id;
    public String mobile;
    public String name;
    public String password;
    public String token;
    public final Map<String, Object> profile = new HashMap<>();

    User(String id, String mobile, String password) {
        this.id = id;
        this.mobile = mobile;
        this.name = mobile;
        this.password = password;
    }

    /** A profile field as text, or the fallback when unset. */
    public String get(String key, String fallback) {
        Object value = profile.get(key);
        return value != null ? String.valueOf(value) : fallback;
    }
}

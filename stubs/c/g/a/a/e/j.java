// Stand-in for the old Weibo SDK's Utility (obfuscated name c.g.a.a.e.j; b() = generateGUID).
package c.g.a.a.e;

import java.util.UUID;

public class j {

    public static String b() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

// Stand-in for the old Weibo SDK's WeiboException (obfuscated name c.g.a.a.d.b_2 as the code
// calls it).
package c.g.a.a.d;

public class b_2 extends RuntimeException {

    public b_2(String message) {
        super(message);
    }
}

// Stand-in for the old Weibo SDK's WeiboAuthListener (obfuscated name c.g.a.a.c.c_2 as the code
// calls it): b(Bundle) = onComplete, a(WeiboException) = onWeiboException.
package c.g.a.a.c;

import android.os.Bundle;

public interface c_2 {

    void b(Bundle values);

    void a(c.g.a.a.d.b_2 e);

    void onCancel();
}

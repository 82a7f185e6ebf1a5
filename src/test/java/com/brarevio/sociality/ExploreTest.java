package com.brarevio.sociality;

import android.app.Application;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;
import cn.lanlarex.www.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;

import host.Driver;
import host.Host;
import okhttp3.FormBody;
import okhttp3.Request;

/** Scratch: runs /tmp/tsocial-explore.txt after an interim login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.startBackend(app);
        SPUtils.put(app, "agreement", "agreement", true);
        java.io.File photo = new java.io.File(app.getFilesDir(), "lunch.png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) { bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        Photos.path = photo.getAbsolutePath();
        org.robolectric.Robolectric.setupContentProvider(Photos.class, "media");
        Driver d = new Driver().start((String) null);
        d.login(System.getProperty("ts.user", "13800000001"), "123456");
        System.out.println(d.screen());
        BufferedReader in = new BufferedReader(new FileReader("/tmp/tsocial-explore.txt"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.equals("quit")) break;
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            try {
                switch (w[0]) {
                    case "tap": d.tap(arg); break;
                    case "type": { String[] t = arg.split("\\s+", 2); d.type(t[0], t.length > 1 ? t[1] : ""); break; }
                    case "back": d.back(); break;
                    case "open": d.open(arg); break;
                    case "tree": tree(d.top().getWindow().getDecorView(), ""); break;
                    case "frags": for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) System.out.println(f + " added=" + f.isAdded() + " hidden=" + f.isHidden() + " view=" + f.getView()); break;
                    case "print": System.out.println(d.screen()); break;
                    case "shot": d.shot(arg); break;
                    case "wait": d.settle(arg.isEmpty() ? 1000 : Long.parseLong(arg)); break;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    static void tree(android.view.View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), ind + "  ");
        }
    }

    public static class Photos extends android.content.ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}

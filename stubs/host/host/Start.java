package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.BackendServer;

/**
 * The start runner: runs the app under Robolectric (the Android host here) with the backend
 * stand-in, then takes a person's commands, from a file or typed, one a line:
 * tap TEXT|ID, type ID TEXT, back, open URL (a route URL as a link or push opens it),
 * shot FILE.png, print, wait [ms], quit; pick FILE (the answer to the app's next picture request),
 * scan TEXT (a QR picture of TEXT as the QR screen's album answer), bluetooth (on, the seeded locks
 * advertising), push JSON (a clicked notification), touch ID X Y, hold TEXT|ID (a long press),
 * scroll TEXT|ID (until it shows), swipe TEXT|ID left|right (a finger dragged across it).
 * System properties: start.app (an Application class, e.g. a module's debug one),
 * start.activity (the first activity; default: the manifest's launcher), start.script (a file),
 * start.seed (the backend stand-in's seed file in place of seed.json).
 */
public class Start {

    public static void main(String[] args) throws Exception {
        // Robolectric reads the Application of the tests in this package from this file.
        Path properties = Paths.get(Start.class.getResource("Start.class").toURI()).resolveSibling("robolectric.properties");
        String app = System.getProperty("start.app");
        if (app == null || app.isEmpty()) {
            Files.deleteIfExists(properties);
        } else {
            Files.write(properties, ("application=" + app + "\n").getBytes());
        }
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            BackendServer backend = Host.startBackend(RuntimeEnvironment.getApplication());
            System.out.println("app " + RuntimeEnvironment.getApplication().getClass().getName() + ", backend at " + backend.baseUrl());
            Driver driver = new Driver().start(System.getProperty("start.activity"));
            System.out.println(driver.screen());
            String script = System.getProperty("start.script");
            BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                    ? new InputStreamReader(System.in) : new FileReader(script));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.equals("quit")) {
                    break;
                }
                try {
                    command(driver, line);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                    e.printStackTrace();
                }
            }
        }

        private void command(Driver driver, String line) throws Exception {
            String[] words = line.split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap":
                    driver.tap(arg);
                    break;
                case "type": {
                    String[] parts = arg.split("\\s+", 2);
                    driver.type(parts[0], parts.length > 1 ? parts[1] : "");
                    break;
                }
                case "back":
                    driver.back();
                    break;
                case "open":
                    driver.open(arg);
                    break;
                case "shot":
                    driver.shot(arg);
                    break;
                case "print":
                    System.out.println(driver.screen());
                    break;
                case "js": {
                    String[] parts = arg.split("\\s+", 2);
                    String[] call = parts[0].split("\\.", 2);
                    driver.js(call[0], call.length > 1 ? call[1] : "", parts.length > 1 ? new String[]{parts[1]} : new String[0]);
                    break;
                }
                case "wait":
                    driver.settle(arg.isEmpty() ? 1500 : Long.parseLong(arg));
                    break;
                case "pick":
                    driver.pick(arg);
                    break;
                case "scan":
                    driver.scan(arg);
                    break;
                case "bluetooth":
                    driver.bluetooth();
                    break;
                case "push":
                    driver.push(arg);
                    break;
                case "touch": {
                    String[] parts = arg.split("\\s+");
                    driver.touch(parts[0], Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
                    break;
                }
                case "hold":
                    driver.hold(arg);
                    break;
                case "scroll":
                    driver.scroll(arg);
                    break;
                case "swipe": {
                    // The key may be a text of several words: the direction is the last word.
                    String[] parts = arg.split("\\s+(?=\\S+$)");
                    driver.swipe(parts[0], parts[1]);
                    break;
                }
                default:
                    System.out.println("! unknown command");
            }
        }
    }
}

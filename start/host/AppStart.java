/*
 * The start command (README): starts the app as Android would, under Robolectric, with the
 * stand-in server of stubs/ behind its hosts, and prints the screen that it settles on. Optional:
 * -Dconfig.KEY=VALUE sets a key of the stand-in's configuration for this app; -Dtaps=A,B,... hands
 * a user's taps on (see Host.tap; "scroll" scrolls the list to its end), printing each screen.
 */
package host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final long QUIET_MS = 4000;

    @BeforeClass
    public static void hosts() throws Exception {
        StandInServer server = Host.server();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("config.")) server.configs().getJSONObject(Host.PACKAGE).put(name.substring(7), System.getProperty(name));
        }
    }

    @Test
    public void start() {
        Host.launch();
        Host.settle(QUIET_MS);
        Host.print();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isBlank()) continue;
            System.out.println("-- " + tap.trim());
            if (tap.trim().equals("scroll")) Host.scrollToEnd();
            else Host.tap(tap.trim());
            Host.settle(QUIET_MS);
            Host.print();
        }
    }
}

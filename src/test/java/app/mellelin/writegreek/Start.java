package app.mellelin.writegreek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host: does the launcher's part (SplashActivity hands over
 * to MainActivity), prints the texts on screen and writes target/start.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // launch() returns only once the lessons list has a row, so both printout and screenshot
        // include it.
        MainActivity main = Screens.launch();
        StringBuilder out = new StringBuilder();
        Screens.texts(main.getWindow().getDecorView(), out);
        System.out.println(out);
        Screens.screenshot(main, "start.png");
        System.out.println("screen written to target/start.png");
    }
}

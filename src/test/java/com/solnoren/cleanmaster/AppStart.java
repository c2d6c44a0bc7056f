package com.solnoren.cleanmaster;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: opens the app from its launcher intent in Robolectric, the host
 * here, and prints the texts the start screen shows. Not one of the tests (its name keeps it out
 * of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.mountStorage();
        Host.mediaStore();
        Activity main = MainActivityTest.launch();
        System.out.println("Started " + main.getClass().getName());
        for (Button button : MainActivityTest.buttons(main.getWindow().getDecorView())) {
            System.out.println("[" + button.getText() + "]");
        }
    }
}

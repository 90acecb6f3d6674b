package com.seldevex.limi.limi_learn_teacherapp;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/**
 * The start (README "Start"): the stand-in server on a free port, the app pointed at it, then the app
 * launched under Robolectric by {@link StartDriver}, which prints each screen and saves it under target/screens.
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(0);
        // the stand-in offers the version the manifest names, so the splash screen finds no update
        server.setVersion("1.0", "1.0");
        System.setProperty("app.server", server.url());
        System.out.println("stand-in server: " + server.url());
        Result result = JUnitCore.runClasses(StartDriver.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

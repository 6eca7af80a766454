package com.example.ganeshringtone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/** Starts stubs/server once per test JVM with the shipped data, and points the app at it. */
public final class TestServer {
    private TestServer() {
    }

    public static void start() throws Exception {
        if (System.getProperty("ringtone.api") != null) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "stubs/server/RingtoneServer.java", "0", "stubs/server/data")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("ringtone.api", line.substring(line.indexOf("http")));
    }

    /** Runs the main looper until the condition holds, while network replies come in. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}

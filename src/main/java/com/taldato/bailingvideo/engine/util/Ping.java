/*
 * Runs the system ping command with a given count, packet size and deadline, waits up to 20
 * seconds for it to exit, then reads its output. Each "time=... ms" reply line fills the next slot
 * of a latency array in PingResult. Also offers rounding helpers for division and for conversion
 * to int.
 */
package com.taldato.bailingvideo.engine.util;

import android.text.TextUtils;

import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.model.PingResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.concurrent.TimeoutException;

public class Ping {

    public static boolean enabled = false;

    /**
     * These defaults are read from EngineContext.Defaults once, when the class loads.
     */
    public static int defaultPingCount = EngineContext.Defaults.pingCount;

    public static int defaultPacketSize = EngineContext.Defaults.packetSize;

    public static PingResult runPing(String host, String deadline, String pingCount, String packageSize) {
        Logger.logInfo("Sniffer Ping Test Start------");
        PingResult pingResult = new PingResult();

        // One slot per requested reply, preset to -1 so missing replies stay -1; a pingCount that
        // does not parse throws NumberFormatException here, before the try.
        pingResult.times = new float[Integer.valueOf(pingCount)];
        for (int i = 0; i < pingResult.times.length; i++) {
            pingResult.times[i] = -1;
        }
        int index = 0;
        pingResult.host = host;
        // Example: host "example.com", count "4", size "56" and deadline "5" give "ping -c 4 -s 56
        // -w 5 example.com".
        String cmd = "ping -c " + pingCount + " -s " + packageSize + " -w " + deadline + " " + pingResult.host;
        Logger.logInfo("Sniffer Ping Test " + cmd);

        try {
            try {
                // Null means the command had not exited within 20 seconds or the wait was
                // interrupted, and every time then stays -1.
                Process process = execWithTimeout(cmd);
                if (process != null) {
                    InputStream netflowStream = process.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(netflowStream));
                    StringBuffer buffer = new StringBuffer();
                    String tempStr = null;
                    while ((tempStr = reader.readLine()) != null) {
                        buffer.append(tempStr).append("\r\n");
                        Logger.logInfo("Sniffer Ping Test: " + tempStr);
                        if (tempStr.contains("time=")) {
                            // From "64 bytes ... time=12.3 ms" the text between "time=" and " ms"
                            // is "12.3".
                            String timeStr = tempStr.substring(tempStr.indexOf("time=") + "time=".length(),
                                    tempStr.indexOf(" ms"));
                            if (!TextUtils.isEmpty(timeStr)) {
                                // More reply lines than slots would throw an index error, which
                                // the catch absorbs while keeping the values already stored.
                                pingResult.times[index++] = Float.valueOf(timeStr);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        } finally {
            // Returning from finally hands back the partial result even if a throwable escaped the
            // catch.
            return pingResult;
        }
    }

    /**
     * Divides to four decimal places, rounding halves up, so divide(1, 3) gives 0.3333; a zero b
     * throws ArithmeticException.
     */
    public static double divide(double a, double b) {
        BigDecimal d1 = new BigDecimal(a);
        BigDecimal d2 = new BigDecimal(b);
        return d1.divide(d2, 4, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Rounds halves away from zero, so 2.5 gives 3 and -2.5 gives -3; a result outside the int
     * range makes parseInt throw.
     */
    public static int roundToInt(double number) {
        return Integer.parseInt(new BigDecimal(number).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }

    public static Process execWithTimeout(String cmd) throws IOException, InterruptedException, TimeoutException {
        Process process = Runtime.getRuntime().exec(cmd);

        // wait up to 20 seconds for the process to exit, otherwise kill it
        ProcessWaiter exitWaiter = new ProcessWaiter(process);
        exitWaiter.start();
        try {
            exitWaiter.join(20000);
            // exitCode is set only after waitFor returns, so null after the join means the process
            // was still running when the wait ended.
            if (exitWaiter.exitCode != null)
                return process;
        } catch (InterruptedException e) {
            exitWaiter.interrupt();
            // Restores the caller's interrupt flag; the process is then destroyed and null is
            // returned.
            Thread.currentThread().interrupt();
        }
        process.destroy();
        return null;
    }

    /**
     * Blocks in waitFor on its own thread so the caller can bound the wait with join.
     */
    private static class ProcessWaiter extends Thread {
        private Integer exitCode;
        private final Process process;

        private ProcessWaiter(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            try {
                exitCode = process.waitFor();
            } catch (InterruptedException ignore) {
            }
        }
    }
}

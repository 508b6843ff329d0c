/*
 * Test helper that starts the console host as a separate JVM on the test class path, writes
 * commands to its stdin and reads its stdout on a daemon thread. Each printed line goes to a
 * queue, which await consumes in order, and to a full log used for output() and failure messages.
 * The constructor blocks until a line containing "ready: " appears. close sends quit and waits up
 * to 30 seconds before killing the process.
 */
package su.ixneren.games;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The console host started as the README starts it (launch.Launch on this class path), driven line by line.
 */
public final class ConsoleHostProcess implements AutoCloseable {
    private final Process process;
    private final Writer input;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());

    public ConsoleHostProcess(Path gameDir, String... options) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "launch.Launch", "--gameDir", gameDir.toString()));
        command.addAll(Arrays.asList(options));
        // stderr goes to the test's own stderr, so only stdout lines are matched.
        process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = out.readLine()) != null) {
                    output.add(line);
                    lines.add(line);
                }
            } catch (IOException ignored) {
            }
        });
        // As a daemon, the reader cannot keep the test JVM alive if the host never closes its
        // output.
        reader.setDaemon(true);
        reader.start();
        // Startup lines up to "ready: " are consumed here, so later awaits begin after them.
        await("ready: ");
    }

    public void send(String... commands) throws IOException {
        for (String command : commands) input.write(command + "\n");
        // Without the flush, commands could stay in the writer's buffer and the host would not see
        // them.
        input.flush();
    }

    /** The next printed line that contains the text. */
    public String await(String text) {
        try {
            String line;
            // The wait ends after 30 seconds with no new line. Non-matching lines are removed from
            // the queue for good, so a later await cannot find them.
            while ((line = lines.poll(30, TimeUnit.SECONDS)) != null) {
                if (line.contains(text)) return line;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Reached on timeout or interrupt; the message lists all output so far.
        throw new AssertionError("No line with \"" + text + "\" in:\n" + String.join("\n", output));
    }

    /** What the current screen drew in its last frame, a line each. */
    public List<String> screen() throws IOException {
        // "sync" is not a known input, so the host's "unknown input: sync" reply marks where the
        // dump printed by "screen" ends.
        send("screen", "sync");
        await("screen: ");
        List<String> drawn = new ArrayList<>();
        // await("") matches any line, so every line between the header and the marker is kept,
        // trimmed.
        for (String line = await(""); !line.equals("unknown input: sync"); line = await("")) drawn.add(line.trim());
        return drawn;
    }

    /** Clicks the middle of the first thing drawn whose line starts with the text. */
    public void click(String drawnStart) throws IOException {
        int[] r = rectangle(screen(), drawnStart);
        // Rectangles are x, y, width, height; [100 40 60 20] gives a click at 130 50.
        send("click " + (r[0] + r[2] / 2) + " " + (r[1] + r[3] / 2));
    }

    public static int[] rectangle(List<String> screen, String drawnStart) {
        for (String line : screen) {
            if (line.startsWith(drawnStart)) {
                // Takes the numbers between the last '[' and the final character, so "text "+" [10
                // 20 18 36]" gives {10, 20, 18, 36}. The line must end with ']'.
                String[] numbers = line.substring(line.lastIndexOf('[') + 1, line.length() - 1).split(" ");
                return Arrays.stream(numbers).mapToInt(Integer::parseInt).toArray();
            }
        }
        throw new AssertionError("Nothing drawn starting with " + drawnStart + " in:\n" + String.join("\n", screen));
    }

    public String output() {
        // Iterating a synchronized list needs its lock, and String.join iterates.
        synchronized (output) {
            return String.join("\n", output);
        }
    }

    @Override
    public void close() throws Exception {
        send("quit");
        if (!process.waitFor(30, TimeUnit.SECONDS)) process.destroyForcibly();
    }
}

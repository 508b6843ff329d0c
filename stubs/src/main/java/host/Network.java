// Part of the console host (stand-in for the connection between the client and the integrated server): what one side
// sends reaches the other side on its next tick, from a queue, never inside the sending call.
package host;

import java.util.ArrayDeque;
import java.util.Queue;

public final class Network {
    private static final Queue<Runnable> TO_SERVER = new ArrayDeque<>();
    private static final Queue<Runnable> TO_CLIENT = new ArrayDeque<>();

    private Network() {
    }

    public static synchronized void toServer(Runnable delivery) {
        TO_SERVER.add(delivery);
    }

    public static synchronized void toClient(Runnable delivery) {
        TO_CLIENT.add(delivery);
    }

    /** Runs what was queued for the server before this tick; what those runs send waits for the next one. */
    public static void serverTick() {
        drain(TO_SERVER);
    }

    public static void clientTick() {
        drain(TO_CLIENT);
    }

    private static void drain(Queue<Runnable> queue) {
        int count;
        synchronized (Network.class) {
            count = queue.size();
        }
        for (int i = 0; i < count; i++) {
            Runnable next;
            synchronized (Network.class) {
                next = queue.poll();
            }
            next.run();
        }
    }
}

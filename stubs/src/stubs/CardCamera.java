package stubs;

import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the device camera and its card detection: a card held before the lens is a small
 * JSON text (the fields printed on it, and WarnCodes for what a real server would flag); each
 * capture takes the next one, or null while there is none.
 */
public class CardCamera {
    private static final Queue<byte[]> cards = new ConcurrentLinkedQueue<>();

    public static void hold(String card) {
        cards.add(card.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] capture() {
        return cards.poll();
    }
}

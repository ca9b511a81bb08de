/*
 * Keeps a process-wide, mutable list of StreamState objects in a static field.
 */
package video.stream;

import java.util.ArrayList;

public final class StreamStateRegistry {
    public static ArrayList<StreamState> states = new ArrayList<>();
}
